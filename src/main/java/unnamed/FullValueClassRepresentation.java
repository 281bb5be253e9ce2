/*
 * Holds the underlying property names paired with their types for a value class, and prints that
 * list in toString.
 */
package unnamed;

import java.util.ArrayList;

public final class FullValueClassRepresentation extends ValueClassRepresentationBase {

    public final ArrayList underlyingPropertyNamesToTypes;

    public FullValueClassRepresentation(ArrayList arrayList) {
        this.underlyingPropertyNamesToTypes = arrayList;
        // A null list is accepted and stored, and only a non-null list is passed to
        // kotlin.collections.a.b0.
        if (arrayList != null) {
            kotlin.collections.a.b0(arrayList);
        }
    }

    @Override
    public final String toString() {
        return "FullValueClassRepresentation(underlyingPropertyNamesToTypes=" + this.underlyingPropertyNamesToTypes + ')';
    }
}
