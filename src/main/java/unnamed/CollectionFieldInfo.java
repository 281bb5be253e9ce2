/*
 * Maps type constructors to type projections, with kind choosing how source is read. For kind 0,
 * source is a list whose members become star projections. For any other kind, source is a map from
 * constructor to projection.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public final class CollectionFieldInfo extends ResponseConverter {
    public final int kind;
    public final Object source;

    public CollectionFieldInfo(int kind, Object source) {
        super();
        this.kind = kind;
        this.source = source;
    }

    /**
     * Only kind 1 states that captured types are not approximated; every other kind uses the
     * superclass answer.
     */
    @Override
    public boolean approximatesCapturedTypes() {
        switch (kind) {
            case 1:
                return false;
            default:
                return super.approximatesCapturedTypes();
        }
    }

    @Override
    public boolean isEmpty() {
        // Only kind 1 checks its map for emptiness; every other kind, kind 0 included, defers to
        // the superclass.
        switch (kind) {
            case 1:
                return ((Map) source).isEmpty();
            default:
                return super.isEmpty();
        }
    }

    @Override
    public final TypeProjection convert(TypeConstructor typeArgument) {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                // A constructor that is not in the list gives null.
                BindingSource typeAlias = null;

                if (((ArrayList) source).contains(typeArgument)) {
                    Classifier descriptor = typeArgument.getDeclarationDescriptor();
                    typeAlias = TypeProjections.starProjection((TypeParameterDescriptor) descriptor);
                }

                return typeAlias;
            default:
                // A constructor with no map entry gives null.
                return (TypeProjection) ((Map) source).get(typeArgument);
        }
    }
}
