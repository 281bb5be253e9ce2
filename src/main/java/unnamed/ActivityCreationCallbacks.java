/*
 * Hands every newly created Activity to q65.b from onActivityCreated.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityCreationCallbacks extends wl1 {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        int i = s65.d;
        q65.b(activity);
    }
}
