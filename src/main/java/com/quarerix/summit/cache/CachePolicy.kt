package com.quarerix.summit.cache

/**
 * How long cached server answers may still be used while online (max-stale): Aggressive 30 min,
 * Moderate 10 min, Lite 5 min; Minimum leaves requests as they are. [value] is what the setting
 * stores.
 */
enum class CachePolicy(val value: Int) {
    Aggressive(0),
    Moderate(1),
    Lite(2),
    Minimum(3),
    ;

    companion object {
        /** The policy stored as [value]; an unknown value gives Moderate, the default. */
        fun fromValue(value: Int): CachePolicy = entries.firstOrNull { it.value == value } ?: Moderate
    }
}
