package com.quarerix.summit.lemmy

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Why a post was hidden from a feed: it matched a filter of the kind named by the subtype (a text
 * filter, a link filter, an image or video post, an NSFW post, or a custom rule). Serialized
 * polymorphically; each reason parcels one placeholder int that its creator drops.
 */
interface FilterReason : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
  }

  @Serializable
  data object Text : FilterReason {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<Text> = TextFilterReasonCreator() as Parcelable.Creator<Text>
  }

  @Serializable
  data object Link : FilterReason {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<Link> = LinkFilterReasonCreator() as Parcelable.Creator<Link>
  }

  @Serializable
  data object Image : FilterReason {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<Image> =
        ImageFilterReasonCreator() as Parcelable.Creator<Image>
  }

  @Serializable
  data object Video : FilterReason {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<Video> =
        VideoFilterReasonCreator() as Parcelable.Creator<Video>
  }

  @Serializable
  data object Nsfw : FilterReason {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<Nsfw> = NsfwFilterReasonCreator() as Parcelable.Creator<Nsfw>
  }

  @Serializable
  data object Custom : FilterReason {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<Custom> =
        CustomFilterReasonCreator() as Parcelable.Creator<Custom>
  }
}
