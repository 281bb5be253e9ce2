package com.quarerix.summit.lemmy.community

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Why a page of posts could not be loaded: an error code (an HTTP status, or 0 when the request
 * did not reach the server), its message, whether retrying can help, and whether a retry is
 * running.
 */
@Serializable
data class PostLoadError(
    @JvmField val errorCode: Int,
    @JvmField val errorMessage: String?,
    @JvmField val isRetryable: Boolean,
    @JvmField val isLoading: Boolean = false,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(errorCode)
    dest.writeString(errorMessage)
    dest.writeInt(if (isRetryable) 1 else 0)
    dest.writeInt(if (isLoading) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PostLoadError> =
        object : Parcelable.Creator<PostLoadError> {
          override fun createFromParcel(parcel: Parcel): PostLoadError =
              PostLoadError(
                  parcel.readInt(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0)

          override fun newArray(size: Int): Array<PostLoadError?> = arrayOfNulls(size)
        }
  }
}
