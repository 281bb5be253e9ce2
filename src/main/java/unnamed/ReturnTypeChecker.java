/*
 * Return-type check that passes when a descriptor's z value equals what returnType produces from
 * that descriptor. invalidReason delegates to EmojiTextViewBase.describeInvalid.
 */
package unnamed;

public abstract class ReturnTypeChecker implements TypeChecker {
    public final String description;
    public final Transform returnType;

    public ReturnTypeChecker(String typeName, Transform returnType) {
        this.returnType = returnType;
        // For typeName Int the description reads "must return Int".
        this.description = "must return ".concat(typeName);
    }

    @Override
    public final String getDescription() {
        return description;
    }

    @Override
    public final boolean check(kotlin.reflect.jvm.internal.impl.load.java.descriptors.a functionDescriptor) {
        return Equality.areEqual(functionDescriptor.z, returnType.apply(kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a.e(functionDescriptor)));
    }

    @Override
    public final String invalidReason(kotlin.reflect.jvm.internal.impl.load.java.descriptors.a functionDescriptor) {
        return EmojiTextViewBase.describeInvalid(this, functionDescriptor);
    }
}
