/*
 * Implements nz1 so that every call to a throws the stored Throwable unchanged, whether checked or
 * not.
 */
package unnamed;

public final class ThrowingFunction implements nz1 {
    public final Throwable error;

    public ThrowingFunction(Throwable error) {
        this.error = error;
    }

    @Override // unnamed.nz1
    public final Object a(Object obj, ip0 continuation) {
        try {
            // Catching and rethrowing through the generic cast lets even a checked exception
            // escape a method that declares none.
            throw this.error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
