/*
 * Constant holding a byte value; it is typed as the built-in BYTE primitive and printed in a
 * source-like form.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

public final class ByteConstantValue extends NumericConstant {
    public ByteConstantValue(byte b) {
        super(b);
    }

    @Override
    public final ClassifierBinding getType(Scope scope) {
        scope.getClass();
        BuiltInsBase builtIns = scope.getBuiltIns();
        builtIns.getClass();
        return builtIns.getPrimitiveType(PrimitiveType.BYTE);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints the number followed by .toByte(), so a value of 5 gives "5.toByte()".
        return "" + ((Number) value).intValue() + ".toByte()";
    }
}
