/*
 * Creates a Coil disk cache with the given maximum size in bytes, coroutine context, file system
 * and path, and keeps the file system alongside it.
 */
package unnamed;

import okio.Path;

public final class DiskCacheHolder {
    public final FileSystem fileSystem;
    public final coil3.disk.a cache;

    public DiskCacheHolder(long maxSizeBytes, CoroutineContext coroutineContext, FileSystem fileSystem, Path v3FileSystem) {
        this.fileSystem = fileSystem;

        coil3.disk.a diskCache = new coil3.disk.a(maxSizeBytes, coroutineContext, fileSystem, v3FileSystem);
        this.cache = diskCache;
    }

}
