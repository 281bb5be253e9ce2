/*
 * Table from the androidx.work NetworkType ordinal to case numbers 1 to 5, one for each listed
 * network type, filled once when the class initialises.
 */
package unnamed;

import androidx.work.NetworkType;

public abstract class NetworkTypeSwitchMap {
    public static final int[] $SwitchMap$androidx$work$NetworkType = new int[NetworkType.values().length];

    static {
        // Each assignment has its own try, so a constant absent from the run-time enum leaves its
        // slot at 0 while the rest are still filled. Network types not listed here also stay 0.
        try {
            $SwitchMap$androidx$work$NetworkType[NetworkType.NOT_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$work$NetworkType[NetworkType.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$work$NetworkType[NetworkType.UNMETERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$work$NetworkType[NetworkType.NOT_ROAMING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$work$NetworkType[NetworkType.METERED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
