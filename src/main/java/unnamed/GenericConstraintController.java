/*
 * Applies one of five work constraints, selected by a type number: 0 charging, 1 battery not low,
 * 2 connected network, 3 unmetered network, and anything else storage not low. c reports whether a
 * work spec requires that constraint. e tests a tracked value against it. d returns the reason
 * number fixed at construction.
 */
package unnamed;

import android.os.Build;

import androidx.work.NetworkType;

public final class GenericConstraintController extends androidx.work.impl.constraints.controllers.a {

    public final int type;
    public final int reason;

    /**
     * The reason is 7 for both network types, 9 for type 4 and 6 otherwise; for example, type 0
     * gives 6.
     */
    public GenericConstraintController(ConstraintTracker tracker, int controllerType) {
        super(tracker);
        this.type = controllerType;
        switch (controllerType) {
            case 2:
                this.reason = 7;
                break;
            case 3:
                this.reason = 7;
                break;
            case 4:
                this.reason = 9;
                break;
            default:
                this.reason = 6;
                break;
        }
    }

    @Override // androidx.work.impl.constraints.controllers.a
    public final boolean c(WorkSpecData workSpec) {
        switch (this.type) {
            case 0:
                return workSpec.constraints.requiresCharging;
            case 1:
                return workSpec.constraints.requiresBatteryNotLow;
            case 2:
                NetworkType networkType = workSpec.constraints.requiredNetworkType;
                // True only for specs asking exactly for CONNECTED; any other network type gives
                // false.
                return networkType == NetworkType.CONNECTED;
            case 3:
                NetworkType networkType2 = workSpec.constraints.requiredNetworkType;
                return networkType2 == NetworkType.UNMETERED;
            default:
                return workSpec.constraints.requiresStorageNotLow;
        }
    }

    @Override // androidx.work.impl.constraints.controllers.a
    public final int d() {
        return this.reason;
    }

    @Override // androidx.work.impl.constraints.controllers.a
    public final boolean e(Object value) {
        switch (this.type) {
            case 0:
                return !((Boolean) value).booleanValue();
            case 1:
                return !((Boolean) value).booleanValue();
            case 2: {
                NetworkStateInfo networkState = (NetworkStateInfo) value;
                // For example, a network that is connected, not blocked and not validated gives
                // true on SDK 26 and up but false below, where validation is ignored.
                return networkState.blocked || !networkState.connected || (Build.VERSION.SDK_INT >= 26 && !networkState.validated);
            }
            case 3: {
                NetworkStateInfo networkState = (NetworkStateInfo) value;
                // Validation plays no part here; a connected, unmetered, unblocked network gives
                // false.
                return !networkState.connected || networkState.metered || networkState.blocked;
            }
            default:
                return !((Boolean) value).booleanValue();
        }
    }

    /**
     * Battery-not-low variant: type 1 with reason 5, whereas type 1 built through the other
     * constructor gets reason 6.
     */
    public GenericConstraintController(BatteryNotLowTracker tracker) {
        super(tracker);
        this.type = 1;
        this.reason = 5;
    }
}
