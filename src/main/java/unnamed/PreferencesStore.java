package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Owns the app's main preferences file. Managers that keep files of their own (account ids, global
 * state) open them through {@link #context}.
 */
public final class PreferencesStore {
    public final Context context;
    public final SharedPreferences preferences;

    public PreferencesStore(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
