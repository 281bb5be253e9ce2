/*
 * Load state carrying the Throwable that ended a load; equality, hash and text all come from that
 * throwable.
 */
package unnamed;

public final class ErrorResult implements LoadState {
    public final Throwable throwable;

    public ErrorResult(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Delegates to throwable.equals, so a null throwable would throw here and in hashCode.
            return (obj instanceof ErrorResult) &&
                    this.throwable.equals(((ErrorResult) obj).throwable);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.throwable.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(error=" + this.throwable + ")";
    }
}
