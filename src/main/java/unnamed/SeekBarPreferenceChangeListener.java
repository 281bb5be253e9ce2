/*
 * Forwards seek bar events to a preference: J is set while a touch drag is tracked and cleared at
 * release, and the preference's i method gets the seek bar on user changes and on release.
 */
package unnamed;

import android.widget.SeekBar;

import androidx.preference.SeekBarPreference;

public final class SeekBarPreferenceChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final SeekBarPreference preference;

    public SeekBarPreferenceChangeListener(SeekBarPreference seekBarPreference) {
        this.preference = seekBarPreference;
    }
    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Only user-initiated changes pass, and only when L is true or no drag is tracked.
        if (z) {
            SeekBarPreference seekBarPreference = this.preference;
            if (seekBarPreference.L || !seekBarPreference.J) {
                seekBarPreference.i(seekBar);
            }
        }
    }
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.preference.J = true;
    }
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        SeekBarPreference seekBarPreference = this.preference;
        seekBarPreference.J = false;
        // On release, i runs only when progress plus G differs from F.
        if (seekBar.getProgress() + seekBarPreference.G != seekBarPreference.F) {
            seekBarPreference.i(seekBar);
        }
    }
}
