/*
 * Wraps a reflected constructor in an Encoder built with byte 29; describe returns the string
 * ReflectDescriptors.of builds for it.
 */
package unnamed;

import java.lang.reflect.Constructor;

public final class ConstructorDescriptor extends Encoder {
    public final Constructor constructor;

    public ConstructorDescriptor(Constructor constructor) {
        super((byte) 29);
        this.constructor = constructor;
    }

    @Override
    public final String describe() {
        return ReflectDescriptors.of(this.constructor);
    }
}
