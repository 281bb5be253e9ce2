package com.quarerix.summit.settings

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.atomic.AtomicInteger

/**
 * One row of a settings screen. Settings search indexes the rows by [getKeywords]; a row is found
 * and highlighted again by its id.
 */
abstract class SettingItem : Parcelable {
  abstract fun getTitle(): String

  /** Words (usually the keys of the preferences the row changes) that find the row in search. */
  abstract fun getKeywords(): List<String>

  override fun describeContents(): Int = 0

  /** The row's id; each kind of row keeps it in its own `id`. */
  fun getId(): Int =
      when (this) {
        is BasicSettingItem -> id
        is OnOffSettingItem -> id
        is RadioGroupSettingItem -> id
        is SliderSettingItem -> id
        is ColorSettingItem -> id
        is DescriptionSettingItem -> id
        is ImageValueSettingItem -> id
        is TextValueSettingItem -> id
        else -> throw IllegalStateException("No id for $this")
      }

  /** The row's description, for the kinds of row that have one. */
  fun getDescription(): String? =
      when (this) {
        is BasicSettingItem -> description
        is OnOffSettingItem -> description
        is RadioGroupSettingItem -> description
        is ColorSettingItem -> description
        is DescriptionSettingItem -> description
        is ImageValueSettingItem -> description
        is TextValueSettingItem -> description
        else -> null
      }

  companion object {
    private val lastId = AtomicInteger()

    /** A fresh id for a row that is not given one; ids stay unique within the process. */
    @JvmStatic fun nextId(): Int = lastId.incrementAndGet()

    /** Writes an optional int as a flag, then the value only when present. */
    internal fun Parcel.writeOptionalInt(value: Int?) {
      if (value == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(value)
      }
    }

    internal fun Parcel.readOptionalInt(): Int? = if (readInt() != 0) readInt() else null

    internal fun Parcel.readKeywords(): List<String> = createStringArrayList() ?: emptyList()
  }
}
