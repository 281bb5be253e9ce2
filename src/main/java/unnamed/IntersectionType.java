/*
 * Models the intersection of several types, keeping its members in insertion order in a
 * LinkedHashSet whose hash is computed once in the constructor. The object acts as its own type
 * constructor: its supertypes are exactly its members, and it has no declaration descriptor and no
 * parameters, and is not denotable. equals delegates to Equality.areEqual on the two member sets,
 * and set hashing does not depend on order. Rendering sorts the members with a comparator built
 * from the renderer and joins them as "{A & B}", which is also what toString returns.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;

public final class IntersectionType implements IntersectionMarker, TypeConstructorRef {

    public final LinkedHashSet<ClassifierBinding> intersectedTypes;
    public ClassifierBinding classifierBinding;
    public final int cachedHashCode;

    public IntersectionType(AbstractCollection typesToIntersect) {
        super();
        Objects.requireNonNull(typesToIntersect);
        typesToIntersect.isEmpty();
        this.intersectedTypes = new LinkedHashSet<>(typesToIntersect);
        // The hash is cached because hashing a set visits every element, and the set is rebuilt
        // from the argument, so later changes to the caller's collection do not reach it.
        this.cachedHashCode = this.intersectedTypes.hashCode();
    }

    public final TypeMemberScope createMemberScope() {
        Objects.requireNonNull(TypeAttributeSet.COMPANION);
        return TypeFactory.createSimpleType(TypeAttributeSet.EMPTY, this, EmptyList.INSTANCE, false, Checks.createScope("member scope for intersection type", this.intersectedTypes), new TypeLambda(13, this));
    }

    public final String renderType(Transform renderer) {
        Objects.requireNonNull(renderer);
        RendererComparator comparator = new RendererComparator(1, renderer);

        // Members are sorted first so the text follows the renderer's ordering rather than
        // insertion order, then joined with " & " inside braces.
        return CollectionUtils.joinToString(CollectionUtils.sortedWith(intersectedTypes, comparator), " & ", "{", "}", new TypeLambda(12, renderer), 24);
    }

    @Override
    public final Collection getSupertypes() {
        // Returns the live member set rather than a copy, so it is the same set that equals
        // compares.
        return this.intersectedTypes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof IntersectionType) {
            LinkedHashSet otherTypes = ((IntersectionType) other).intersectedTypes;
            return Equality.areEqual(this.intersectedTypes, otherTypes);
        } else {
            return false;
        }
    }

    @Override
    public final BuiltInsBase getBuiltIns() {
        // Built-ins come from the first member's constructor. With an empty member set,
        // iterator().next() throws NoSuchElementException.
        BuiltInsBase builtIns = ((ClassifierBinding) this.intersectedTypes.iterator().next()).getConstructor().getBuiltIns();
        Objects.requireNonNull(builtIns);
        return builtIns;
    }

    @Override
    public final Classifier getDeclarationDescriptor() {
        return null;
    }

    @Override
    public final List getParameters() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final boolean isDenotable() {
        return false;
    }

    @Override
    public final int hashCode() {
        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        return this.renderType(TypeRenderers.DEFAULT);
    }
}
