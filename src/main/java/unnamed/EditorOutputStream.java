/*
 * Wraps the stream of a disk cache edit so that a failed write or flush marks the edit as failed,
 * and closing the stream settles the edit. Every write and flush sets hasError before rethrowing
 * its IOException. close first closes the underlying stream, then either releases the editor after
 * an error or completes the edit through DiskCache.completeEdit. Only after that does it rethrow
 * any exception from closing.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

public final class EditorOutputStream extends FilterOutputStream {

    /**
     * Set by any write or flush that throws; close reads it to decide how the edit ends.
     */
    public boolean hasError;

    public final MultiStateBuilder editor;

    public EditorOutputStream(final BufferedOutputStream bufferedOutputStream, final MultiStateBuilder editor) {
        super(bufferedOutputStream);
        this.editor = editor;
    }

    @Override
    public final void close() throws IOException {
        // A close failure is held back so the editor is settled first and the exception rethrown
        // at the end; a failing close does not set hasError itself.
        IOException exception;
        try {
            super.close();
            exception = null;
        } catch (final IOException e) {
            exception = e;
        }

        boolean hasError = this.hasError;
        final MultiStateBuilder entry = this.editor;
        if (hasError) {
            entry.release();
        } else {
            final DiskCache cache = (DiskCache) entry.third;
            // When the editor's flag is set, the edit completes with false and the entry's key is
            // removed from the cache; otherwise it completes with true.
            if (entry.flag) {
                DiskCache.completeEdit(cache, entry, false);
                cache.removeEntry(((CacheEntry) entry.first).key);
            } else {
                DiskCache.completeEdit(cache, entry, true);
            }
        }

        if (exception != null) {
            throw exception;
        }
    }

    @Override
    public final void flush() throws IOException {
        try {
            super.flush();
        } catch (final IOException e) {
            this.hasError = true;
            throw e;
        }
    }

    @Override
    public final void write(final byte[] bArr) throws IOException {
        // A null array throws NullPointerException here, before writing, so that case does not set
        // hasError.
        bArr.getClass();
        try {
            super.write(bArr);
        } catch (final IOException e) {
            this.hasError = true;
            throw e;
        }
    }

    @Override
    public final void write(final int n) throws IOException {
        try {
            super.write(n);
        } catch (final IOException e) {
            this.hasError = true;
            throw e;
        }
    }

    @Override
    public final void write(final byte[] bArr, final int offset, final int length) throws IOException {
        bArr.getClass();
        try {
            super.write(bArr, offset, length);
        } catch (final IOException e) {
            this.hasError = true;
            throw e;
        }
    }
}
