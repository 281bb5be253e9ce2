/*
 * Callback that receives a settings adapter and an integer choice and saves that choice into one
 * of two app preferences, selected by kind. Kind 0 stores the navigation layout, tells the main
 * activity to reapply navigation settings if there is one, and hands a follow-up task to
 * PreDrawActions.runOnPreDraw on the settings root. Any other kind only stores the navigation
 * option. The unit result is always returned.
 */
package unnamed;

import kotlin.Unit;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.quarerix.summit.main.MainActivity;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.settings.SettingsAdapter;
import com.quarerix.summit.settings.navigation.SettingsNavigationFragment;

import kotlin.jvm.functions.Function2;

public final class SettingsNavigationHandler implements Function2 {
    public final byte kind;
    public final SettingsNavigationFragment fragment;

    public SettingsNavigationHandler(SettingsNavigationFragment settingsNavigationFragment, byte b) {
        this.kind = b;
        this.fragment = settingsNavigationFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = kind;
        Unit result = Unit.INSTANCE;
        SettingsNavigationFragment navigationFragment = this.fragment;
        SettingsAdapter settingsAdapter = (SettingsAdapter) obj;
        // obj2 must be a non-null Integer, because unboxing null throws NullPointerException.
        int iIntValue = (Integer) obj2;
        switch (b) {
            case 0:
                settingsAdapter.getClass();
                AppPreferences preferences = navigationFragment.getPreferences();
                preferences.navigationLayoutPreference.setValue(preferences, AppPreferences.delegatedProperties[86], iIntValue);
                MainActivity mainActivity = navigationFragment.getMainActivity();
                // With no main activity the notification is skipped, but the preference has
                // already been saved.
                if (mainActivity != null) {
                    mainActivity.onNavigationSettingsChanged();
                }
                CoordinatorLayout coordinatorLayout = ((SettingsListBinding) navigationFragment.requireBinding()).root;
                coordinatorLayout.getClass();
                // The ViewTask is given to PreDrawActions.runOnPreDraw with the root view rather
                // than being run inline.
                PreDrawActions.runOnPreDraw(coordinatorLayout, new ViewTask(coordinatorLayout, navigationFragment, (byte) 18));
                break;
            default:
                settingsAdapter.getClass();
                AppPreferences preferences2 = navigationFragment.getPreferences();
                preferences2.navigationOptionPreference.setValue(preferences2, AppPreferences.delegatedProperties[131], iIntValue);
                break;
        }
        return result;
    }
}
