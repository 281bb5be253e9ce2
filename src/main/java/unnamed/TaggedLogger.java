/*
 * Combines a lazily created shared logger, level-gated error and warning output through
 * android.util.Log, a tag-building helper and a decimal float parser. The one int field serves
 * three uses: the minimum level the logging methods check, the seconds value setMaxStale stores,
 * and the cursor parseFloat leaves after its last consumed character. A call that uses one meaning
 * overwrites the others, so one instance should not mix them.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.TimeUnit;

public final class TaggedLogger implements Component {
    public static final Object lock = new Object();
    public static volatile TaggedLogger instance = null;
    /**
     * Scale factors 10^0 to 10^38, indexed by exponent; parseFloat never indexes past 38 because
     * it rejects larger magnitudes first.
     */
    public static final float[] powersOfTen = {1.0f, 10.0f, 100.0f, 1000.0f, 10000.0f, 100000.0f, 1000000.0f, 1.0E7f, 1.0E8f, 1.0E9f, 1.0E10f, 1.0E11f, 1.0E12f, 1.0E13f, 1.0E14f, 1.0E15f, 1.0E16f, 1.0E17f, 1.0E18f, 1.0E19f, 1.0E20f, 1.0E21f, 1.0E22f, 1.0E23f, 1.0E24f, 1.0E25f, 1.0E26f, 1.0E27f, 1.0E28f, 1.0E29f, 1.0E30f, 1.0E31f, 1.0E32f, 1.0E33f, 1.0E34f, 1.0E35f, 1.0E36f, 1.0E37f, 1.0E38f};
    /**
     * Factors 10^0 down to 10^-38, indexed by the negated exponent.
     */
    public static final float[] negativePowersOfTen = {1.0f, 0.1f, 0.01f, 0.001f, 1.0E-4f, 1.0E-5f, 1.0E-6f, 1.0E-7f, 1.0E-8f, 1.0E-9f, 1.0E-10f, 1.0E-11f, 1.0E-12f, 1.0E-13f, 1.0E-14f, 1.0E-15f, 1.0E-16f, 1.0E-17f, 1.0E-18f, 1.0E-19f, 1.0E-20f, 1.0E-21f, 1.0E-22f, 1.0E-23f, 1.0E-24f, 1.0E-25f, 1.0E-26f, 1.0E-27f, 1.0E-28f, 1.0E-29f, 1.0E-30f, 1.0E-31f, 1.0E-32f, 1.0E-33f, 1.0E-34f, 1.0E-35f, 1.0E-36f, 1.0E-37f, 1.0E-38f};
    public int logLevel;

    public static TaggedLogger getInstance() {
        // The lock lets only one first call create the instance, at level 3, so errors (6) and
        // warnings (5) pass the level checks.
        synchronized (lock) {
            if (instance == null) {
                instance = new TaggedLogger(3, false);
            }
        }
        return instance;
    }

    public static String makeLogTag(String tag) {
        int length = tag.length();
        // The prefix plus at most 20 tag characters fits the capacity of 23; e.g. a 25-character
        // tag keeps only its first 20.
        StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");
        if (length >= 20) {
            sb.append(tag.substring(0, 20));
        } else {
            sb.append(tag);
        }
        return sb.toString();
    }

    public TaggedLogger() {
    }

    public TaggedLogger(int level, boolean unusedFlag) {
        this.logLevel = level;
    }

    public void logError(String tag, String message) {
        if (this.logLevel <= 6) {
            Log.e(tag, message);
        }
    }

    public void logErrorWithCause(String tag, String message, Throwable cause) {
        if (this.logLevel <= 6) {
            Log.e(tag, message, cause);
        }
    }

    // Stores the given number of minutes as seconds, capped at Integer.MAX_VALUE.
    public void setMaxStale(int maxStale) {
        TimeUnit timeUnit = TimeUnit.MINUTES;
        timeUnit.getClass();
        if (maxStale >= 0) {
            long seconds = timeUnit.toSeconds(maxStale);
            this.logLevel = seconds > 2147483647L ? Integer.MAX_VALUE : (int) seconds;
            return;
        }
        CompatibilityHelper.throwIllegalArgumentWithObject(MiscUtils.concatIntString(maxStale, "maxStale < 0: "));
    }

    // Parses a decimal float from str[start, end); the position reached is left in logLevel.
    public float parseFloat(String str, int start, int end) {
        // Starting the cursor at start means an empty range returns NaN with the cursor unmoved.
        this.logLevel = start;
        if (start >= end) {
            return Float.NaN;
        }
        char charAt = str.charAt(start);
        boolean negative = false;
        if (charAt == '+') {
            this.logLevel++;
        } else if (charAt == '-') {
            negative = true;
            this.logLevel++;
        }
        int digitsStart = this.logLevel;
        long mantissa = 0;
        boolean seenDot = false;
        int exponent = 0;
        int digitCount = 0;
        int leadingZeros = 0;
        int dotPos = 0;
        // Zeros before the first nonzero digit count only as leading zeros. Zeros after one are
        // deferred in exponent and multiplied in only when another nonzero digit follows, so
        // trailing zeros never touch the mantissa: "105" gives mantissa 105, while "1200" gives
        // mantissa 12 with exponent 2.
        while (true) {
            int pos = this.logLevel;
            if (pos >= end) {
                break;
            }
            char ch = str.charAt(pos);
            if (ch == '0') {
                if (digitCount == 0) {
                    leadingZeros++;
                } else {
                    exponent++;
                }
            } else if (ch >= '1' && ch <= '9') {
                digitCount += exponent;
                for (; exponent > 0; exponent--) {
                    // 922337203685477580 is Long.MAX_VALUE / 10, so multiplying a larger mantissa
                    // by 10 would overflow; such long inputs return NaN rather than a rounded
                    // value.
                    if (mantissa > 922337203685477580L) {
                        return Float.NaN;
                    }
                    mantissa *= 10;
                }
                if (mantissa > 922337203685477580L) {
                    return Float.NaN;
                }
                mantissa = (mantissa * 10) + (ch - '0');
                digitCount++;
                // A negative mantissa means the last digit's addition wrapped past Long.MAX_VALUE.
                if (mantissa < 0) {
                    return Float.NaN;
                }
            } else {
                if (ch != '.' || seenDot) {
                    break;
                }
                dotPos = this.logLevel - digitsStart;
                seenDot = true;
            }
            this.logLevel++;
        }
        // A dot that is the last character read, as in "5." or ".", returns NaN.
        if (seenDot && this.logLevel - digitsStart == dotPos + 1) {
            return Float.NaN;
        }
        // With no digits at all, as in "-" or "abc", NaN is returned; an all-zero number such as
        // "000" keeps mantissa 0 but counts as one digit, so it parses as 0.
        if (digitCount == 0) {
            if (leadingZeros == 0) {
                return Float.NaN;
            }
            digitCount = 1;
        }
        if (seenDot) {
            // With a dot, the exponent is recomputed from its position, which discards zeros
            // deferred after it. E.g. "0.05": dotPos 1, leadingZeros 2 and digitCount 1 give
            // exponent -2 and 5 * 0.01; "1.50": dotPos 1 and digitCount 2 give 15 * 0.1.
            exponent = (dotPos - leadingZeros) - digitCount;
        }
        int pos = this.logLevel;
        if (pos < end) {
            char ch = str.charAt(pos);
            if (ch == 'E' || ch == 'e') {
                int expPos = this.logLevel + 1;
                this.logLevel = expPos;
                // An E at the end of the range returns NaN, and a sign with no digits after it is
                // rejected further down.
                if (expPos == end) {
                    return Float.NaN;
                }
                char expCh = str.charAt(expPos);
                boolean expNegative = false;
                boolean skipExponent = false;
                if (expCh == '+') {
                    this.logLevel++;
                } else if (expCh == '-') {
                    expNegative = true;
                    this.logLevel++;
                } else if (expCh < '0' || expCh > '9') {
                    // Not an exponent: step back to the 'E'.
                    this.logLevel--;
                    skipExponent = true;
                }
                if (!skipExponent) {
                    int expStart = this.logLevel;
                    int expValue = 0;
                    while (true) {
                        int expIndex = this.logLevel;
                        if (expIndex >= end) {
                            break;
                        }
                        char digit = str.charAt(expIndex);
                        if (digit < '0' || digit > '9') {
                            break;
                        }
                        // Rejects any digit that would push expValue past Integer.MAX_VALUE.
                        if (expValue > (Integer.MAX_VALUE - (digit - '0')) / 10) {
                            return Float.NaN;
                        }
                        expValue = (expValue * 10) + (digit - '0');
                        this.logLevel++;
                    }
                    if (this.logLevel == expStart) {
                        return Float.NaN;
                    }
                    if (expNegative) {
                        exponent -= expValue;
                    } else {
                        exponent += expValue;
                    }
                }
            }
        }
        // magnitude is the count of digits left of the decimal point. E.g. "12.5e2" has mantissa
        // 125, digitCount 3 and exponent -1 + 2 = 1, so magnitude is 4 and the result is 125 * 10
        // = 1250; magnitudes outside the range return NaN.
        int magnitude = digitCount + exponent;
        if (magnitude > 39 || magnitude < -44) {
            return Float.NaN;
        }
        float f = (float) mantissa;
        // A zero mantissa skips scaling, so zero with any exponent still yields 0.
        if (mantissa != 0) {
            if (exponent > 0) {
                f *= powersOfTen[exponent];
            } else if (exponent < 0) {
                // The table stops at 1e-38, so the value is first scaled by 1e-20, as often as
                // needed, in double precision.
                while (exponent < -38) {
                    f = (float) (f * 1.0E-20d);
                    exponent += 20;
                }
                f *= negativePowersOfTen[-exponent];
            }
        }
        // The sign is applied last, so "-0" gives negative zero.
        if (negative) {
            return -f;
        }
        return f;
    }

    public void logWarning(String tag, String message) {
        if (this.logLevel <= 5) {
            Log.w(tag, message);
        }
    }
}
