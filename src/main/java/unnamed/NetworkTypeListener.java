/*
 * Listens for telephony display-info changes and reports a derived network type number to a
 * NetworkTypeReceiver.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class NetworkTypeListener extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkTypeReceiver target;

    public NetworkTypeListener(NetworkTypeReceiver target) {
        this.target = target;
    }

    public final void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int overrideType = info.getOverrideNetworkType();
        boolean matches;
        // Override types 3, 4 and 5 map to 10. Every other value, including 0, maps to 5.
        if (overrideType != 3 && overrideType != 4 && overrideType != 5) {
            matches = false;
        } else {
            matches = true;
        }

        int networkType;
        if (matches) {
            networkType = 10;
        } else {
            networkType = 5;
        }

        this.target.updateNetworkType(networkType);
    }
}
