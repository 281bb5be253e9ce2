package unnamed;

import kotlin.Unit;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.FragmentKt;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.BasicSettingItem;
import com.quarerix.summit.settings.webSettings.blockList.SettingsAccountBlockListFragment;

/**
 * mode selects the destination. 0 opens the user block list, 1 the community block list, and any
 * other value the instance block list.
 */
public final class AccountBlockListNavigationCallback implements Transform {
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
                // The clicked item is combined with a fixed action id from this fragment's
                // navigation graph.
                ActionOnlyNavDirections directions = MiscUtils.actionOnly(next, R.id.action_settingsAccountBlockListFragment_to_settingsUserBlockListFragment);
                // Navigates with null options. Returning Unit signals that the item was handled.
                IdGenerator2.navigate(FragmentKt.findNavController(fragment), directions, null);
                return Unit.INSTANCE;

            case 1:
                BasicSettingItem next2 = (BasicSettingItem) obj;
                ActionOnlyNavDirections directions2 = MiscUtils.actionOnly(next2, R.id.action_settingsAccountBlockListFragment_to_settingsCommunityBlockListFragment);
                IdGenerator2.navigate(FragmentKt.findNavController(fragment), directions2, null);
                return Unit.INSTANCE;

            default:
                BasicSettingItem next3 = (BasicSettingItem) obj;
                ActionOnlyNavDirections directions3 = MiscUtils.actionOnly(next3, R.id.action_settingsAccountBlockListFragment_to_settingsInstanceBlockListFragment);
                IdGenerator2.navigate(FragmentKt.findNavController(fragment), directions3, null);
                return Unit.INSTANCE;

        }
    }
}
