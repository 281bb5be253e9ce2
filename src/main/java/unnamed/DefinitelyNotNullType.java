/*
 * Wraps a simple Kotlin type and marks it as never nullable, answering delegate queries with the
 * wrapped type. Replacing attributes or the delegate builds a new wrapper rather than changing
 * this one, and asking for a nullable version drops the wrapper and makes the wrapped type
 * nullable. substitutionResult decides whether a type substituted for this one needs its own
 * not-null wrapper.
 */
package unnamed;

public final class DefinitelyNotNullType extends DelegatingType implements CustomTypeMarker {
    public final SimpleKotlinType original;

    public DefinitelyNotNullType(SimpleKotlinType original) {
        super();
        this.original = original;
    }

    @Override
    public final DelegatingType replaceDelegate(SimpleKotlinType delegate) {
        return new DefinitelyNotNullType(delegate);
    }

    @Override
    public final boolean isTypeParameter() {
        return true;
    }

    @Override
    public final boolean isMarkedNullable() {
        return false;
    }

    @Override
    public final UnwrappedKotlinType replaceAttributesUnwrapped(TypeAttributeSet attributes) {
        return new DefinitelyNotNullType(this.original.replaceAttributes(attributes));
    }

    @Override
    public final SimpleKotlinType makeNullableAsSpecified(boolean nullable) {
        // Asking for non-null keeps this instance, which is already not-null.
        return nullable ? this.original.makeNullableAsSpecified(true) : this;
    }

    @Override
    public final SimpleKotlinType replaceAttributes(TypeAttributeSet attributes) {
        return new DefinitelyNotNullType(this.original.replaceAttributes(attributes));
    }

    @Override
    public final SimpleKotlinType getDelegate() {
        return this.original;
    }

    @Override
    public final UnwrappedKotlinType substitutionResult(ClassifierBinding binding) {
        UnwrappedKotlinType replacement = binding.unwrap();
        // Only replacements that are nullable or could become nullable need work; any other
        // replacement is returned unchanged.
        if (TypeChecks.isNullable(replacement) || TypeChecks.canBeNullable(replacement)) {
            if (replacement instanceof SimpleKotlinType) {
                SimpleKotlinType simpleType = (SimpleKotlinType) replacement;
                SimpleKotlinType notNullType = simpleType.makeNullableAsSpecified(false);
                // The replacement is always made non-null, but it is wrapped only when it was
                // itself nullable; a type that merely could be nullable is not wrapped.
                return TypeChecks.isNullable(simpleType) ? new DefinitelyNotNullType(notNullType) : notNullType;
            }
            // For a bounded type, each bound gets the same treatment as a simple type. The pair is
            // then rebuilt and the original origin is reattached.
            if (replacement instanceof BoundedType) {
                BoundedType boundedType = (BoundedType) replacement;
                SimpleKotlinType lower = boundedType.lowerBound;
                SimpleKotlinType lowerResult = lower.makeNullableAsSpecified(false);
                if (TypeChecks.isNullable(lower)) {
                    lowerResult = new DefinitelyNotNullType(lowerResult);
                }
                SimpleKotlinType upper = boundedType.upperBound;
                SimpleKotlinType upperResult = upper.makeNullableAsSpecified(false);
                if (TypeChecks.isNullable(upper)) {
                    upperResult = new DefinitelyNotNullType(upperResult);
                }
                return ThemeUtils.wrapWithOrigin(TypeFactory.bounded(lowerResult, upperResult), ThemeUtils.originOf(replacement));
            }
            // Any other kind of unwrapped type ends in throwNoBranch.
            Logger3.throwNoBranch();
            return null;
        }
        return replacement;
    }
}
