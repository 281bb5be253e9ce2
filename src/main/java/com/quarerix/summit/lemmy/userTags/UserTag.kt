package com.quarerix.summit.lemmy.userTags

import android.os.Parcel
import android.os.Parcelable

/**
 * The tag the user put on a person, known by the person's actor id (their profile URL). A person
 * carries at most one tag, so the actor id is also the tag's [key].
 */
data class UserTag(@JvmField val actorId: String, @JvmField val config: UserTagConfig) :
    Parcelable {

  @JvmField val key: String = actorId

  @JvmField val name: String = config.tagName

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(actorId)
    config.writeToParcel(dest, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<UserTag> =
        object : Parcelable.Creator<UserTag> {
          override fun createFromParcel(parcel: Parcel): UserTag =
              UserTag(
                  requireNotNull(parcel.readString()),
                  UserTagConfig.CREATOR.createFromParcel(parcel),
              )

          override fun newArray(size: Int): Array<UserTag?> = arrayOfNulls(size)
        }
  }
}
