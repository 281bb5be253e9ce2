/*
 * Singleton JSON value whose equals accepts any EmptyValue and whose hash code is the class's own,
 * so all instances act as one value.
 */
package unnamed;

public final class EmptyValue extends JsonSerializable {
    public static final EmptyValue INSTANCE = new EmptyValue();

    @Override
    public final boolean equals(Object object) {
        return object instanceof EmptyValue;
    }

    @Override
    public final int hashCode() {
        return EmptyValue.class.hashCode();
    }
}
