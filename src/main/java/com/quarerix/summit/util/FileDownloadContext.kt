package com.quarerix.summit.util

import android.os.Parcel
import android.os.Parcelable
import com.quarerix.summit.lemmy.CommunityRef

/** Where a downloaded file came from: the feed it was opened in, if any. */
data class FileDownloadContext(@JvmField val communityRef: CommunityRef?) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Same layout as ParcelableFactory kind 19.
    dest.writeParcelable(communityRef, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FileDownloadContext> =
        object : Parcelable.Creator<FileDownloadContext> {
          @Suppress("DEPRECATION")
          override fun createFromParcel(parcel: Parcel): FileDownloadContext =
              FileDownloadContext(
                  parcel.readParcelable(FileDownloadContext::class.java.classLoader))

          override fun newArray(size: Int): Array<FileDownloadContext?> = arrayOfNulls(size)
        }
  }
}
