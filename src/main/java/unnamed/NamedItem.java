/*
 * An abstract base whose subclasses supply a code; toString always returns the runtime class's
 * simple name.
 */
package unnamed;

public abstract class NamedItem {

    public abstract int getCode();

    @Override
    public final String toString() {
        return this.getClass().getSimpleName();
    }
}
