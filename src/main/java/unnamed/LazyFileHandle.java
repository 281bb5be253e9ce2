/*
 * Handle on a path in a FileSystem that opens a buffered source on first request and reuses it on
 * later requests. A single lock guards the closed flag and the cached source. getRoot, getSource
 * and getBufferedSource throw IllegalStateException once close has run, but getFileSystem does not
 * check the flag. close marks the handle closed and then closes the cached source and the extra
 * AutoCloseable.
 */
package unnamed;

import okio.Path;

public final class LazyFileHandle implements SourceHandle {
    /**
     * Set only by close and read only under lock.
     */
    public boolean closed;
    /**
     * Null until the first getBufferedSource call; after that, every call returns this same
     * source.
     */
    public RealBufferedSource bufferedSource;
    public final Path root;
    public final FileSystem fileSystem;
    public final String path;
    /**
     * Closed together with the handle; may be null.
     */
    public final AutoCloseable resource;
    public final Object lock;

    public LazyFileHandle(Path zipEntryName, FileSystem fileSystem, String str, AutoCloseable autoCloseable) {
        this.root = zipEntryName;
        this.fileSystem = fileSystem;
        this.path = str;
        this.resource = autoCloseable;
        this.lock = new Object();
    }

    @Override // unnamed.SourceHandle
    public final Path getRoot() {
        // Returns the same path as getSource and performs the same closed check.
        return getSource();
    }

    @Override // unnamed.SourceHandle
    public final BufferedSource getBufferedSource() {
        Object obj = this.lock;
        synchronized (obj) {
            if (!(!this.closed)) {
                throw new IllegalStateException("closed".toString());
            }
            RealBufferedSource source = this.bufferedSource;
            if (source != null) {
                return source;
            }
            // Opened at most once per handle, because the cached source is returned above.
            RealBufferedSource buffered = Assertions.buffer(this.fileSystem.source(this.root));
            this.bufferedSource = buffered;
            return buffered;
        }
    }

    @Override // unnamed.SourceHandle
    public final Path getSource() {
        Path zipEntryName;
        Object obj = this.lock;
        synchronized (obj) {
            if (!(!this.closed)) {
                throw new IllegalStateException("closed".toString());
            }
            zipEntryName = this.root;
        }
        return zipEntryName;
    }

    @Override // unnamed.SourceHandle
    public final FileSystem getFileSystem() {
        return this.fileSystem;
    }

    @Override // unnamed.SourceHandle
    public final SourceMetadata getMetadata() {
        return null;
    }

    @Override // unnamed.SourceHandle
    public final void close() {
        Object obj = this.lock;
        synchronized (obj) {
            // The flag is set first, so later getters fail even if closing a resource below
            // throws.
            this.closed = true;
            RealBufferedSource source = this.bufferedSource;
            if (source != null) {
                try {
                    source.close();
                } catch (RuntimeException e) {
                    // A RuntimeException from the source propagates and skips closing resource;
                    // checked exceptions are ignored.
                    throw e;
                } catch (Exception unused) {
                }
            }
            AutoCloseable autoCloseable = this.resource;
            if (autoCloseable != null) {
                try {
                    MiscUtils.closeQuietly(autoCloseable);
                } catch (RuntimeException e2) {
                    throw e2;
                } catch (Exception unused2) {
                }
            }
        }
    }
}
