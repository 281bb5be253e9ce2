/*
 * Wraps a yq0 that L returns. close fetches the fj1.H entry and, when it is non-null, calls
 * i(null) on it.
 */
package unnamed;

public final class g90 implements AutoCloseable, ir0 {
    public final yq0 a;

    public g90(yq0 a) {
        a.getClass();
        this.a = a;
    }

    @Override
    public final yq0 L() {
        return this.a;
    }

    @Override
    public final void close() {
        rv2 job = (rv2) this.a.G0(fj1.H);
        if (job != null) {
            job.i(null);
        }
    }
}
