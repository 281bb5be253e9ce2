/*
 * Lists the five ways a post's comments can be sorted. Each is a JSON subtype named "1" to "5"
 * under the key "t", with parcelling shared in the base class and a creator per object.
 */
package com.quarerix.summit.lemmy

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * How the comments of a post are sorted. Each order is a singleton that parcels one placeholder
 * int, which its creator (HotSortOrderCreator, TopSortOrderCreator, ...) reads and drops.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("t")
sealed class CommentsSortOrder : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The int carries no data and no subtype, so a reader must already know which object's creator
    // to use.
    dest.writeInt(1)
  }

  /**
   * Serial names end up in stored JSON, so renumbering one would make older saved data read back
   * as another order or fail.
   */
  @Serializable
  @SerialName("1")
  data object Hot : CommentsSortOrder() {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<Hot> = HotSortOrderCreator() as Parcelable.Creator<Hot>
  }

  @Serializable
  @SerialName("2")
  data object Top : CommentsSortOrder() {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<Top> = TopSortOrderCreator() as Parcelable.Creator<Top>
  }

  @Serializable
  @SerialName("3")
  data object New : CommentsSortOrder() {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<New> = NewSortOrderCreator() as Parcelable.Creator<New>
  }

  @Serializable
  @SerialName("4")
  data object Old : CommentsSortOrder() {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<Old> = OldSortOrderCreator() as Parcelable.Creator<Old>
  }

  @Serializable
  @SerialName("5")
  data object Controversial : CommentsSortOrder() {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<Controversial> =
        ControversialSortOrderCreator() as Parcelable.Creator<Controversial>
  }
}
