/*
 * A serial descriptor that is always marked valid. It equals another MethodSignatureKey only when
 * the serial name, the type descriptors and every element's serial name and kind all match.
 * hashCode multiplies the inherited hash by 31.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.KSerializer;

import java.util.Arrays;

public final class MethodSignatureKey extends PluginSerialDescriptor {
    public final boolean valid;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A descriptor of another class with the same shape still compares unequal.
        if (obj instanceof MethodSignatureKey) {
            SerialDescriptor fieldNamer = (SerialDescriptor) obj;
            if (serialName.equals(fieldNamer.getSerialName())) {
                MethodSignatureKey methodSignatureKey = (MethodSignatureKey) obj;
                // The other key's valid flag must be set, and its type descriptor arrays are
                // compared element by element.
                if (methodSignatureKey.valid && Arrays.equals((SerialDescriptor[]) typeDescriptors.getValue(), (SerialDescriptor[]) methodSignatureKey.typeDescriptors.getValue())) {
                    int e = fieldNamer.getElementCount();
                    int i = this.elementCount;
                    // Element counts must match before the per-element loop; with zero elements,
                    // equality is decided by the checks above.
                    if (i == e) {
                        for (int i2 = 0; i2 < i; i2++) {
                            if (!Equality.areEqual(getElementDescriptor(i2).getSerialName(), fieldNamer.getElementDescriptor(i2).getSerialName()) || !Equality.areEqual(getElementDescriptor(i2).getKind(), fieldNamer.getElementDescriptor(i2).getKind())) {
                                return false;
                            }
                        }
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return super.hashCode() * 31;
    }

    @Override
    public final boolean isValid() {
        return this.valid;
    }

    public MethodSignatureKey(String str, KSerializer kSerializer) {
        super(str, kSerializer, 1);
        valid = true;
    }
}
