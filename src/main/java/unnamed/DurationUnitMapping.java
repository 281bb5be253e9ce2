/*
 * Builds a lookup table from each Kotlin DurationUnit ordinal to a fixed code, from MICROSECONDS
 * as 1 through DAYS as 7, for switch statements over DurationUnit.
 */
package unnamed;

import kotlin.time.DurationUnit;

public abstract class DurationUnitMapping {
    public static final int[] $SwitchMap$kotlin$time$DurationUnit;

    static {
        // The array is sized by the enum's own length, so any constant not assigned below keeps
        // code 0. Each assignment sits in its own try, so a NoSuchFieldError for one constant
        // skips only that entry.
        int[] is = new int[DurationUnit.values().length];
        try {
            is[DurationUnit.MICROSECONDS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DurationUnit.NANOSECONDS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[DurationUnit.MILLISECONDS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[DurationUnit.SECONDS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[DurationUnit.MINUTES.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[DurationUnit.HOURS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[DurationUnit.DAYS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlin$time$DurationUnit = is;
    }
}
