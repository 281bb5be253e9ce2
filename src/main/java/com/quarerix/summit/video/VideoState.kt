package com.quarerix.summit.video

import android.os.Parcel
import android.os.Parcelable

/**
 * Where a video was when it left the screen, so another player can carry on from there: the
 * position in ms, the volume (null when not kept), whether it played, and the repeat mode.
 */
data class VideoState(
    @JvmField val currentTime: Long,
    @JvmField val volume: Float?,
    @JvmField val isPlaying: Boolean,
    @JvmField val repeatMode: Int,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(currentTime)
    if (volume == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeFloat(volume)
    }
    dest.writeInt(if (isPlaying) 1 else 0)
    dest.writeInt(repeatMode)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<VideoState> =
        object : Parcelable.Creator<VideoState> {
          override fun createFromParcel(parcel: Parcel): VideoState =
              VideoState(
                  parcel.readLong(),
                  if (parcel.readInt() != 0) parcel.readFloat() else null,
                  parcel.readInt() != 0,
                  parcel.readInt(),
              )

          override fun newArray(size: Int): Array<VideoState?> = arrayOfNulls(size)
        }
  }
}
