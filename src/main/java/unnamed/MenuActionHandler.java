/*
 * Serves menu provider callbacks for several settings screens from one class. The kind code given
 * at construction picks the behavior, and target is cast to the matching screen type. Kinds 0, 3
 * and 4 inflate the quick-actions menu and answer its reset item with a confirmation dialog. Kind
 * 2 inflates the local stats menu and opens settings. The default kind inflates the web settings
 * menu and saves on its save item. Kind 1 forwards each callback to the target's own methods.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.navigation.NavController;

import com.quarerix.summit.alert.AlertLauncher;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.localTracking.screen.LocalStatsFragment;
import com.quarerix.summit.settings.commentQuickActions.CustomQuickActionsFragment;
import com.quarerix.summit.settings.postQuickActions.PostQuickActionsFragment;
import com.quarerix.summit.settings.postsInFeedQuickActions.PostsInFeedQuickActionsFragment;
import com.quarerix.summit.settings.webSettings.SettingsWebFragment;
import com.quarerix.summit.util.SummitActivity;

public final class MenuActionHandler implements MenuHandler {
    /**
     * Selects the branch in every callback; 0 to 4 have their own cases and any other value,
     * including a negative one, takes the default branch.
     */
    public final byte kind;
    /**
     * The screen the callbacks act on; its runtime type must match the cast in the branch for
     * kind, or a ClassCastException follows.
     */
    public final Object target;

    public MenuActionHandler(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    private final void onCustomQuickActionsMenuClosed(Menu menu) {
    }

    private final void onCustomQuickActionsMenuPrepared(Menu menu) {
    }

    private final void onLocalStatsMenuClosed(Menu menu) {
    }

    private final void onLocalStatsMenuPrepared(Menu menu) {
    }

    private final void onPostQuickActionsMenuClosed(Menu menu) {
    }

    private final void onPostQuickActionsMenuPrepared(Menu menu) {
    }

    private final void onPostsInFeedMenuClosed(Menu menu) {
    }

    private final void onPostsInFeedMenuPrepared(Menu menu) {
    }

    private final void onSettingsWebMenuClosed(Menu menu) {
    }

    private final void onSettingsWebMenuPrepared(Menu menu) {
    }

    @Override
    public final void onMenuClosed(Menu menu) {
        // Only kind 1 reacts to the menu closing; every other kind ignores it.
        switch (this.kind) {
            case 1:
                ((androidx.fragment.app.FragmentManager) this.target).r();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        switch (this.kind) {
            case 0:
                menuInflater.inflate(R.menu.menu_custom_quick_actions, menu);
                return;
            case 1:
                ((androidx.fragment.app.FragmentManager) this.target).l();
                return;
            case 2:
                menuInflater.inflate(R.menu.menu_local_stats, menu);
                return;
            case 3:
                menuInflater.inflate(R.menu.menu_custom_quick_actions, menu);
                return;
            case 4:
                menuInflater.inflate(R.menu.menu_custom_quick_actions, menu);
                return;
            // Reached by every kind outside 0 to 4.
            default:
                menuInflater.inflate(R.menu.menu_setting_web, menu);
                return;
        }
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        // Only kind 1 does any preparation; the rest return at once.
        switch (this.kind) {
            case 1:
                ((androidx.fragment.app.FragmentManager) this.target).u();
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        switch (this.kind) {
            case 0: {
                // The reset item opens a confirmation dialog from the screen's resetSettingsAlert,
                // passing on its extras and showing it under its tag on the fragment manager the
                // launcher supplies; other items return false so they stay unhandled.
                if (menuItem.getItemId() == R.id.reset_settings) {
                    AlertLauncher launcher = ((CustomQuickActionsFragment) this.target).resetSettingsAlert;
                    AlertDialogBuilder builder = AlertDialogs.builderFor(launcher);
                    builder.messageRes = R.string.warn_reset_settings;
                    builder.positiveButtonRes = R.string.reset_settings;
                    builder.negativeButtonRes = R.string.cancel;
                    builder.extras = launcher.extras;
                    builder.show((androidx.fragment.app.FragmentManager) launcher.fragmentManagerSupplier.get(), launcher.tag);
                    return true;
                }
                return false;
            }
            case 1:
                // Kind 1 lets the target decide whether the item was handled.
                return ((androidx.fragment.app.FragmentManager) this.target).q();
            case 2: {
                int itemId = menuItem.getItemId();
                Object obj = this.target;
                if (itemId == R.id.settings) {
                    // Navigation needs the hosting activity's controller; when it is null the
                    // click does nothing.
                    NavController navController = ((SummitActivity) ((LocalStatsFragment) obj).x0()).getNavController();
                    if (navController != null) {
                        try {
                            Bundle bundle = new Bundle();
                            // Passes "local_tracking_events" under the key "link" as the argument
                            // for the global settings action.
                            bundle.putString("link", "local_tracking_events");
                            navController.l(R.id.action_global_settingsFragment, bundle, null);
                        } catch (Exception e) {
                            Log.e("NavControllerExt", "", e);
                        }
                    }
                }
                // Reports every item as handled, not only the settings item.
                return true;
            }
            case 3: {
                if (menuItem.getItemId() == R.id.reset_settings) {
                    AlertLauncher launcher = ((PostQuickActionsFragment) this.target).resetSettingsAlert;
                    AlertDialogBuilder builder = AlertDialogs.builderFor(launcher);
                    builder.messageRes = R.string.warn_reset_settings;
                    builder.positiveButtonRes = R.string.reset_settings;
                    builder.negativeButtonRes = R.string.cancel;
                    builder.extras = launcher.extras;
                    builder.show((androidx.fragment.app.FragmentManager) launcher.fragmentManagerSupplier.get(), launcher.tag);
                    return true;
                }
                return false;
            }
            case 4: {
                if (menuItem.getItemId() == R.id.reset_settings) {
                    AlertLauncher launcher = ((PostsInFeedQuickActionsFragment) this.target).resetSettingsAlert;
                    AlertDialogBuilder builder = AlertDialogs.builderFor(launcher);
                    builder.messageRes = R.string.warn_reset_settings;
                    builder.positiveButtonRes = R.string.reset_settings;
                    builder.negativeButtonRes = R.string.cancel;
                    builder.extras = launcher.extras;
                    builder.show((androidx.fragment.app.FragmentManager) launcher.fragmentManagerSupplier.get(), launcher.tag);
                    return true;
                }
                return false;
            }
            default:
                // The default kind saves the web settings when the save item is chosen, and leaves
                // other items unhandled.
                if (menuItem.getItemId() == R.id.ca_save) {
                    ((SettingsWebFragment) this.target).saveChanges();
                    return true;
                }
                return false;
        }
    }
}
