/*
 * Screen model that keeps the given preferences alongside its own ThrowHelpers2 instance.
 */
package unnamed

import com.quarerix.summit.preferences.AppPreferences

class PreferenceStore2 constructor(val preferences: AppPreferences) : ScreenModel() {
    val cache = ThrowHelpers2()
}
