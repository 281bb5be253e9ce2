/*
 * TagBase subclass that also holds one payload object.
 */
package unnamed;

public final class TaggedValue extends TagBase {

    public final Object b;

    public TaggedValue(int i, int i2, Object obj) {
        super(i2);
        this.b = obj;
    }
}
