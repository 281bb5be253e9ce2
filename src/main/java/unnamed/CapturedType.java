/*
 * Represents an immutable captured type built from a projection, a constructor (stored as
 * captureStatus), an attribute set and a nullability flag. It reports no type arguments and an
 * error member scope, so member lookups on it find nothing real. Every modifier returns a fresh
 * instance rather than mutating this one. The exceptions are the two nullability setters, which
 * return this when the flag already matches.
 */
package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorScopeKind;

public final class CapturedType extends BaseSimpleType implements CapturedMarker {
    public final TypeAttributeSet attributes;
    public final boolean markedNullable;
    public final Projection typeProjection;
    public final CapturedConstructor captureStatus;

    public CapturedType(Projection typeProjection2, CapturedConstructor captureStatus2, boolean markedNullable2, TypeAttributeSet attributes2) {
        // getClass acts as a null check: a null projection or null attributes throws
        // NullPointerException here. captureStatus is not checked.
        typeProjection2.getClass();
        attributes2.getClass();
        this.typeProjection = typeProjection2;
        this.captureStatus = captureStatus2;
        this.markedNullable = markedNullable2;
        this.attributes = attributes2;
    }

    @Override
    public final TypeAttributeSet getAttributes() {
        return this.attributes;
    }

    @Override
    public final List getArguments() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final BaseTypeConstructor getConstructor() {
        return this.captureStatus;
    }

    @Override
    public final TypeScope getMemberScope() {
        // Builds a new error scope of kind CAPTURED_TYPE_SCOPE on every call; nothing is cached.
        return ErrorTypeFactory.createErrorScope(ErrorScopeKind.CAPTURED_TYPE_SCOPE, true);
    }

    @Override
    public final boolean isMarkedNullable() {
        return this.markedNullable;
    }

    @Override
    public final BaseSimpleType replaceAttributes(TypeAttributeSet newAttributes) {
        newAttributes.getClass();
        return new CapturedType(this.typeProjection, this.captureStatus, this.markedNullable, newAttributes);
    }

    @Override
    public final BaseSimpleType replaceNullability(boolean newnessRequired) {
        // Unchanged nullability returns the same instance, so a no-op allocates nothing.
        if (newnessRequired == this.markedNullable) {
            return this;
        }
        return new CapturedType(this.typeProjection, this.captureStatus, newnessRequired, this.attributes);
    }

    @Override
    public final BaseKotlinType substitute(TypeRefinerBase kotlinTypeRefiner) {
        // Same body as refine: only the projection is refined, and the constructor, nullability
        // and attributes carry over.
        kotlinTypeRefiner.getClass();
        Projection projection = this.typeProjection.refine(kotlinTypeRefiner);
        return new CapturedType(projection, this.captureStatus, this.markedNullable, this.attributes);
    }

    @Override
    public final String toString() {
        // A nullable type gets a trailing ?, giving Captured(<projection>)?.
        return "Captured(" + this.typeProjection + ')' + (this.markedNullable ? "?" : "");
    }

    @Override
    public final BaseUnwrappedType refine(TypeRefinerBase kotlinTypeRefiner) {
        kotlinTypeRefiner.getClass();
        Projection projection = this.typeProjection.refine(kotlinTypeRefiner);
        return new CapturedType(projection, this.captureStatus, this.markedNullable, this.attributes);
    }

    @Override
    public final BaseUnwrappedType makeNullableAsSpecified(boolean isNullable) {
        if (isNullable == this.markedNullable) {
            return this;
        }
        return new CapturedType(this.typeProjection, this.captureStatus, isNullable, this.attributes);
    }
}
