/*
 * Identity for browsing an instance without an account. The instance string is the title and the
 * sole equality and hash key. Every guest reports id -1, so two guests on different instances
 * share an id but are unequal.
 */
package unnamed;

public final class GuestAccount implements Identifiable {
    public final String instance;

    public GuestAccount(String instance) {
        instance.getClass();
        this.instance = instance;
    }

    @Override
    public final String getTitle() {
        return this.instance;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof GuestAccount) {
            GuestAccount other = (GuestAccount) o;
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.instance, other.instance)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final long getId() {
        return -1L;
    }

    @Override
    public final int hashCode() {
        return this.instance.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "GuestAccount(instance=" + this.instance + ", id=-1)";
    }
}
