package com.quarerix.summit.models

import android.os.Parcel
import android.os.Parcelable
import com.quarerix.summit.api.dto.lemmy.Community
import com.quarerix.summit.api.dto.lemmy.Person
import com.quarerix.summit.api.dto.lemmy.Post
import com.quarerix.summit.api.dto.lemmy.PostAggregates
import com.quarerix.summit.api.dto.lemmy.SubscribedType
import com.quarerix.summit.models.processed.PostTag
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * A post as the app shows it: the server's post view plus what the app worked out from it, the
 * title without its bracketed tags and those tags (PostTitleTagParser; both stay empty when tag
 * extraction is off). Parcels carry the post as JSON.
 */
@Serializable
data class PostView(
    @JvmField val post: Post,
    val creator: Person,
    val community: Community,
    val creatorBannedFromCommunity: Boolean = false,
    val creatorIsModerator: Boolean = false,
    val creatorIsAdmin: Boolean = false,
    val counts: PostAggregates,
    val subscribed: SubscribedType = SubscribedType.NotSubscribed,
    val saved: Boolean = false,
    val read: Boolean = false,
    val creatorBlocked: Boolean = false,
    val myVote: Int? = null,
    val unreadComments: Int = 0,
    val strippedTitle: String? = null,
    val tags: List<PostTag> = emptyList(),
) : Parcelable {

  fun getPost(): Post = post

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(json.encodeToString(serializer(), this))
  }

  companion object {
    private val json = Json { ignoreUnknownKeys = true }

    /** The post of the server's [postView], as the screens that take a post are handed it. */
    @JvmStatic
    fun of(postView: com.quarerix.summit.api.dto.lemmy.PostView): PostView =
        PostView(post = postView.post, creator = postView.creator, community = postView.community, counts = postView.counts)

    @JvmField
    val CREATOR: Parcelable.Creator<PostView> =
        object : Parcelable.Creator<PostView> {
          override fun createFromParcel(parcel: Parcel): PostView =
              json.decodeFromString(serializer(), requireNotNull(parcel.readString()))

          override fun newArray(size: Int): Array<PostView?> = arrayOfNulls(size)
        }
  }
}
