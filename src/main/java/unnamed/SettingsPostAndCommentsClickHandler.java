/*
 * Handles clicks and toggles on the post-and-comments settings screen, with one instance per
 * setting chosen by the action code given at construction. apply2 switches on that code. Three
 * codes navigate with fixed actions through IdGenerator2.navigateSafely, and three open the filter
 * list screen with a bundle of arguments. The rest, including the default, unbox p0 as a Boolean
 * and write it to one preference on the fragment's AppPreferences. Every branch returns Unit.
 */
package unnamed;

import kotlin.Unit;

import android.os.Bundle;
import android.util.Log;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.settings.BasicSettingItem;
import com.quarerix.summit.settings.postAndComments.SettingsPostAndCommentsFragment;

public final class SettingsPostAndCommentsClickHandler implements Transform {
    /**
     * Selects the branch in apply2; values 0 to 16 have their own cases, and any other value,
     * negatives included, falls to the default toggle.
     */
    public final int action;
    /**
     * Supplies the NavController, the preferences and the localized filter titles.
     */
    public final SettingsPostAndCommentsFragment fragment;

    public SettingsPostAndCommentsClickHandler(final SettingsPostAndCommentsFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object apply2(final Object p0) {
        switch(this.action) {
            case 0: {
                // p0 must be a BasicSettingItem here, or the cast throws ClassCastException before
                // navigation starts.
                BasicSettingItem it = (BasicSettingItem)p0;
                ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_settingsPostAndCommentsFragment_to_settingsPostAndCommentsAppearanceFragment);
                NavController navController = FragmentKt.findNavController(this.fragment);
                // Passes null as the third argument; cases 3 and 14 repeat this pattern with other
                // action ids.
                IdGenerator2.navigateSafely(navController, directions, null);
                return Unit.INSTANCE;
            }
            case 1: {
                // The cast throws if p0 is not a Boolean, and a null p0 throws
                // NullPointerException on unboxing; every toggle case shares this rule.
                boolean it = (Boolean)p0;
                AppPreferences preferences = this.fragment.getPreferences();
                boolean newVal = it;
                // Only the stored preference is written; nothing in this branch refreshes the
                // screen.
                preferences.setPostAndCommentsToggle78(newVal);
                return Unit.INSTANCE;
            }
            case 2: {
                // Same Boolean contract as case 1; across the toggle cases only the preference
                // setter differs.
                boolean it = (Boolean)p0;
                AppPreferences preferences = this.fragment.getPreferences();
                boolean newVal = it;
                preferences.setPostAndCommentsToggle97(newVal);
                return Unit.INSTANCE;
            }
            case 3: {
                BasicSettingItem it = (BasicSettingItem)p0;
                ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_settingCommentListFragment_to_customQuickActionsFragment);
                NavController navController = FragmentKt.findNavController(this.fragment);
                IdGenerator2.navigateSafely(navController, directions, null);
                return Unit.INSTANCE;
            }
            case 4: {
                boolean it = (Boolean)p0;
                AppPreferences preferences = this.fragment.getPreferences();
                boolean newVal = it;
                preferences.setPostAndCommentsToggle40(newVal);
                return Unit.INSTANCE;
            }
            case 5: {
                boolean it = (Boolean)p0;
                AppPreferences preferences = this.fragment.getPreferences();
                boolean newVal = it;
                preferences.setPostAndCommentsToggle153(newVal);
                return Unit.INSTANCE;
            }
            case 6: {
                boolean it = (Boolean)p0;
                AppPreferences preferences = this.fragment.getPreferences();
                boolean newVal = it;
                preferences.setPostAndCommentsToggle82(newVal);
                return Unit.INSTANCE;
            }
            case 7: {
                boolean it = (Boolean)p0;
                AppPreferences preferences = this.fragment.getPreferences();
                boolean newVal = it;
                preferences.setPostAndCommentsToggle83(newVal);
                return Unit.INSTANCE;
            }
            case 8: {
                boolean it = (Boolean)p0;
                AppPreferences preferences = this.fragment.getPreferences();
                boolean newVal = it;
                preferences.setPostAndCommentsToggle146(newVal);
                return Unit.INSTANCE;
            }
            case 9: {
                boolean it = (Boolean)p0;
                AppPreferences preferences = this.fragment.getPreferences();
                boolean newVal = it;
                preferences.setPostAndCommentsToggle85(newVal);
                return Unit.INSTANCE;
            }
            case 10: {
                // The title comes from the fragment's resources and travels in the bundle under
                // the key title; getString throws if the fragment is not attached to a context.
                String title = this.fragment.getString(R.string.keyword_filters);
                NavController navController = FragmentKt.findNavController(this.fragment);
                try {
                    Bundle bundle = new Bundle();
                    // The three filter cases build the same bundle except for the title and
                    // filterType (1, 2 or 4); contentType is 2 and support_predictive_back is true
                    // in each.
                    bundle.putInt("contentType", 2);
                    bundle.putInt("filterType", 1);
                    bundle.putString("title", title);
                    bundle.putBoolean("support_predictive_back", true);
                    // This case does not read p0, so any argument, even null, is accepted.
                    navController.navigate(R.id.action_settingCommentListFragment_to_settingsFilterListFragment, bundle, null);
                } catch (Exception e) {
                    Log.e("NavControllerExt", "", e);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                // Same as the keyword filter case, but with the instance filters title and
                // filterType 2.
                String title = this.fragment.getString(R.string.instance_filters);
                NavController navController = FragmentKt.findNavController(this.fragment);
                try {
                    Bundle bundle = new Bundle();
                    bundle.putInt("contentType", 2);
                    bundle.putInt("filterType", 2);
                    bundle.putString("title", title);
                    bundle.putBoolean("support_predictive_back", true);
                    navController.navigate(R.id.action_settingCommentListFragment_to_settingsFilterListFragment, bundle, null);
                } catch (Exception e) {
                    Log.e("NavControllerExt", "", e);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                // Same as the keyword filter case, but with the user filters title and filterType
                // 4.
                String title = this.fragment.getString(R.string.user_filters);
                NavController navController = FragmentKt.findNavController(this.fragment);
                try {
                    Bundle bundle = new Bundle();
                    bundle.putInt("contentType", 2);
                    bundle.putInt("filterType", 4);
                    bundle.putString("title", title);
                    bundle.putBoolean("support_predictive_back", true);
                    navController.navigate(R.id.action_settingCommentListFragment_to_settingsFilterListFragment, bundle, null);
                } catch (Exception e) {
                    Log.e("NavControllerExt", "", e);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                boolean it = (Boolean)p0;
                AppPreferences preferences = this.fragment.getPreferences();
                boolean newVal = it;
                preferences.setPostAndCommentsToggle119(newVal);
                return Unit.INSTANCE;
            }
            case 14: {
                BasicSettingItem it = (BasicSettingItem)p0;
                // Same navigation pattern as case 0, but targeting the post quick actions screen.
                ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_settingsPostAndCommentsFragment_to_postQuickActionsFragment);
                NavController navController = FragmentKt.findNavController(this.fragment);
                IdGenerator2.navigateSafely(navController, directions, null);
                return Unit.INSTANCE;
            }
            case 15: {
                boolean it = (Boolean)p0;
                AppPreferences preferences = this.fragment.getPreferences();
                boolean newVal = it;
                preferences.setPostAndCommentsToggle133(newVal);
                return Unit.INSTANCE;
            }
            case 16: {
                boolean it = (Boolean)p0;
                AppPreferences preferences = this.fragment.getPreferences();
                boolean newVal = it;
                preferences.setPostAndCommentsToggle41(newVal);
                return Unit.INSTANCE;
            }
            default: {
                // Reached for any action not listed above, so an out-of-range code is treated as
                // this toggle rather than rejected.
                boolean it = (Boolean)p0;
                AppPreferences preferences = this.fragment.getPreferences();
                boolean newVal = it;
                preferences.setPostAndCommentsToggle42(newVal);
                return Unit.INSTANCE;
            }
        }
    }
}
