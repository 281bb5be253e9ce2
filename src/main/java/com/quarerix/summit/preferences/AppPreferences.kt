package com.quarerix.summit.preferences

import android.content.SharedPreferences
import com.quarerix.summit.cache.CachePolicy
import com.quarerix.summit.lemmy.community.CommunityLayout
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import unnamed.BaseStatus
import unnamed.PostAndCommentsUiConfig
import unnamed.PostInListUiConfig
import unnamed.TextFieldToolbarSettings

/**
 * The app-wide settings, kept in one SharedPreferences file. Each setting is a property whose key
 * is the property's name; reading it gives the stored value or the setting's default.
 *
 * The first commit reached these settings through R8's inlined delegate form,
 * `prefs.someDelegate.setValue(prefs, AppPreferences.delegatedProperties[N], value)`. A caller
 * written that way reads or writes the property listed here for its index N:
 *
 * - 2 useMaterialYou, 38 postsFeedPreference, 39 colorScheme, 43 fabOffsetX, 44 fabOffsetY,
 *   47 font, 50 useCustomDensity, 65 isLoggingEnabled, 67 isHistoryEnabled,
 *   68 navigationOptionEnabled, 70 navigationFlag, 86 navigationLayout, 87 downloadDirectory,
 *   94 miscSelection94, 100 notificationsCheckIntervalMs, 101 communityFabLongPressAction,
 *   110 downloadOption, 121 showHelpAndFeedbackHint, 131 navigationOption,
 *   90 textFieldToolbarSettings, 147 inboxPrimarySetting, 148 inboxItemStyle, 149 inboxSetting149,
 *   155 trackRecentCommunities, 161 maxImageHeight, 169 commentSetting;
 * - the post and comment toggles postAndCommentsToggleN for N in 40, 41, 42, 78, 82, 83, 85, 97,
 *   119, 133, 146, 153;
 * - the misc toggles miscToggleN for N in 56, 57, 72, 80, 81, 102, 103, 108, 122, 126, 132, 134,
 *   140, 142, 145, 150, 157, 162, 163, 164, 167, 168, 172, 173.
 *
 * Other spellings in the first commit: isHapticFeedbackEnabled(), hapticsEnabled() and the
 * isEnabled() that guards performHapticFeedback(view, 16) all read isHapticsEnabled;
 * isNotificationsOn() reads isNotificationsEnabled.
 */
