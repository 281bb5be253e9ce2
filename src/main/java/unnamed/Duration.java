/*
 * Stores a time span in one long: the value is shifted left by one, and the low bit chooses
 * milliseconds or nanoseconds. Static methods do arithmetic, conversion and formatting on that raw
 * form. plusRaw and addMillisAndNanos keep a result in nanoseconds while it fits that range and
 * switch to millisecond encoding beyond it. toString splits a span into parts through toLongIn and
 * nanosecondsComponent, and compareTo relies on the same unit rule to order values of mixed units.
 */
package unnamed;

import kotlin.time.DurationUnit;

public final class Duration implements Comparable {
    public static final UtilityHelper companion = new UtilityHelper(17);
    public static final long INFINITE;
    public static final long NEG_INFINITE;
    public static final long INVALID;
    // lowest bit: 1 = milliseconds, 0 = nanoseconds; the rest is the value
    public final long rawValue;

    static {
        // Long.MAX_VALUE >> 1 is the largest magnitude that still fits after the one-bit shift;
        // the two infinities are built from it and from its negation.
        long maxMillis = Long.MAX_VALUE >> 1;
        INFINITE = DurationUtilsKt.durationOfMillis(maxMillis);
        NEG_INFINITE = DurationUtilsKt.durationOfMillis(-maxMillis);
        // plusRaw compares safeAddMillis results against this same number.
        INVALID = 9223372036854759646L;
    }

    public Duration(long rawValue) {
        this.rawValue = rawValue;
    }

    /**
     * Whole milliseconds are split off the nanoseconds and added with safeAddMillis. If the total
     * fits the nanosecond range, the leftover nanoseconds are added back and the whole sum is
     * shifted, since << binds after +. Example: 5 ms and 2,500,000 ns give 7 ms plus 500,000 ns,
     * which is 7,500,000 ns and raw 15,000,000.
     */
    public static final long addMillisAndNanos(long thisMillis, long otherNanos) {
        long millis = otherNanos / 1000000L;
        long result = DurationUtilsKt.safeAddMillis(thisMillis, millis);
        if (-4611686018426L <= result && result < 4611686018427L) {
            int flags = DurationConstants.flags;
            return result * 1000000L + (otherNanos - millis * 1000000L) << 1;
        }
        return DurationUtilsKt.durationOfMillis(result);
    }

    /**
     * Trailing zeros are cut back to the last non-zero digit. If three or more digits remain, or
     * isoZeroes is set, the length is rounded up to a multiple of three. Example: in "001230000"
     * the last non-zero digit is at index 3, so (3 + 3) / 3 * 3 = 6 digits, "001230", are kept.
     */
    public static final void appendFractional(
            StringBuilder builder, int value, int fraction, int fractionDigits, String unit, boolean isoZeroes) {
        builder.append(value);
        if (fraction != 0) {
            builder.append('.');
            String fractionString = StringUtils.padStart(fractionDigits, String.valueOf(fraction));
            int nonZeroDigits = fractionString.length();

            int nonZeroIndex;
            for (nonZeroIndex = nonZeroDigits - 1; nonZeroIndex >= 0 && fractionString.charAt(nonZeroIndex) == '0'; --nonZeroIndex) {
            }

            nonZeroDigits = nonZeroIndex + 1;
            if (!isoZeroes && nonZeroDigits < 3) {
                builder.append(fractionString, 0, nonZeroDigits);
            } else {
                builder.append(fractionString, 0, (nonZeroIndex + 3) / 3 * 3);
            }
        }

        builder.append(unit);
    }

    /**
     * A finite millisecond value is already in milliseconds after the shift; nanosecond values and
     * the infinities go through toLongIn.
     */
    public static final long toLongMilliseconds(long value) {
        long result;
        if (((int) value & 1) == 1 && !isInfiniteRaw(value)) {
            result = value >> 1;
        } else {
            result = toLongIn(value, DurationUnit.MILLISECONDS);
        }

        return result;
    }

