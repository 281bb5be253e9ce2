/*
 * Pairs a property name with a type marker and prints both in toString.
 */
package unnamed;

public final class InlineClassRepresentation extends ClassRepresentationBase {
    public final Name underlyingPropertyName;
    public final NamedMarker underlyingType;

    public InlineClassRepresentation(Name name, NamedMarker namedMarker) {
        // Only the type marker is null-checked, so a null name is accepted.
        namedMarker.getClass();
        this.underlyingPropertyName = name;
        this.underlyingType = namedMarker;
    }

    @Override
    public final String toString() {
        return "InlineClassRepresentation(underlyingPropertyName=" + this.underlyingPropertyName + ", underlyingType=" + this.underlyingType + ')';
    }
}
