/*
 * Holds one callback type whose kind, fixed at construction, picks how a settings navigation
 * fragment reacts to a value. Kind 0 refreshes the fragment when a list arrives, kind 1 stores a
 * boolean in one preference delegate, and any other kind stores it in a second delegate. Each
 * branch returns Unit, as a Kotlin function callback expects.
 */
package unnamed;

import kotlin.Unit;

import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.settings.BaseSettingsFragment;
import com.quarerix.summit.settings.navigation.SettingsNavigationFragment;

import java.util.List;

public final class SettingsNavigationListener implements ResultCallback {
   public final int kind;
   public final SettingsNavigationFragment fragment;

   public SettingsNavigationListener(SettingsNavigationFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      BaseSettingsFragment fragment = this.fragment;
      switch(kind) {
         case 0: {
            List settings = (List)value;
            fragment.refresh();
            return unit;
         }
         case 1: {
            // The cast unboxes value, so a null or non-Boolean argument throws here before
            // anything is stored.
            boolean enabled = (Boolean)value;
            AppPreferences preferences = fragment.getPreferences();
            // Entry 70 of the properties array is passed as the property for this delegate; the
            // default branch passes entry 68 with the other delegate.
            preferences.navigationFlagDelegate.setValue(preferences, AppPreferences.properties[70], enabled);
            return unit;
         }
         default: {
            boolean enabled = (Boolean)value;
            AppPreferences preferences = fragment.getPreferences();
            preferences.navigationOptionDelegate.setValue(preferences, AppPreferences.properties[68], enabled);
            return unit;
         }
      }
   }
}
