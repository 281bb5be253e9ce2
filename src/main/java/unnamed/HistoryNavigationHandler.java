/*
 * Callback for the history settings screen whose kind picks the action. Kind 0 reacts to a setting
 * item click by navigating to the history destination, and other kinds store a Boolean toggle as
 * the history-enabled preference; both return Unit.
 */
package unnamed;

import kotlin.Unit;

import androidx.navigation.NavController;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.main.MainActivity;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.settings.BasicSettingItem;
import com.quarerix.summit.settings.history.SettingsHistoryFragment;

public final class HistoryNavigationHandler implements Transform {
   public final int kind;
   public final SettingsHistoryFragment fragment;

   public HistoryNavigationHandler(SettingsHistoryFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object apply2(Object value) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      SettingsHistoryFragment fragment = this.fragment;
      switch (kind) {
         case 0: {
            ((BasicSettingItem) value).getClass();
            MainActivity activity = fragment.getMainActivity();
            // With no MainActivity, or no NavController on it, the click does nothing instead of
            // throwing.
            NavController navController = activity != null ? activity.getNavController() : null;
            if (navController != null) {
               navController.navigate(R.id.historyFragment);
            }
            return unit;
         }
         default: {
            // value must be a Boolean; unboxing a null or a value of another type throws.
            boolean enabled = (Boolean) value;
            AppPreferences preferences = fragment.getPreferences();
            preferences.setHistoryEnabled(enabled);
            return unit;
         }
      }
   }
}
