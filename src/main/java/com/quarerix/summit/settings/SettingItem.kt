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
