package com.quarerix.summit.lemmy

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.quarerix.summit.fdroid.R
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * A feed of posts: one community by name, one of the instance-wide feeds (local, all, subscribed,
 * moderated), all subscriptions across accounts, or a user-made multi-community.
 *
 * Stored as JSON with the subtype under the key "t" (see ClassDiscriminatorAnnotation).
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("t")
sealed class CommunityRef : PageRef {

  /** The name without the instance, as shown in lists that show the instance separately. */
  fun getName(context: Context): String =
      when (this) {
        is Local -> context.getString(R.string.local)
        is All -> context.getString(R.string.all)
        is CommunityRefByName -> name
        is Subscribed -> context.getString(R.string.subscribed)
        is MultiCommunity -> name
        is ModeratedCommunities -> context.getString(R.string.moderated_communities)
        is AllSubscribed -> context.getString(R.string.all_subscribed)
      }

  override fun describeContents(): Int = 0

  /** The local feed of [instance]; a null instance means the current account's instance. */
  @Serializable
  @SerialName("2")
  data class Local(@JvmField val instance: String?) : CommunityRef() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(instance)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Local> =
          object : Parcelable.Creator<Local> {
            override fun createFromParcel(parcel: Parcel): Local = Local(parcel.readString())

            override fun newArray(size: Int): Array<Local?> = arrayOfNulls(size)
          }
    }
  }

  /** Every post known to [instance]; a null instance means the current account's instance. */
  @Serializable
  @SerialName("3")
  data class All(@JvmField val instance: String?) : CommunityRef() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(instance)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<All> =
          object : Parcelable.Creator<All> {
            override fun createFromParcel(parcel: Parcel): All = All(parcel.readString())

            override fun newArray(size: Int): Array<All?> = arrayOfNulls(size)
          }
    }
  }

  /** One community, named as on its home [instance]. */
  @Serializable
  @SerialName("1")
  data class CommunityRefByName(@JvmField val name: String, @JvmField val instance: String?) :
      CommunityRef() {

    /** "name@instance", the form used in links and mentions. */
    val fullName: String
      get() = "$name@$instance"

    /** How a server is asked for it: by its name alone when no instance is given, else by [fullName]. */
    fun fullNameOrName(): String = if (instance == null) name else fullName

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // CommunityRefByNameCreator reads name, then instance.
      dest.writeString(name)
      dest.writeString(instance)
    }

    companion object {
      @Suppress("UNCHECKED_CAST")
      @JvmField
      val CREATOR: Parcelable.Creator<CommunityRefByName> =
          CommunityRefByNameCreator() as Parcelable.Creator<CommunityRefByName>
    }
  }

  /** The subscribed feed of the account on [instance]; null means the current account. */
  @Serializable
  @SerialName("5")
  data class Subscribed(@JvmField val instance: String?) : CommunityRef() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(instance)
    }

    companion object {
      @Suppress("UNCHECKED_CAST")
      @JvmField
      val CREATOR: Parcelable.Creator<Subscribed> =
          SubscribedCreator() as Parcelable.Creator<Subscribed>
    }
  }

  /** A user-made feed that merges the posts of several communities. */
  @Serializable
  @SerialName("6")
  data class MultiCommunity(
      @JvmField val name: String,
      @JvmField val icon: String?,
      @JvmField val communities: List<CommunityRefByName>,
  ) : CommunityRef() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
      // MultiCommunityCreator reads name, icon, the count, then each community inline.
      dest.writeString(name)
      dest.writeString(icon)
      dest.writeInt(communities.size)
      for (community in communities) {
        community.writeToParcel(dest, flags)
      }
    }

    companion object {
      @Suppress("UNCHECKED_CAST")
      @JvmField
      val CREATOR: Parcelable.Creator<MultiCommunity> =
          MultiCommunityCreator() as Parcelable.Creator<MultiCommunity>
    }
  }

  /** The communities the account on [instance] moderates; null means the current account. */
  @Serializable
  @SerialName("7")
  data class ModeratedCommunities(@JvmField val instance: String?) : CommunityRef() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(instance)
    }

    companion object {
      @Suppress("UNCHECKED_CAST")
      @JvmField
      val CREATOR: Parcelable.Creator<ModeratedCommunities> =
          ModeratedCommunitiesCreator() as Parcelable.Creator<ModeratedCommunities>
    }
  }

  /** The subscriptions of every signed-in account, merged into one feed. */
  @Serializable
  @SerialName("4")
  class AllSubscribed : CommunityRef() {
    override fun equals(other: Any?): Boolean = other is AllSubscribed

    override fun hashCode(): Int = AllSubscribed::class.java.name.hashCode()

    override fun toString(): String = "AllSubscribed()"

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // Nothing to write: the feed has no state, the creator builds a fresh one.
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<AllSubscribed> =
          object : Parcelable.Creator<AllSubscribed> {
            override fun createFromParcel(parcel: Parcel): AllSubscribed = AllSubscribed()

            override fun newArray(size: Int): Array<AllSubscribed?> = arrayOfNulls(size)
          }
    }
  }
}
