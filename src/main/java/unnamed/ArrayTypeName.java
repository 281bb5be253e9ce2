/*
 * Names a type as an element type wrapped in a given number of array levels. Equality and the hash
 * use both fields, and toString nests one kotlin/Array< for each dimension.
 */
package unnamed;

public final class ArrayTypeName {
    public final ArrayElementType elementType;
    public final int dimensions;

    public ArrayTypeName(ArrayElementType elementType, int dimensions) {
        this.elementType = elementType;
        this.dimensions = dimensions;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArrayTypeName)) {
            return false;
        }
        ArrayTypeName typeName = (ArrayTypeName) obj;
        return this.elementType.equals(typeName.elementType) && this.dimensions == typeName.dimensions;
    }

    @Override
    public final int hashCode() {
        // Mixes the element hash with the dimension count, so the same element with different
        // depths usually hashes apart.
        return (this.elementType.hashCode() * 31) + this.dimensions;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // For example, 2 dimensions over element X render as kotlin/Array<kotlin/Array<X>>; 0
        // dimensions render X alone.
        for (int i = 0; i < this.dimensions; i++) {
            sb.append("kotlin/Array<");
        }
        sb.append(this.elementType);
        for (int i2 = 0; i2 < this.dimensions; i2++) {
            sb.append(">");
        }
        return sb.toString();
    }
}
