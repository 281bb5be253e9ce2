/*
 * Decides, for a super and sub member descriptor pair within a subclass, whether the override is
 * ruled out. Special checks run only when the super member is a ScopeNode and the sub member is a
 * TypeParameter not from built-ins whose name is in the generic or builtin name sets of
 * SpecialMethodNames; they compare hidden flags and, in some cases, method descriptors. Every path
 * returns either INCOMPATIBLE or UNKNOWN, and members that pass or skip the special checks get
 * their verdict from OverrideConflicts.conflicts.
 */
package unnamed;

import java.util.ArrayList;


import kotlin.reflect.jvm.internal.impl.resolve.ExternalOverridabilityCondition;

public final class ExternalOverridabilityChecker implements OverrideCondition {
    @Override
    public final ExternalOverridabilityCondition.Contract getContract() {
        // Declares that this condition only ever reports conflicts.
        return ExternalOverridabilityCondition.Contract.CONFLICTS_ONLY;
    }

    @Override
    public final ExternalOverridabilityCondition.Result isOverridable(MemberDescriptor superDescriptor,
            MemberDescriptor subDescriptor, ClassOwner subClassDescriptor) {
        // getClass() on each descriptor acts as a null check, throwing NullPointerException for a
        // null argument.
        superDescriptor.getClass();
        subDescriptor.getClass();
        specialChecks: {
            if (superDescriptor instanceof ScopeNode && (subDescriptor instanceof TypeParameter)
                    && !BuiltInsBase.isFromBuiltIns(subDescriptor)) {
                int version = BuiltinOverrides.version;
                TypeParameter subFunction = (TypeParameter) subDescriptor;
                DescriptorDeclaration declaration = (DescriptorDeclaration) subFunction;
                Name fieldNameOrNull = declaration.getName();
                fieldNameOrNull.getClass();
                // A name in neither set leaves the labelled block and goes straight to the general
                // conflict check.
                if (!SpecialMethodNames.genericNames.contains(fieldNameOrNull)) {
                    ArrayList signatures = SpecialMethodNames.signatures;
                    Name name = declaration.getName();
                    name.getClass();
                    if (!SpecialMethodNames.builtinNames.contains(name)) {
                        break specialChecks;
                    }
                }
                ScopeNode typeParameterDescriptor2 = y33.o((ScopeNode) superDescriptor);
                boolean superIsTypeParameter = superDescriptor instanceof TypeParameter;
                TypeParameter typeParameterDescriptor =
                        superIsTypeParameter ? (TypeParameter) superDescriptor : null;
                // INCOMPATIBLE unless the super member is a TypeParameter with the same hidden
                // flag, or y33.o returned a value and the sub member is hidden.
                if (!(typeParameterDescriptor != null &&
                        subFunction.isHidden() == typeParameterDescriptor.isHidden()) &&
                        (typeParameterDescriptor2 == null || !subFunction.isHidden())) {
                    return ExternalOverridabilityCondition.Result.INCOMPATIBLE;
                }
                // Extra check for a DescriptorOwner subclass whose sub member has no initial
                // descriptor, when y33.o returned a value and y33.s returns false.
                if ((subClassDescriptor instanceof DescriptorOwner) &&
                        subFunction.getInitialDescriptor() == null &&
                        typeParameterDescriptor2 != null &&
                        !y33.s(subClassDescriptor, typeParameterDescriptor2)) {
                    if (!(typeParameterDescriptor2 instanceof TypeParameter) ||
                            !superIsTypeParameter ||
                            BuiltinOverrides.findOverridden((TypeParameter) typeParameterDescriptor2) == null) {
                        return ExternalOverridabilityCondition.Result.INCOMPATIBLE;
                    }
                    // Both descriptors are rendered with the same mode 2 so the strings compare
                    // like for like; a mismatch rules the override out.
                    String methodSignature = AppUtils.getMethodDescriptor(subFunction, 2);
                    TypeParameter original = ((TypeParameter) superDescriptor).getOriginal();
                    original.getClass();
                    String methodSignatureOrig = AppUtils.getMethodDescriptor(original, 2);
                    if (!methodSignature.equals(methodSignatureOrig)) {
                        return ExternalOverridabilityCondition.Result.INCOMPATIBLE;
                    }
                }
            }
        }
        // Reached when the special checks pass or do not apply.
        if (!OverrideConflicts.conflicts(superDescriptor, subDescriptor)) {
            return ExternalOverridabilityCondition.Result.UNKNOWN;
        }
        return ExternalOverridabilityCondition.Result.INCOMPATIBLE;
    }
}
