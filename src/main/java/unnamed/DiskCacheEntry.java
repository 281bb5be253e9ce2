/*
 * Tracks one key's entry in a two-slot disk cache: the size of each slot, a clean path and a
 * temporary path for each slot, and flags that decide whether a snapshot may be opened. The
 * constructor builds all four paths from the key. openSnapshot checks the flags and every clean
 * path before it hands out a snapshot.
 */
package unnamed;

import okio.Path;

import java.io.IOException;
import java.util.ArrayList;

public final class DiskCacheEntry {
    public final coil3.disk.a cache;
    public final String key;
    public final long[] sizes;
    public final ArrayList cleanFiles;
    public final ArrayList dirtyFiles;
    public boolean isReadable;
    public MultiStateBuilder currentEditor;
    public boolean isWriting;
    public int sequenceNumber;

    public   DiskCacheEntry(coil3.disk.a cache, String key) {
        super();
        this.cache = cache;
        this.key = key;
        this.sizes = new long[2];
        this.cleanFiles = new ArrayList(2);
        this.dirtyFiles = new ArrayList(2);
        // For key "abc" the loop yields "abc.0", "abc.0.tmp", "abc.1" and "abc.1.tmp", and passes
        // each one through cache.a.e; cutting the builder back to "abc." stops the index and
        // suffix from piling up.
        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        int truncateTo = sb.length();
        int index = 0;
        while (index < 2) {
            sb.append(index);
            this.cleanFiles.add(this.cache.a.e(sb.toString()));
            sb.append(".tmp");
            this.dirtyFiles.add(this.cache.a.e(sb.toString()));
            sb.setLength(truncateTo);
            index++;
        }
    }

    public final DiskCacheSnapshot openSnapshot() {
        // No snapshot is given while the entry is unreadable, has an editor attached, or is being
        // written.
        if (!this.isReadable || this.currentEditor != null || this.isWriting) {
            return null;
        }
        var ref = this.cleanFiles;
        int size = ref.size();
        int i = 0;
        while (i < size) {
            // If cache.J.M rejects any clean path, cache.n0 is called on this entry, any
            // IOException is ignored, and null is returned.
            if (!this.cache.J.M((Path) cleanFiles.get(i))) {
                try {
                    // lets the checked catch below compile
                    if (false) {
                        throw (IOException) null;
                    }
                    this.cache.n0(this);
                } catch (IOException unused) {
                }
                return null;
            }
            ++i;
        }
        // Counts the snapshots this entry has handed out.
        ++this.sequenceNumber;
        return new DiskCacheSnapshot(this.cache, this);
    }
}
