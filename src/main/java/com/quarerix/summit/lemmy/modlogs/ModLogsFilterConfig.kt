package com.quarerix.summit.lemmy.modlogs

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.ParcelCompat
import com.quarerix.summit.api.dto.lemmy.ModlogActionType
import com.quarerix.summit.lemmy.PersonRef

/**
 * What the mod log shows: the events of one [actionType] (All: every kind), taken by the
 * moderator [modFilter] and done to the person [userFilter] (null: anyone).
 */
data class ModLogsFilterConfig(
    @JvmField val actionType: ModlogActionType = ModlogActionType.All,
    @JvmField val modFilter: PersonRef? = null,
    @JvmField val userFilter: PersonRef? = null,
) : Parcelable {

  /** Whether this shows less than the whole log. */
  val isFiltered: Boolean
    get() = actionType != ModlogActionType.All || modFilter != null || userFilter != null

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(actionType.name)
    dest.writeParcelable(modFilter, flags)
    dest.writeParcelable(userFilter, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ModLogsFilterConfig> =
        object : Parcelable.Creator<ModLogsFilterConfig> {
          override fun createFromParcel(parcel: Parcel): ModLogsFilterConfig {
            val loader = PersonRef::class.java.classLoader
            return ModLogsFilterConfig(
                ModlogActionType.valueOf(requireNotNull(parcel.readString())),
                ParcelCompat.readParcelable(parcel, loader, PersonRef::class.java),
                ParcelCompat.readParcelable(parcel, loader, PersonRef::class.java),
            )
          }

          override fun newArray(size: Int): Array<ModLogsFilterConfig?> = arrayOfNulls(size)
        }
  }
}
