/*
 * Key wrapping one string: two instances are equal exactly when their strings are equal, and the
 * hash comes from that same string. value must not be null, because equals and hashCode call
 * methods on it.
 */
package unnamed;

public final class FragmentValue implements FragmentKey {
    public final String value;

    public FragmentValue(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FragmentValue) {
                FragmentValue fragment = (FragmentValue) other;

                return this.value.equals(fragment.value);
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
      return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return BundleUtils.concat("Fragment(value=", this.value, ")");
    }

}
