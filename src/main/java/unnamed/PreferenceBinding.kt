/*
 * Bundles a PreferencesRepository and an AppPreferences as a tr6 subclass that adds no behavior of
 * its own.
 */
package unnamed

import com.quarerix.summit.preferences.AppPreferences

class PreferenceBinding(
    val viewModel: PreferencesRepository,
    val preference: AppPreferences,
) : tr6()
