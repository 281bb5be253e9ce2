/*
 * Adapts create to the abstract convert by passing it the classifier's element; subclasses supply
 * the conversion itself.
 */
package unnamed;

public abstract class ResponseConverter extends TypeAttributes {

    public abstract TypeResult convert(TypeElement element);
    public static final Source3 mapper = new Source3(27);

    @Override
    public final TypeResult create(ClassifierBinding classifier) {
        return convert(classifier.getElement());
    }

}
