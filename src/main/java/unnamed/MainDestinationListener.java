/*
 * Listens for navigation changes in the main fragment and locks its overlapping panels closed
 * whenever the new destination is anything other than the community screen. Arriving at the
 * community screen leaves the current lock state unchanged.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.discord.panels.OverlappingPanelsLayout;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.main.MainFragment;

import java.util.Objects;

public final class MainDestinationListener implements NavController.OnDestinationChangedListener {
    public final MainFragment fragment;

    public MainDestinationListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override // androidx.navigation.NavController.OnDestinationChangedListener
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle arguments) {
        Objects.toString(navDestination.getLabel());
        if (navDestination.getId() != R.id.communityFragment) {
            OverlappingPanelsLayout.LockState state = OverlappingPanelsLayout.LockState.CLOSE;
            this.fragment.setLockState(state);
        }
    }
}
