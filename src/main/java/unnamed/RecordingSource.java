/*
 * Wraps a Source2 and, when a read throws, keeps the exception in lastError and then rethrows it,
 * so callers can inspect the failure afterwards.
 */
package unnamed;

public final class RecordingSource extends WrappedSource {
    public final int kind;
    public Exception lastError;

    public RecordingSource(Source2 source, int i) {
        super(source);
        this.kind = i;
    }

    @Override
    public final long read(OutputBuffer sink, long byteCount) {
        switch (this.kind) {
            case 0:
                // Only kind 0 checks the sink; a null sink fails here, before the try, so that
                // failure is not recorded.
                sink.getClass();
                try {
                    return super.read(sink, byteCount);
                } catch (Exception e) {
                    this.lastError = e;
                    throw e;
                }
            default:
                try {
                    return super.read(sink, byteCount);
                } catch (Exception e) {
                    this.lastError = e;
                    throw e;
                }
        }
    }
}
