/*
 * Receives settings changes and start and stop notifications.
 */
package unnamed;

public interface SettingsListener {

    void onSettingsChanged(Settings settings);

    void onStart();

    void onStop();
}
