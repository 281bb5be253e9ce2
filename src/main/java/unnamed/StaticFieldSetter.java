/*
 * Sets a static field by reflection: checkArguments validates args, the last argument becomes the
 * value, and Unit is returned.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.Unit;

import java.lang.reflect.Field;

public final class StaticFieldSetter extends FieldAccessor2 implements StaticCaller {
    public StaticFieldSetter(Field field, boolean accessible, boolean trustSilently) {
        super(field, accessible, trustSilently);
    }

    @Override
    public final Object setStaticValue(Object[] args) throws IllegalAccessException {
        checkArguments(args);
        Object field = this.member;
        ((Field) field).set(null, ArraysKt.last(args));
        return Unit.INSTANCE;
    }
}
