/*
 * Builds a PreferencesBase around the given settings store and adds nothing of its own.
 */
package unnamed;

public final class PreferencesDataStoreWrapper extends PreferencesBase {
    public PreferencesDataStoreWrapper(androidx.datastore.preferences.protobuf.g settingsStore) {
        super(settingsStore);
    }
}
