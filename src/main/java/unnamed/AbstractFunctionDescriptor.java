/*
 * Session subclass that reports no companion object descriptor, adds nothing when asked for
 * supertypes, and builds method signatures straight from the given parts.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

public abstract class AbstractFunctionDescriptor extends Session {
    public AbstractFunctionDescriptor(Context2 context, kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a owner) {
        super(context, owner);
    }

    @Override
    public final DescriptorRef getCompanionObjectDescriptor() {
        return null;
    }

    @Override
    public void collectSupertypes(Name name, ArrayList result) {
        // Intentionally empty.
    }

    @Override
    public final MethodSignature substitute(MethodSource method, ArrayList typeParameters, ClassifierBinding returnType, List valueParameters) {
        // The method source is ignored, and the fourth constructor argument is always an empty
        // list.
        return new MethodSignature(returnType, valueParameters, typeParameters, EmptyList.INSTANCE);
    }
}
