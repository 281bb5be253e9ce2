package unnamed;

import okio.Buffer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Wraps either an Buffer or a FileOutputStream. kind is fixed by the constructor that was
 * used and picks the delegate's cast.
 */
public final class SwitchingOutputStream extends OutputStream {
    // 0 writes into an Buffer, 1 into a FileOutputStream.
    public final int kind;
    public final Object delegate;

    public SwitchingOutputStream(FileOutputStream outputStream) {
        this.kind = 1;
        this.delegate = outputStream;
    }

    public SwitchingOutputStream(Buffer buffer) {
        this.kind = 0;
        this.delegate = buffer;
    }

    /**
     * Closes nothing for either kind, so the delegate stays open and must be closed by its owner.
     */
    @Override // java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }

    @Override // java.io.OutputStream, java.io.Flushable
    public final void flush() throws IOException {
        // Flushing only reaches the delegate for the FileOutputStream kind.
        switch (this.kind) {
            case 0:
                return;
            default:
                ((FileOutputStream) this.delegate).flush();
                return;
        }
    }

    @Override // java.io.OutputStream
    public String toString() {
        switch (this.kind) {
            case 0:
                return this.delegate + ".outputStream()";
            default:
                return super.toString();
        }
    }

    @Override // java.io.OutputStream
    public void write(byte[] source) throws IOException {
        // For the buffer kind, OutputStream's default calls write(source, 0, source.length), which
        // forwards to Buffer.write.
        switch (this.kind) {
            case 1:
                ((FileOutputStream) this.delegate).write(source);
                return;
            default:
                super.write(source);
                return;
        }
    }

    @Override // java.io.OutputStream
    public final void write(byte[] source, int offset, int length) throws IOException {
        int kind = this.kind;
        Object obj = this.delegate;
        switch (kind) {
            case 0:
                ((Buffer) obj).write(source, offset, length);
                break;
            default:
                ((FileOutputStream) obj).write(source, offset, length);
                break;
        }
    }

    @Override // java.io.OutputStream
    public final void write(int i) throws IOException {
        int kind = this.kind;
        Object obj = this.delegate;
        switch (kind) {
            case 0:
                ((Buffer) obj).writeByte(i);
                break;
            default:
                ((FileOutputStream) obj).write(i);
                break;
        }
    }
}
