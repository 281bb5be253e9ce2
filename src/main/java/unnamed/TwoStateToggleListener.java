/*
 * Forwards a compound button's checked change to its preference, casting it by kind to
 * CheckBoxPreference for 0, SwitchPreference for 1 and SwitchPreferenceCompat otherwise, then
 * calling that type's i with the new state.
 */
package unnamed;

import android.widget.CompoundButton;

import androidx.preference.CheckBoxPreference;
import androidx.preference.SwitchPreference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.TwoStatePreference;

public final class TwoStateToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final TwoStatePreference preference;

    public TwoStateToggleListener(TwoStatePreference preference, int kind) {
        this.kind = kind;
        this.preference = preference;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        TwoStatePreference preference = this.preference;
        // A kind that does not match the preference's real class throws ClassCastException at the
        // cast, and negative kinds take the default branch.
        switch (this.kind) {
            case 0:
                ((CheckBoxPreference) preference).i(z);
                return;
            case 1:
                ((SwitchPreference) preference).i(z);
                return;
            default:
                ((SwitchPreferenceCompat) preference).i(z);
                return;
        }
    }
}
