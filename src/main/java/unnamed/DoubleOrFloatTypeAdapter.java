/*
 * JSON adapter for a floating-point number: kind 0 reads and writes Double, any other kind reads
 * and writes Float. A JSON null token is consumed and returned as null, and a null value is
 * written through jsonWriter.I(). When validate is set, each value goes to fh6.a before being
 * written. Any Throwable from writing is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import com.google.gson.Strictness;
import com.google.gson.stream.JsonToken;

public final class DoubleOrFloatTypeAdapter extends yf6 {
    /**
     * 0 selects the Double branches in b and c; any other value selects the Float branches.
     */
    public final int kind;
    public final boolean validate;

    /**
     * The arguments are in the order (validate, kind), the reverse of the field order.
     */
    public DoubleOrFloatTypeAdapter(boolean z, int i) {
        this.kind = i;
        this.validate = z;
    }

    @Override
    public final Object b(rx2 jsonReader) {
        int i = this.kind;
        Number number = null;
        switch (i) {
            case 0:
                if (jsonReader.B0() == JsonToken.NULL) {
                    jsonReader.n0();
                } else {
                    number = Double.valueOf(jsonReader.nextDouble());
                }
                return number;
            default:
                if (jsonReader.B0() == JsonToken.NULL) {
                    jsonReader.n0();
                } else {
                    // Reads as double and narrows to float, so precision is lost and a value
                    // beyond the float range becomes infinity.
                    number = Float.valueOf((float) jsonReader.nextDouble());
                }
                return number;
        }
    }

    @Override
    public final void c(vx2 jsonWriter, Object obj) {
        try {
            int i = this.kind;
            boolean z = this.validate;
            switch (i) {
                case 0:
                    Number number = (Number) obj;
                    if (number == null) {
                        jsonWriter.I();
                        return;
                    }
                    double doubleValue = number.doubleValue();
                    if (z) {
                        fh6.a(doubleValue);
                    }
                    jsonWriter.K0();
                    // Non-finite doubles are written only when the writer's strictness is LENIENT;
                    // otherwise, for example, NaN throws IllegalArgumentException.
                    if (jsonWriter.A == Strictness.LENIENT || (!Double.isNaN(doubleValue) && !Double.isInfinite(doubleValue))) {
                        jsonWriter.e();
                        // Appends the raw Double.toString text, such as "1.5" or "NaN", directly
                        // to the writer's output.
                        jsonWriter.a.append(Double.toString(doubleValue));
                        return;
                    }
                    throw new IllegalArgumentException("Numeric values must be finite, but was " + doubleValue);
                default:
                    Number number2 = (Number) obj;
                    if (number2 == null) {
                        jsonWriter.I();
                        return;
                    }
                    float floatValue = number2.floatValue();
                    if (z) {
                        fh6.a(floatValue);
                    }
                    // A Double, Integer or other Number is turned into a Float, so A0 always
                    // receives a Float holding the narrowed value.
                    if (!(number2 instanceof Float)) {
                        number2 = Float.valueOf(floatValue);
                    }
                    jsonWriter.A0(number2);
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable, checked ones included, leaves as
        // it came; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
