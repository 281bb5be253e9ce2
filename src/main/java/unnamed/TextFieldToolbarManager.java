package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.quarerix.summit.preferences.AppPreferences;

/**
 * The settings of the formatting toolbar above the editors. They are stored in AppPreferences;
 * settings holds the current value for the toolbars and the settings dialog.
 */
public final class TextFieldToolbarManager {
    public final AppPreferences preferences;
    public final MutableLiveData<TextFieldToolbarSettings> settings;

    public TextFieldToolbarManager(AppPreferences preferences) {
        this.preferences = preferences;
        this.settings = new MutableLiveData<>(preferences.getTextFieldToolbarSettings());
    }
}
