/*
 * Offers one shared instance whose methods do nothing: b always returns false, a is empty,
 * getParent returns null.
 */
package unnamed;

public final class NonDisposableHandle implements he1, h60 {
    public static final NonDisposableHandle a = new NonDisposableHandle();

    @Override
    public final boolean b(Throwable cause) {
        return false;
    }

    @Override
    public final void a() {
    }

    @Override
    public final uv2 getParent() {
        return null;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
