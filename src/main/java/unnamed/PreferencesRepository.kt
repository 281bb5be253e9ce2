package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.quarerix.summit.account.Account
import com.quarerix.summit.preferences.AppPreferences
import com.quarerix.summit.preferences.ComposedPreferences
import kotlinx.serialization.json.Json

/**
 * The stored settings that are not part of [AppPreferences]: which instance is browsed while no
 * account is signed in. They live in the app's main preferences file.
 */
class PreferencesRepository(
    val context: Context,
    val preferences: AppPreferences,
    val coroutineScopeFactory: ICallbackNotifier,
    val json: Json,
    val preferencesStore: PreferencesStore,
) {

    /**
     * The instance a guest browses; null until the user picks one, in which case the app's
     * default instance is used.
     */
    var guestInstance: String?
        get() = preferencesStore.preferences.getString(KEY_GUEST_INSTANCE, null)
        set(value) {
            preferencesStore.preferences.edit().putString(KEY_GUEST_INSTANCE, value).apply()
        }

    /** The settings [account] overrides, in a file of its own; empty until the account changes one. */
    fun getOnlyPreferencesForAccount(account: Account): SharedPreferences =
        context.getSharedPreferences(
            "account_settings@" + account.id + "@" + account.instance.replace(Regex("[^A-Za-z0-9.]"), "_"),
            Context.MODE_PRIVATE,
        )

    /**
     * The settings as they apply to [account]: the values it overrides over the app's. Changing
     * one through the returned preferences changes it for this account only. With no account, the
     * app's own settings, which its settings pages show and write, with no account's values over them.
     */
    fun getForAccount(account: Account?): AppPreferences =
        if (account == null) AppPreferences(preferencesStore.preferences)
        else AppPreferences(ComposedPreferences(getOnlyPreferencesForAccount(account), preferencesStore.preferences))

    companion object {
        const val KEY_GUEST_INSTANCE = "guest_account_instance"

        /** The instance browsed when no instance was chosen. */
        const val DEFAULT_INSTANCE = "lemmy.world"
    }
}
