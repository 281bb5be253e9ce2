/*
 * Supplies a value from a settings theme fragment, chosen by kind: kind 0 returns the fragment's
 * arguments Bundle, and any other kind returns the fragment itself.
 */
package unnamed;

import android.os.Bundle;

import com.quarerix.summit.settings.theme.SettingsThemeFragment;

public final class FragmentArgumentsProvider implements ValueSupplier {
    public final int kind;
    public final SettingsThemeFragment fragment;

    public FragmentArgumentsProvider(SettingsThemeFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        androidx.fragment.app.Fragment fragment = this.fragment;
        switch(i) {
            case 0:
                Bundle bundle = fragment.getArguments();
                if (bundle == null) {
                    // Null arguments are reported through Logger2.fail with the fragment and the
                    // message pieces; null is returned only if that call returns.
                    Logger2.fail(fragment, " has null arguments", "Fragment ");
                    return null;
                }
                return bundle;
            default:
                return fragment;
        }
    }
}