class AppPreferences(
    /**
     * The backing file; the settings export walks all of its entries. The app's own settings are
     * read over the settings of the account in use (set by AccountManager).
     */
    @Volatile var preferences: SharedPreferences,
) {

  var baseTheme: BaseTheme
    get() =
        preferences.getString(KEY_BASE_THEME, null)?.let { name ->
          BaseTheme.entries.firstOrNull { it.name == name }
        } ?: BaseTheme.Dark
    set(value) {
      preferences.edit().putString(KEY_BASE_THEME, value.name).apply()
    }

  /** Dynamic (wallpaper) colours; choosing a colour scheme turns them off. */
  var useMaterialYou: Boolean by BooleanPref(false)
  var postsFeedPreference: Boolean by BooleanPref(false)
  var postsFeedValue: Boolean by BooleanPref(false)
  var colorScheme: Int by IntPref(0)
  var font: Int by IntPref(0)

  /** How much the app animates (AppConfig): 0 none, 1 helpful effects, 2 all. */
  var animationLevel: Int by IntPref(2)

  /** Where the dragged floating action button was left, in pixels from its layout position. */
  var fabOffsetX: Int by IntPref(0)
  var fabOffsetY: Int by IntPref(0)

  var useCustomDensity: Boolean by BooleanPref(false)
  var isLoggingEnabled: Boolean by BooleanPref(false)
  var isHistoryEnabled: Boolean by BooleanPref(true)
  var trackRecentCommunities: Boolean by BooleanPref(true)
  var showHelpAndFeedbackHint: Boolean by BooleanPref(true)

  var navigationOptionEnabled: Boolean by BooleanPref(false)
  var navigationFlag: Boolean by BooleanPref(false)
  var navigationLayout: Int by IntPref(0)
  var navigationOption: Int by IntPref(0)

  /** A document tree URI chosen by the user; null means the app's own downloads folder. */
  var downloadDirectory: String? by StringPref(null)
  var downloadOption: Boolean by BooleanPref(false)

  var isNotificationsEnabled: Boolean by BooleanPref(false)
  var notificationsCheckIntervalMs: Long by LongPref(60 * 60 * 1000L)

  /** 0 does nothing; 1 to 6 pick the action run by a long press on the feed's button. */
  var communityFabLongPressAction: Int by IntPref(0)

  /** The watermark screenshots carry (see lemmy.screenshotMode.Watermarks: 0 none, 1 Lemmy, 2 Summit, 3 PieFed). */
  var screenshotWatermark: Int by IntPref(2)

  var inboxPrimarySetting: Int by IntPref(0)

  /** 0 shows full rows for community items in the inbox, 1 compact rows. */
  var inboxItemStyle: Int by IntPref(0)
  var inboxSetting149: Int by IntPref(0)

  /** Largest height of an inline image in pixels; 0 leaves the height unconstrained. */
  var maxImageHeight: Int by IntPref(0)

  /** The selected comment option; -1 when none is selected. */
  var commentSetting: Int by IntPref(-1)
  var miscSelection94: Int by IntPref(0)

  var isHapticsEnabled: Boolean by BooleanPref(true)
  var isHapticsOnActionsEnabled: Boolean by BooleanPref(true)

  /** Splits tags such as "[OC]" out of post titles. */
  var extractTitleTags: Boolean by BooleanPref(true)

  /** The OpenAI key for the content provenance check; stored as a sensitive value. */
  var v2keyContentProvenanceOpenAiApiKey: String? by SensitiveStringPref()

  /** How long cached server answers may be reused; read by the HTTP clients' cache interceptor. */
  var cachePolicy: CachePolicy
    get() = CachePolicy.fromValue(preferences.getInt("cachePolicy", CachePolicy.Moderate.value))
    set(value) {
      preferences.edit().putInt("cachePolicy", value.value).apply()
    }

  var postAndCommentsToggle40: Boolean by BooleanPref(false)
  var postAndCommentsToggle41: Boolean by BooleanPref(false)
  var postAndCommentsToggle42: Boolean by BooleanPref(false)
  var postAndCommentsToggle78: Boolean by BooleanPref(false)
  var postAndCommentsToggle82: Boolean by BooleanPref(false)
  var postAndCommentsToggle83: Boolean by BooleanPref(false)
  var postAndCommentsToggle85: Boolean by BooleanPref(false)
  var postAndCommentsToggle97: Boolean by BooleanPref(false)
  var postAndCommentsToggle119: Boolean by BooleanPref(false)
  var postAndCommentsToggle133: Boolean by BooleanPref(false)
  var postAndCommentsToggle146: Boolean by BooleanPref(false)
  var postAndCommentsToggle153: Boolean by BooleanPref(false)

  var miscToggle56: Boolean by BooleanPref(false)
  var miscToggle57: Boolean by BooleanPref(false)
  var miscToggle72: Boolean by BooleanPref(false)
  var miscToggle80: Boolean by BooleanPref(false)
  var miscToggle81: Boolean by BooleanPref(false)
  var miscToggle102: Boolean by BooleanPref(false)
  var miscToggle103: Boolean by BooleanPref(false)
  var miscToggle108: Boolean by BooleanPref(false)
  var miscToggle122: Boolean by BooleanPref(false)
  var miscToggle126: Boolean by BooleanPref(false)
  var miscToggle132: Boolean by BooleanPref(false)
  var miscToggle134: Boolean by BooleanPref(false)
  var miscToggle140: Boolean by BooleanPref(false)
  var miscToggle142: Boolean by BooleanPref(false)
  var miscToggle145: Boolean by BooleanPref(false)
  var miscToggle150: Boolean by BooleanPref(false)
  var miscToggle157: Boolean by BooleanPref(false)
  var miscToggle162: Boolean by BooleanPref(false)
  var miscToggle163: Boolean by BooleanPref(false)
  var miscToggle164: Boolean by BooleanPref(false)
  var miscToggle167: Boolean by BooleanPref(false)
  var miscToggle168: Boolean by BooleanPref(false)
  var miscToggle172: Boolean by BooleanPref(false)
  var miscToggle173: Boolean by BooleanPref(false)

  /**
   * The app chosen on the default apps page to open web links, as a flattened ComponentName
   * (package/activity); null leaves the choice to the system.
   */
  var defaultWebBrowser: String? by StringPref(null)

  /** The formatting toolbar above the editors; stored as JSON. */
  var textFieldToolbarSettings: TextFieldToolbarSettings
    get() = readJson("textFieldToolbarSettings", textFieldToolbarSettingsSerializer) ?: TextFieldToolbarSettings()
    set(value) = writeJson("textFieldToolbarSettings", textFieldToolbarSettingsSerializer, value)

  /** The actions under a post on its page, and their order. */
  var postQuickActionsSettings: PostQuickActionsSettings
    get() = readJson("postQuickActionsSettings", PostQuickActionsSettings.serializer()) ?: PostQuickActionsSettings()
    set(value) = writeJson("postQuickActionsSettings", PostQuickActionsSettings.serializer(), value)

  /** The actions under each comment, and their order. */
  var commentQuickActionsSettings: CommentQuickActionsSettings
    get() = readJson("commentQuickActionsSettings", CommentQuickActionsSettings.serializer()) ?: CommentQuickActionsSettings()
    set(value) = writeJson("commentQuickActionsSettings", CommentQuickActionsSettings.serializer(), value)

  /** The view type (layout) of post lists last chosen; the post appearance page changes its look. */
  var postViewType: CommunityLayout
    get() =
        preferences.getString("postViewType", null)?.let { name ->
          CommunityLayout.entries.firstOrNull { it.name == name }
        } ?: CommunityLayout.List
    set(value) {
      preferences.edit().putString("postViewType", value.name).apply()
    }

  /** How posts look in lists of [viewType]; stored as JSON, one entry a view type. */
  fun getPostInListUiConfig(viewType: CommunityLayout): PostInListUiConfig =
      readJson("postInListUiConfig_" + viewType.name, PostInListUiConfig.serializer()) ?: BaseStatus.defaultConfig(viewType)

  fun setPostInListUiConfig(viewType: CommunityLayout, config: PostInListUiConfig) =
      writeJson("postInListUiConfig_" + viewType.name, PostInListUiConfig.serializer(), config)

  /** How the post page shows its post and comments; stored as JSON. */
  var postAndCommentsUiConfig: PostAndCommentsUiConfig
    get() = readJson("postAndCommentsUiConfig", PostAndCommentsUiConfig.serializer()) ?: PostAndCommentsUiConfig()
    set(value) = writeJson("postAndCommentsUiConfig", PostAndCommentsUiConfig.serializer(), value)

  /** The value stored as JSON under [key]; null when none is stored. */
  private fun <T> readJson(key: String, serializer: KSerializer<T>): T? =
      preferences.getString(key, null)?.let { Json.decodeFromString(serializer, it) }

  private fun <T> writeJson(key: String, serializer: KSerializer<T>, value: T) {
    preferences.edit().putString(key, Json.encodeToString(serializer, value)).apply()
  }

  private inner class BooleanPref(private val default: Boolean) :
      ReadWriteProperty<AppPreferences, Boolean> {
    override fun getValue(thisRef: AppPreferences, property: KProperty<*>): Boolean =
        preferences.getBoolean(property.name, default)

    override fun setValue(thisRef: AppPreferences, property: KProperty<*>, value: Boolean) {
      preferences.edit().putBoolean(property.name, value).apply()
    }
  }

  private inner class IntPref(private val default: Int) : ReadWriteProperty<AppPreferences, Int> {
    override fun getValue(thisRef: AppPreferences, property: KProperty<*>): Int =
        preferences.getInt(property.name, default)

    override fun setValue(thisRef: AppPreferences, property: KProperty<*>, value: Int) {
      preferences.edit().putInt(property.name, value).apply()
    }
  }

  private inner class LongPref(private val default: Long) :
      ReadWriteProperty<AppPreferences, Long> {
    override fun getValue(thisRef: AppPreferences, property: KProperty<*>): Long =
        preferences.getLong(property.name, default)

    override fun setValue(thisRef: AppPreferences, property: KProperty<*>, value: Long) {
      preferences.edit().putLong(property.name, value).apply()
    }
  }

  private inner class StringPref(private val default: String?) :
      ReadWriteProperty<AppPreferences, String?> {
    override fun getValue(thisRef: AppPreferences, property: KProperty<*>): String? =
        preferences.getString(property.name, default)

    override fun setValue(thisRef: AppPreferences, property: KProperty<*>, value: String?) {
      preferences.edit().putString(property.name, value).apply()
    }
  }

  /**
   * A value the settings export must leave out: it is stored behind [SENSITIVE_PREFIX] (the
   * export skips strings that start with it) and read back without the prefix.
   */
  private inner class SensitiveStringPref : ReadWriteProperty<AppPreferences, String?> {
    override fun getValue(thisRef: AppPreferences, property: KProperty<*>): String? =
        preferences.getString(property.name, null)?.removePrefix(SENSITIVE_PREFIX)

    override fun setValue(thisRef: AppPreferences, property: KProperty<*>, value: String?) {
      preferences
          .edit()
          .putString(property.name, value?.let { SENSITIVE_PREFIX + it })
          .apply()
    }
  }

  companion object {
    private const val KEY_BASE_THEME = "baseTheme"

    @Suppress("UNCHECKED_CAST")
    private val textFieldToolbarSettingsSerializer =
        TextFieldToolbarSettings.Companion.serializer() as KSerializer<TextFieldToolbarSettings>

    /** Marks a stored string as sensitive; see AppUtils2.preferencesToJson. */
    const val SENSITIVE_PREFIX = "!@sense@!#"
  }
}
