/*
 * Models a saved draft as one of two kinds, a post or a comment, each tied to an account id and
 * instance. Parcelling goes through JSON. writeToParcel encodes the draft with the sealed class's
 * serializer, so the kind is written under "t", and each kind's CREATOR decodes that string back
 * with the same Json.
 */
package com.quarerix.summit.drafts

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The unsent content of an editor, saved as a draft. Stored as JSON in the drafts table with the
 * kind under "t"; parcels carry the same JSON.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("t")
sealed class DraftData : Parcelable {
  abstract val accountId: Long
  abstract val accountInstance: String

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // A comment draft encodes as {"t":"2","content":...,"accountId":...,"accountInstance":...}. A
    // post's languageId, thumbnailUrl or altText left at its default null is omitted, because Json
    // does not encode defaults unless told to.
    dest.writeString(json.encodeToString(serializer(), this))
  }

  @Serializable
  @SerialName("1")
  data class PostDraftData(
      @JvmField val originalPost: OriginalPostData?,
      @JvmField val name: String?,
      @JvmField val body: String?,
      @JvmField val url: String?,
      @JvmField val isNsfw: Boolean,
      @JvmField val communityName: String?,
      override val accountId: Long,
      override val accountInstance: String,
      @JvmField val languageId: Int? = null,
      @JvmField val thumbnailUrl: String? = null,
      @JvmField val altText: String? = null,
  ) : DraftData() {
    companion object {
      @JvmField val CREATOR: Parcelable.Creator<PostDraftData> = JsonCreator()
    }
  }

  @Serializable
  @SerialName("2")
  data class CommentDraftData(
      @JvmField val content: String,
      override val accountId: Long,
      override val accountInstance: String,
  ) : DraftData() {
    companion object {
      @JvmField val CREATOR: Parcelable.Creator<CommentDraftData> = JsonCreator()
    }
  }

  /** Rebuilds a draft of type [T] from the JSON that [writeToParcel] wrote. */
  private class JsonCreator<T : DraftData> : Parcelable.Creator<T> {
    /**
     * Decodes through the polymorphic serializer, which picks the subclass from "t", then casts to
     * the kind this creator was made for; a missing string throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T =
        json.decodeFromString(serializer(), requireNotNull(parcel.readString())) as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = arrayOfNulls<DraftData>(size) as Array<T?>
  }

  companion object {
    /**
     * JSON that carries keys the draft classes don't declare still decodes, and the extra keys are
     * dropped.
     */
    private val json = Json { ignoreUnknownKeys = true }
  }
}
