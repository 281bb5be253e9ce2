/*
 * Wraps one r35 as an ux5; toString gives class name, colon, then value.
 */
package unnamed;

public final class ValueWrapper implements ux5 {
    public final r35 value;

    public ValueWrapper(r35 value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        String name = ValueWrapper.class.getName();
        return name + ": " + this.value;
    }
}
