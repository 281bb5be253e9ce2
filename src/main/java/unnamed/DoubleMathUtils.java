/*
 * Double-precision checks built on the IEEE 754 layout, with Math.getExponent giving the unbiased
 * exponent and SetUtils supplying the significand and a finiteness test. isMathematicalInteger and
 * isPowerOfTwo inspect those bits directly. log2 uses isPowerOfTwo to decide rounding; its mode is
 * fixed to CEILING, so only that branch of its switch runs.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class DoubleMathUtils {
    public static final int INITIAL_VALUE = 0;

    static {
        Math.log(2.0d);
    }

    public static boolean isMathematicalInteger(double d) {
        // Zero counts as an integer. Otherwise the fraction bits in use (52 minus the
        // significand's trailing zeros) must not exceed the exponent. For example, 3.0 is binary
        // 1.1 × 2^1, needing one fraction bit with exponent 1, so it passes, while 1.5 needs one
        // bit with exponent 0 and fails.
        return SetUtils.isFinite(d) && (d == 0.0d || 52 - Long.numberOfTrailingZeros(SetUtils.getSignificand(d)) <= Math.getExponent(d));
    }

    public static boolean isPowerOfTwo(double d) {
        if (d > 0.0d && SetUtils.isFinite(d)) {
            long significand = SetUtils.getSignificand(d);
            // x & (x - 1) clears the lowest set bit, so zero here means the significand has at
            // most one set bit.
            if ((significand & (significand - 1L)) == 0L) {
                return true;
            }
        }
        return false;
    }

    public static int log2(double d) {
        boolean z2;
        RoundingMode roundingMode = RoundingMode.CEILING;
        if (d > 0.0d) {
            z2 = true;
        } else {
            z2 = false;
        }
        // Zero, negatives, NaN and infinities are rejected here.
        Assertions.checkArgument("x must be positive and finite", z2 && SetUtils.isFinite(d));
        int exponent = Math.getExponent(d);
        // Math.getExponent reports subnormal inputs below -1022, so the value is scaled up into
        // the normal range before recursing and 52 is subtracted from the result.
        if (Math.getExponent(d) < -1022) {
            return log2(d * 4.503599627370496E15d) - 52;
        }
        switch (roundingMode) {
            case UNNECESSARY:
                MathPreconditions.checkRoundingUnnecessary(isPowerOfTwo(d));
                return exponent;
            case FLOOR:
                break;
            case CEILING:
                // Ceiling keeps the exponent only for exact powers of two; for example, 4.0 gives
                // 2 while 5.0 (exponent 2) gives 3.
                if (isPowerOfTwo(d)) {
                    return exponent;
                }
                return exponent + 1;
            case DOWN:
                if (exponent < 0) {
                    if (isPowerOfTwo(d)) {
                        return exponent;
                    }
                    return exponent + 1;
                }
                return exponent;
            case UP:
                if (exponent >= 0) {
                    if (isPowerOfTwo(d)) {
                        return exponent;
                    }
                    return exponent + 1;
                }
                return exponent;
            case HALF_EVEN:
            case HALF_UP:
            case HALF_DOWN:
                double longBitsToDouble = Double.longBitsToDouble((Double.doubleToRawLongBits(d) & 4503599627370495L) | 4607182418800017408L);
                if (longBitsToDouble * longBitsToDouble > 2.0d) {
                    return exponent + 1;
                }
                return exponent;
            default:
                throw new AssertionError();
        }
        return exponent;
    }
}
