/*
 * Set view over a gson LinkedTreeMap that acts as the entry set when mode is 0 and as the key set
 * for any other mode. Every operation reads or writes the backing map directly, so a removal here
 * removes the mapping from the map. size always reports the map's count in field r. Iteration is
 * delegated to TreeMapIterator, which receives the same mode byte.
 */
package unnamed;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Objects;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class LinkedTreeMapSet extends AbstractSet {
    /**
     * 0 selects entry-set behaviour and every other value selects key-set behaviour.
     */
    public final byte mode;
    public final LinkedTreeMap map;

    public LinkedTreeMapSet(LinkedTreeMap linkedTreeMap, byte b) {
        this.mode = b;
        this.map = linkedTreeMap;
    }

    @Override
    public final void clear() {
        byte b = this.mode;
        LinkedTreeMap linkedTreeMap = this.map;
        // Both modes empty the whole backing map.
        switch (b) {
            case 0:
                linkedTreeMap.clear();
                return;
            default:
                linkedTreeMap.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        byte b = this.mode;
        LinkedTreeMap linkedTreeMap = this.map;
        switch (b) {
            case 0: {
                boolean found = false;
                // Objects that are not Map.Entry are never contained. An entry whose key is null
                // is reported absent without consulting the map.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    TreeNode node;
                    if (key != null) {
                        try {
                            // The lookup uses false as its second argument. A ClassCastException
                            // from it is treated as not found rather than propagated.
                            node = linkedTreeMap.a(key, false);
                        } catch (ClassCastException unused) {
                            node = null;
                        }
                    } else {
                        node = null;
                    }
                    // A key match alone is not enough, because the stored value must also equal
                    // the entry's value. For a map holding a→1, the entry a→1 is contained but a→2
                    // is not.
                    if (node != null && Objects.equals(node.value, entry.getValue())) {
                        found = true;
                    }
                }
                return found;
            }
            default:
                // In key-set mode, membership is plain containsKey on the backing map.
                return linkedTreeMap.containsKey(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        byte b = this.mode;
        LinkedTreeMap linkedTreeMap = this.map;
        switch (b) {
            case 0:
                // The mode byte is passed on, so iteration follows the same mode as this view.
                return new TreeMapIterator(linkedTreeMap, (byte) 0);
            default:
                return new TreeMapIterator(linkedTreeMap, (byte) 1);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        byte b = this.mode;
        TreeNode matched = null;
        LinkedTreeMap linkedTreeMap = this.map;
        switch (b) {
            case 0: {
                boolean removed = false;
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    TreeNode node;
                    if (key != null) {
                        try {
                            node = linkedTreeMap.a(key, false);
                        } catch (ClassCastException unused) {
                            node = null;
                        }
                    } else {
                        node = null;
                    }
                    if (node != null && Objects.equals(node.value, entry.getValue())) {
                        matched = node;
                    }
                    if (matched != null) {
                        // The node found by the lookup is unlinked through c with true, which
                        // removes the mapping from the backing map and changes its size.
                        linkedTreeMap.c(matched, true);
                        removed = true;
                    }
                }
                return removed;
            }
            default: {
                boolean removed = false;
                // A null key is never looked up, so removing null returns false.
                if (obj != null) {
                    try {
                        matched = linkedTreeMap.a(obj, false);
                    } catch (ClassCastException unused) {
                    }
                }
                if (matched != null) {
                    linkedTreeMap.c(matched, true);
                    removed = true;
                }
                return removed;
            }
        }
    }

    @Override
    public final int size() {
        byte b = this.mode;
        LinkedTreeMap linkedTreeMap = this.map;
        switch (b) {
            case 0:
                // Both modes report the map's own count, since entries and keys pair one to one.
                return linkedTreeMap.r;
            default:
                return linkedTreeMap.r;
        }
    }
}
