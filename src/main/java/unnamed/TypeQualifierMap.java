/*
 * Holds an insertion-ordered map of JavaTypeQualifiers and can copy it with the last two qualifier
 * flags forced to true.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class TypeQualifierMap {
    public final LinkedHashMap entries;

    public TypeQualifierMap(LinkedHashMap linkedHashMap) {
        this.entries = linkedHashMap;
    }

    public TypeQualifierMap copyWithEnforcedQualifiers() {
        // The new map is sized by mapCapacity for the entry count. Keys and order carry over,
        // nullability, mutability and definitelyNotNull are kept, and the original map is not
        // changed.
        LinkedHashMap map = new LinkedHashMap(MapsKt.mapCapacity(this.entries.size()));
        Iterator it = this.entries.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object key = entry.getKey();
            JavaTypeQualifiers javaTypeQualifiers = (JavaTypeQualifiers) entry.getValue();
            map.put(key, new JavaTypeQualifiers(javaTypeQualifiers.nullability, javaTypeQualifiers.mutability, javaTypeQualifiers.definitelyNotNull, true, true));
        }

        return new TypeQualifierMap(map);
    }
}
