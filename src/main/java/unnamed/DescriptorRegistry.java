package unnamed;

import java.util.ArrayList;

/**
 * Exposes one shared TypeDescriptor, built once from the class reference at class load, along with
 * a per-instance item list that starts empty.
 */
public final class DescriptorRegistry implements DescribedType {
    public static final TypeDescriptor DESCRIPTOR;
    public final ArrayList items = new ArrayList(0);

    static {
        ClassReflector reflector = ClassReflector.INSTANCE;
        DESCRIPTOR = new TypeDescriptor(reflector.classOf(DescriptorRegistry.class));
    }

    @Override // unnamed.DescribedType
    public final TypeDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
}
