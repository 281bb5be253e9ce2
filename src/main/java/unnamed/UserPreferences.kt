/*
 * Holds the user's settings in SharedPreferences through property delegates, each tied to a key
 * and a default value that is returned until a value has been written.
 */
package unnamed

import android.content.SharedPreferences

class UserPreferences(
    override val prefs: SharedPreferences,
    json: JsonConverter,
) : PreferencesHolder {

    /**
     * Saved video volume, read as 0 when never stored.
     */
    var videoStateVolume by FloatPreference(this, key = "VIDEO_STATE_VOLUME", defaultValue = 0f)

    var hasShownTextFieldToolbarScrollHint by BooleanPreference(
        4,
        this,
        key = "HAS_SHOWN_TEXT_FIELD_TOOLBAR_SCROLL_HINT",
        defaultValue = false
    )

    /**
     * Stored as one comma-joined string of eight ARGB hex colors; readers must split it on commas.
     */
    var colorPickerHistory by StringPreference(
        this,
        key = "COLOR_PICKER_HISTORY",
        defaultValue = listOf(
            "#ffff4500",  // Orange red
            "#ff7193ff",  // Light blue
            "#FFF44336",  // Red
            "#FFFFC107",  // Yellow
            "#FFFF9800",  // Orange
            "#FF4CAF50",  // Green
            "#FF2196F3",  // Blue
            "#FF607D8B",  // Blue gray
        ).joinToString(",")
    )

    /**
     * These flags start false and record whether each migration of tracking data has already been
     * done.
     */
    var migratedTrackingDataToCommunityData by BooleanPreference(
        4,
        this,
        key = "MIGRATED_TRACKING_DATA_TO_COMMUNITY_DATA",
        defaultValue = false
    )

    var migratedTrackingDataToPersonData by BooleanPreference(
        4,
        this,
        key = "MIGRATED_TRACKING_DATA_TO_PERSON_DATA",
        defaultValue = false
    )

    /**
     * Stored through the JSON converter with a list codec; the lambda supplies an empty list when
     * nothing is saved.
     */
    var recentLanguageIds by ListPreference(
        this,
        json,
        "KEY_RECENT_LANGUAGE_IDS",
        ListCodec(ElementCodec.INSTANCE, 0),
        { emptyList() }
    )
}
