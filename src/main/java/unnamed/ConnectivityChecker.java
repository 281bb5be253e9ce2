/*
 * Reports whether the device has network connectivity, using one of two checks chosen by kind at
 * construction. Kind 0 asks the active NetworkInfo whether it is connected or connecting. Any
 * other kind reads the active network's capabilities and requires capability 12, the internet
 * capability.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public final class ConnectivityChecker implements ConnectivityCheck {

    public final int kind;
    public final ConnectivityManager manager;

    public ConnectivityChecker(ConnectivityManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final boolean isConnected() {
        int kind = this.kind;
        ConnectivityManager manager = this.manager;
        NetworkInfo activeNetworkInfo;
        switch(kind) {
            case 0:
                activeNetworkInfo = manager.getActiveNetworkInfo();
                return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
            default:
                // A null capabilities result, as when there is no active network, yields false
                // rather than throwing.
                NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
                return capabilities != null && capabilities.hasCapability(12);
        }
    }
}