    /**
     * Milliseconds keep value % 1000, scaled to nanoseconds, and nanoseconds keep value %
     * 1,000,000,000. For example, 1,500 ms gives 500,000,000. Negative values give negative
     * remainders.
     */
    public static final int nanosecondsComponent(long value) {
        int result;
        if (isInfiniteRaw(value)) {
            result = 0;
        } else {
            long shifted;
            if (((int) value & 1) == 1) {
                shifted = value >> 1;
                return (int) (shifted % 1000L * 1000000L);
            } else {
                shifted = value >> 1;
                return (int) (shifted % 1000000000L);
            }
        }

        return result;
    }

    public static final boolean isInfiniteRaw(long value) {
        boolean result;
        if (value != INFINITE && value != NEG_INFINITE) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    public static final long plusRaw(long value, long other) {
        int unit = (int) value & 1;
        if (unit == ((int) other & 1)) {
            if (unit == 0) {
                // Shifted operands lie within ±2^62, so this sum cannot overflow a long. Past the
                // nanosecond range it is cut to whole milliseconds.
                long sum = (value >> 1) + (other >> 1);
                if (-4611686018426999999L <= sum && sum < 4611686018427000000L) {
                    int flags = DurationConstants.flags;
                    return sum << 1;
                }
                return DurationUtilsKt.durationOfMillis(sum / 1000000L);
            }

            long sum = DurationUtilsKt.safeAddMillis(value >> 1, other >> 1);
            // A result equal to INVALID is reported as adding opposite infinities. A result of
            // ±4611686018427387903, which is Long.MAX_VALUE >> 1, stays infinite.
            if (sum != 9223372036854759646L) {
                if (sum != 4611686018427387903L && sum != -4611686018427387903L) {
                    // Millisecond sums inside the nanosecond range are re-encoded as nanoseconds,
                    // which compareTo relies on. Larger sums are clamped to ±(Long.MAX_VALUE >>
                    // 1).
                    if (-4611686018426L <= sum && sum < 4611686018427L) {
                        int flags = DurationConstants.flags;
                        return sum * 1000000L << 1;
                    }
                    return DurationUtilsKt.durationOfMillis(ViewBindings.coerceIn(sum, -4611686018427387903L, 4611686018427387903L));
                }
                return DurationUtilsKt.durationOfMillis(sum);
            }

            CompatibilityHelper.throwIllegalArgument("Summing infinite durations of different signs yields an undefined result.");
            return 0L;
        }

        if (unit == 1) {
            return addMillisAndNanos(value >> 1, other >> 1);
        }
        return addMillisAndNanos(other >> 1, value >> 1);
    }

    /**
     * Infinities saturate to Long.MAX_VALUE and Long.MIN_VALUE. Other values go through
     * TimeUnit.convert, which truncates toward zero and saturates on overflow.
     */
    public static final long toLongIn(long value, DurationUnit unit) {
        unit.getClass();
        long result;
        if (value == INFINITE) {
            result = Long.MAX_VALUE;
        } else if (value == NEG_INFINITE) {
            result = Long.MIN_VALUE;
        } else {
            long shifted = value >> 1;
            DurationUnit sourceUnit;
            if (((int) value & 1) == 0) {
                sourceUnit = DurationUnit.NANOSECONDS;
            } else {
                sourceUnit = DurationUnit.MILLISECONDS;
            }

            sourceUnit.getClass();
            result = unit.getTimeUnit$kotlin_stdlib().convert(shifted, sourceUnit.getTimeUnit$kotlin_stdlib());
        }

        return result;
    }

    /**
     * When both values have the same sign, the one in milliseconds is taken as the larger
     * magnitude. So positive values order milliseconds above nanoseconds, and negative values the
     * reverse. Other pairs compare as raw longs, since the shift keeps order within one unit and
     * keeps the sign.
     */
    public int compareTo(Object other) {
        long otherValue = ((Duration) other).rawValue;
        long thisValue = this.rawValue;
        long bits = thisValue ^ otherValue;
        // same sign but different units
        if (bits >= 0L && ((int) bits & 1) != 0) {
            int unitDiff = ((int) thisValue & 1) - ((int) otherValue & 1);
            if (thisValue < 0L) {
                return -unitDiff;
            }
            return unitDiff;
        }
        return Equality.compare(thisValue, otherValue);
    }

    /**
     * Equality is by raw bits, unit bit included.
     */
    public boolean equals(Object other) {
        boolean result;
        if (other instanceof Duration) {
            long otherValue = ((Duration) other).rawValue;
            if (this.rawValue == otherValue) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    public int hashCode() {
        long value = this.rawValue;
        return (int) (value ^ value >>> 32);
    }

    public String toString() {
        long value = this.rawValue;
        // Zero and the infinities get fixed text. A negative span with more than one part comes
        // out as, for example, "-(1h 30m)".
        if (value == 0L) {
            return "0s";
        }
        if (value == INFINITE) {
            return "Infinity";
        }
        if (value == NEG_INFINITE) {
            return "-Infinity";
        }
        int components = 0;
        boolean isNegative;
        if (value < 0L) {
            isNegative = true;
        } else {
            isNegative = false;
        }

        StringBuilder builder = new StringBuilder();
        if (isNegative) {
            builder.append('-');
        }

        // absolute value, keeping the unit bit
        if (value < 0L) {
            // Example: -3 ms is raw -5. -5 >> 1 is -3; negated and shifted it gives 6, and adding
            // unit bit 1 gives raw 7, which is 3 ms.
            value = (-(value >> 1) << 1) + ((int) value & 1);
            int flags = DurationConstants.flags;
        }

        long days = toLongIn(value, DurationUnit.DAYS);
        int hours;
        if (isInfiniteRaw(value)) {
            hours = 0;
        } else {
            hours = (int) (toLongIn(value, DurationUnit.HOURS) % 24L);
        }
        int minutes;
        if (isInfiniteRaw(value)) {
            minutes = 0;
        } else {
            minutes = (int) (toLongIn(value, DurationUnit.MINUTES) % 60L);
        }
        int seconds;
        if (isInfiniteRaw(value)) {
            seconds = 0;
        } else {
            seconds = (int) (toLongIn(value, DurationUnit.SECONDS) % 60L);
        }
        int nanoseconds = nanosecondsComponent(value);

        boolean hasDays = days != 0L;
        boolean hasHours = hours != 0;
        boolean hasMinutes = minutes != 0;
        boolean hasSeconds;
        if (seconds == 0 && nanoseconds == 0) {
            hasSeconds = false;
        } else {
            hasSeconds = true;
        }

        if (hasDays) {
            builder.append(days);
            builder.append('d');
            components = 1;
        }

        // Hours also print as 0h between days and a later part, e.g. "1d 0h 5m". Minutes follow
        // the same rule between hours or days and seconds.
        if (hasHours || hasDays && (hasMinutes || hasSeconds)) {
            int next = components + 1;
            if (components > 0) {
                builder.append(' ');
            }
            builder.append(hours);
            builder.append('h');
            components = next;
        }

        if (hasMinutes || hasSeconds && (hasHours || hasDays)) {
            int next = components + 1;
            if (components > 0) {
                builder.append(' ');
            }
            builder.append(minutes);
            builder.append('m');
            components = next;
        }

        if (hasSeconds) {
            int next = components + 1;
            if (components > 0) {
                builder.append(' ');
            }
            // Under one second the largest sub-second unit is used. For example, 1,500,000 ns
            // gives 1 and a fraction of 500000 over six digits, trimmed to "1.5ms".
            if (seconds == 0 && !hasDays && !hasHours && !hasMinutes) {
                if (nanoseconds >= 1000000) {
                    appendFractional(builder, nanoseconds / 1000000, nanoseconds % 1000000, 6, "ms", false);
                } else if (nanoseconds >= 1000) {
                    appendFractional(builder, nanoseconds / 1000, nanoseconds % 1000, 3, "us", false);
                } else {
                    builder.append(nanoseconds);
                    builder.append("ns");
                }
            } else {
                appendFractional(builder, seconds, nanoseconds, 9, "s", false);
            }
            components = next;
        }

        if (isNegative && components > 1) {
            builder.insert(1, '(').append(')');
        }

        return builder.toString();
    }
}
