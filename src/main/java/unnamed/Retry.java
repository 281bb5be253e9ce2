/*
 * Stateless load status: every Retry instance equals every other, and all share one hash taken
 * from the class name.
 */
package unnamed;

public final class Retry extends LoadStatus {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && Retry.class == obj.getClass();
    }

    @Override
    public final int hashCode() {
        return Retry.class.getName().hashCode();
    }

    @Override
    public final String toString() {
        return "Retry";
    }
}
