/*
 * Holds the three kinds of template content as one sealed type. Each kind is tagged with its
 * SerialName code in the "t" key. A value goes into a Parcel as a single JSON string written with
 * the base class's serializer, so the kind code travels with it. Each subclass's CREATOR is a
 * JsonCreator that decodes that string back and casts the result. The private Json skips keys the
 * classes do not declare.
 */
package com.quarerix.summit.templates.db

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * What a saved template holds. Stored as JSON in the templates table with the kind under "t":
 * "1" rejection reasons for registration applications, "2" posts, "3" comments (the codes of
 * TemplateDataTypeIndex). Parcels carry the same JSON.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("t")
sealed class TemplateData : Parcelable {
  /**
   * Declared on every kind so TemplateManager can fill a row's account columns without knowing the
   * kind.
   */
  abstract val accountId: Long
  abstract val accountInstance: String

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // serializer() here is the sealed base's, so the JSON includes "t" even when called on a
    // subclass.
    dest.writeString(json.encodeToString(serializer(), this))
  }

  /**
   * The last three fields default to null, so JSON written without them still decodes.
   */
  @Serializable
  @SerialName("2")
  data class PostTemplateData(
      @JvmField val url: String?,
      @JvmField val isNsfw: Boolean,
      @JvmField val name: String?,
      @JvmField val title: String,
      @JvmField val content: String,
      override val accountId: Long,
      override val accountInstance: String,
      @JvmField val thumbnailUrl: String? = null,
      @JvmField val altText: String? = null,
      @JvmField val languageId: Int? = null,
  ) : TemplateData() {
    companion object {
      @JvmField val CREATOR: Parcelable.Creator<PostTemplateData> = JsonCreator()
    }
  }

  @Serializable
  @SerialName("3")
  data class CommentTemplateData(
      @JvmField val name: String?,
      @JvmField val content: String,
      override val accountId: Long,
      override val accountInstance: String,
  ) : TemplateData() {
    companion object {
      @JvmField val CREATOR: Parcelable.Creator<CommentTemplateData> = JsonCreator()
    }
  }

  /**
   * The order is name, content, accountId, title, accountInstance; positional constructor calls,
   * like the dialog's, must follow it.
   */
  @Serializable
  @SerialName("1")
  data class RegistrationApplicationRejectionTemplateData(
      @JvmField val name: String?,
      @JvmField val content: String,
      override val accountId: Long,
      @JvmField val title: String,
      override val accountInstance: String,
  ) : TemplateData() {
    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<RegistrationApplicationRejectionTemplateData> = JsonCreator()
    }
  }

  /** Rebuilds a template of type [T] from the JSON that [writeToParcel] wrote. */
  private class JsonCreator<T : TemplateData> : Parcelable.Creator<T> {
    /**
     * The subclass comes from "t" in the JSON, not from T; the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T =
        json.decodeFromString(serializer(), requireNotNull(parcel.readString())) as T

    /**
     * The array is a TemplateData array at runtime whatever T is.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = arrayOfNulls<TemplateData>(size) as Array<T?>
  }

  companion object {
    /**
     * With ignoreUnknownKeys, a JSON key that no class declares is skipped instead of failing the
     * decode.
     */
    private val json = Json { ignoreUnknownKeys = true }
  }
}
