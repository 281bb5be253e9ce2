/*
 * Wraps a reflected Field on top of FieldAccessor2; mode 1 adds a field write after the inherited
 * invoke, and any other mode only runs the inherited invoke.
 */
package unnamed;

import java.lang.reflect.Field;

public final class FieldSetter extends FieldAccessor2 {
    public final int mode;

    public FieldSetter(Field field, boolean allowAccess) {
        super(field, allowAccess, true);
        this.mode = 0;
        field.getClass();
    }

    public FieldSetter(Field field, boolean allowAccess, boolean isFinal, int mode) {
        super(field, allowAccess, isFinal);
        this.mode = mode;
    }

    @Override
    public void invoke(Object[] args) {
        switch (this.mode) {
            case 1:
                super.invoke(args);
                // Writes the first argument, or null when the argument array is empty.
                setFieldValue(args.length == 0 ? null : args[0]);
                return;
            default:
                super.invoke(args);
                return;
        }
    }
}
