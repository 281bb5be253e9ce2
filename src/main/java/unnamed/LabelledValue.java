/*
 * Wraps a non-null ValueHolder as an AnnotationSource; toString prints the class name, a colon and
 * the value.
 */
package unnamed;

public final class LabelledValue implements AnnotationSource {
    public final ValueHolder value;

    public LabelledValue(ValueHolder value) {
        super();
        value.getClass();
        this.value = value;
    }

    @Override
    public final String toString() {
        return LabelledValue.class.getName() + ": " + value;
    }
}
