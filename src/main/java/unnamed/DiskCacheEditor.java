/*
 * Holds the on-disk state for one cache key: two value slots, each with a clean file path, a
 * temporary dirty file path and a length, plus readable, zombie and editor flags and a sequence
 * number. newSnapshot opens every clean file for reading and packages the sources with a copy of
 * the lengths, or returns null when the entry cannot be read. A missing file during that step
 * closes what was already opened and removes the entry from the cache.
 */
package unnamed;

import okio.Path;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TimeZone;

public final class DiskCacheEditor {
    public final ArrayList cleanFiles;
    public final DiskCache cache;
    public MultiStateBuilder currentEditor;
    public final ArrayList dirtyFiles;
    public final String key;
    public final long[] lengths;
    public boolean readable;
    public long sequenceNumber;
    public boolean zombie;
    public int writeCount;

    public DiskCacheEditor(DiskCache cache, String key) {
        this.cache = cache;
        this.key = key;
        // Each key has exactly two value slots, so there are two lengths and two clean/dirty path
        // pairs.
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList<>();
        this.dirtyFiles = new ArrayList<>();
        // Files are named "<key>.<index>" and "<key>.<index>.tmp".
        StringBuilder builder = new StringBuilder(key);
        builder.append('.');
        // The length of "<key>." is saved so each pass can truncate back to it; for key abc the
        // paths are abc.0, abc.0.tmp, abc.1 and abc.1.tmp.
        int length = builder.length();
        for (int i = 0; i < 2; i++) {
            builder.append(i);
            this.cleanFiles.add(this.cache.directory.resolve(builder.toString()));
            builder.append(".tmp");
            this.dirtyFiles.add(this.cache.directory.resolve(builder.toString()));
            builder.setLength(length);
        }
    }

    public final CacheSnapshot newSnapshot() {
        try {
            TimeZone utc = UtcHolder.UTC;
            if (this.readable) {
                DiskCache cache = this.cache;
                // A snapshot is only built for a readable entry, and on a file system without the
                // civilized flag also only when no editor is open and the entry is not a zombie.
                if (cache.civilizedFileSystem || this.currentEditor == null && !this.zombie) {
                    ArrayList sources = new ArrayList<>();
                    // The lengths are cloned so the snapshot keeps the values from this moment
                    // even if the entry's array changes later.
                    long[] lengthsCopy = (long[]) this.lengths.clone();
                    int i = 0;
                    try {
                        if (false) {
                            throw (FileNotFoundException) null;
                        }
                        for (; i < 2; i++) {
                            Source2 source = cache.fileSystem.source((Path) this.cleanFiles.get(i));
                            if (!cache.civilizedFileSystem) {
                                // writeCount goes up once for each source opened, and each source
                                // is wrapped in a TrackedSource tied to this entry.
                                this.writeCount++;
                                source = new TrackedSource(source, cache, this);
                            }
                            sources.add(source);
                        }
                        return new CacheSnapshot(this.cache, this.key, this.sequenceNumber, sources, lengthsCopy);
                    } catch (FileNotFoundException e) {
                        // Sources opened before the failure are closed so no file handle stays
                        // open on the null path.
                        for (Source2 source : (ArrayList<Source2>) sources) {
                            Util.closeQuietly(source);
                        }
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            // A clean file that cannot be found means the entry is unusable, so it
                            // is removed and no snapshot is returned.
                            cache.removeEntry(this);
                            return null;
                        } catch (IOException e1) {
                            return null;
                        }
                    }
                }
            }
            return null;
        } catch (Throwable thrown) {
            // Any throwable leaves the method unchanged in type, even a checked one, without being
            // declared.
            throw sneakyRethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
