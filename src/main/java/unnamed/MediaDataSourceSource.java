/*
 * Adapts an Android MediaDataSource to the Source2 read interface. It reads sequentially from a
 * tracked position with readAt and copies each chunk into the sink. Size is read once at
 * construction. A negative size is treated as unknown, so reads then end only when readAt returns
 * a negative count.
 */
package unnamed;

import android.media.MediaDataSource;

import java.io.IOException;

public final class MediaDataSourceSource implements Source2 {
    public final MediaDataSource dataSource;
    public final long size;
    public long position;

    public MediaDataSourceSource(MediaDataSource dataSource) {
        try {
            this.dataSource = dataSource;
            this.size = dataSource.getSize();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final long read(OutputBuffer sink, long byteCount) {
        try {
            // With a known size of 100 and position 100, the source reports end of data as -1
            // without calling readAt.
            if (size >= 0 && position >= size) return -1L;

            // The request is clipped to the bytes left; with size 100, position 90 and byteCount
            // 64, at most 10 bytes are read.
            int maxCount = (int) Math.min(byteCount, size >= 0 ? size - position : byteCount);
            byte[] buffer = new byte[maxCount];

            int result = dataSource.readAt(position, buffer, 0, maxCount);
            if (result < 0) return -1L;

            // position advances by the count actually read, which may be less than requested, so
            // the next read resumes right after it.
            position += result;
            sink.write(buffer, 0, result);
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() throws IOException {
        dataSource.close();
    }

    @Override
    public final TimeoutPolicy timeout() {
        return TimeoutPolicy.none;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
