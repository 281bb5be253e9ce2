/*
 * Chains two type attribute sets so they act as one. Each flag is on if either side has it.
 * Annotations and prepared types pass through first and then second. A lookup uses second only
 * when first returns null.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.Variance;

public final class PairedTypeSubstitution extends TypeAttributes {
    public final TypeAttributes first;
    public final TypeAttributes second;

    public PairedTypeSubstitution(TypeAttributes bnVar, TypeAttributes bnVar2) {
        this.first = bnVar;
        this.second = bnVar2;
    }

    @Override
    public final boolean isPrimaryEnabled() {
        return this.first.isPrimaryEnabled() || this.second.isPrimaryEnabled();
    }

    @Override
    public final boolean isSecondaryEnabled() {
        return this.first.isSecondaryEnabled() || this.second.isSecondaryEnabled();
    }

    @Override
    public final Annotations transformAnnotations(Annotations annotations) {
        return this.second.transformAnnotations(this.first.transformAnnotations(annotations));
    }

    @Override
    public final SubstitutionResult lookup(ClassifierBinding binding) {
        // A non-null result from first wins, so first takes precedence for any binding both sides
        // can resolve.
        SubstitutionResult result = this.first.lookup(binding);
        return result == null ? this.second.lookup(binding) : result;
    }

    @Override
    public final ClassifierBinding prepareType(ClassifierBinding binding, Variance variance) {
        return this.second.prepareType(this.first.prepareType(binding, variance), variance);
    }
}
