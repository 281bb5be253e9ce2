/*
 * Reports a haptics setting as a Boolean, read afresh from the fragment's preferences on each get:
 * kind 0 reads isHapticsEnabled, and any other kind reads isHapticsOnActionsEnabled.
 */
package unnamed;

import com.quarerix.summit.settings.haptics.SettingsHapticsFragment;

public final class HapticsCallback implements ValueSupplier {
    public final byte kind;
    public final SettingsHapticsFragment fragment;

    public HapticsCallback(SettingsHapticsFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        return Boolean.valueOf(
                kind != 0 ? this.fragment.getPreferences().isHapticsOnActionsEnabled() : this.fragment.getPreferences().isHapticsEnabled()
        );
    }
}
