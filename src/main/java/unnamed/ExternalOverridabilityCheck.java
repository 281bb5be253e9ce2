/*
 * Decides overridability between two candidates, applied in both directions. Any pair that is not
 * two Bindings with equal names stays UNKNOWN. When both are marked by BindingChecks the answer is
 * OVERRIDABLE, when neither is marked it is UNKNOWN, and when exactly one is marked it is
 * INCOMPATIBLE.
 */
package unnamed;


import kotlin.reflect.jvm.internal.impl.resolve.ExternalOverridabilityCondition;

/**
 * Kotlin external overridability condition.
 */
public final class ExternalOverridabilityCheck implements OverridabilityCondition {
		@Override
		public final ExternalOverridabilityCondition.Contract getContract() {
			return ExternalOverridabilityCondition.Contract.BOTH;
		}

		@Override
		public final ExternalOverridabilityCondition.Result checkOverridability(OverrideCandidate superDescriptor, OverrideCandidate subDescriptor, ClassDescriptor classDescriptor) {
			// The getClass calls make a null candidate throw NullPointerException before any check
			// runs.
			superDescriptor.getClass();
			subDescriptor.getClass();
			ExternalOverridabilityCondition.Result result = ExternalOverridabilityCondition.Result.UNKNOWN;
			if (!(subDescriptor instanceof Binding) || !(superDescriptor instanceof Binding)) {
				return result;
			}
			Binding binding1 = (Binding) subDescriptor;
			if (!Equality.areEqual(binding1.getName(), ((Binding) superDescriptor).getName())) {
				return result;
			}
			if (BindingChecks.isMarked(binding1) && BindingChecks.isMarked((Binding) superDescriptor)) {
				return ExternalOverridabilityCondition.Result.OVERRIDABLE;
			}
			if (!BindingChecks.isMarked(binding1) && !BindingChecks.isMarked((Binding) superDescriptor)) {
				return result;
			}
			return ExternalOverridabilityCondition.Result.INCOMPATIBLE;
		}
	}
