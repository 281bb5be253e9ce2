/*
 * Turns a click on a block-list settings row into navigation from the account block-list fragment
 * to one of three child screens. The mode fixed at construction picks the destination: 0 goes to
 * the user block list, 1 to the community block list, and any other value to the instance block
 * list. Each call returns Unit.INSTANCE, so it can stand in where a Kotlin function returning
 * nothing is expected.
 */
package unnamed;

import kotlin.Unit;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.BasicSettingItem;
import com.quarerix.summit.settings.webSettings.blockList.SettingsAccountBlockListFragment;

public final class AccountBlockListNavigationCallback implements Transform {
    /**
     * Set once by the constructor. Every value other than 0 and 1 falls to the instance block
     * list.
     */
    public final int mode;
    public final SettingsAccountBlockListFragment fragment;

    public AccountBlockListNavigationCallback(SettingsAccountBlockListFragment fragment, int i) {
        mode = i;
        this.fragment = fragment;
    }

    @Override // unnamed.Transform
    public final Object apply2(Object obj) {
        switch (mode) {
            case 0:
                BasicSettingItem next = (BasicSettingItem) obj;
                // The clicked item only picks the row; the direction is a fixed action id from this
                // fragment's navigation graph.
                ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_settingsAccountBlockListFragment_to_settingsUserBlockListFragment);
                // findNavController throws IllegalStateException if the fragment is not inside a
                // navigation host.
                NavHostFragment.findNavController(fragment).navigate(directions);
                return Unit.INSTANCE;

            case 1:
                BasicSettingItem next2 = (BasicSettingItem) obj;
                ActionOnlyNavDirections directions2 = new ActionOnlyNavDirections(R.id.action_settingsAccountBlockListFragment_to_settingsCommunityBlockListFragment);
                NavHostFragment.findNavController(fragment).navigate(directions2);
                return Unit.INSTANCE;

            default:
                BasicSettingItem next3 = (BasicSettingItem) obj;
                ActionOnlyNavDirections directions3 = new ActionOnlyNavDirections(R.id.action_settingsAccountBlockListFragment_to_settingsInstanceBlockListFragment);
                NavHostFragment.findNavController(fragment).navigate(directions3);
                return Unit.INSTANCE;

        }
    }
}
