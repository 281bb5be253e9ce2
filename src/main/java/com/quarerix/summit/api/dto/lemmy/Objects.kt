/*
 * The server's records (v3 JSON API): people, communities, posts, comments, messages, their
 * counts, sites and languages. Property names are the JSON names in camel case; the client's
 * Gson maps them to the snake_case keys of the wire format.
 */
package com.quarerix.summit.api.dto.lemmy

import kotlinx.serialization.Serializable

/**
 * Properties with defaults take them only when the Kotlin constructor runs. kotlinx.serialization
 * runs it, fills any missing key with its default, and fails on a missing id, name, published or
 * actorId. Person has required parameters and therefore no no-argument constructor, so Gson builds
 * it without running the constructor. An absent local or other Boolean is then false and an absent
 * String is null, whatever the default says.
 */
@Serializable
data class Person(
    val id: PersonId,
    val name: String,
    val displayName: String? = null,
    val avatar: String? = null,
    val banned: Boolean = false,
    val published: String,
    val updated: String? = null,
    val actorId: String,
    val bio: String? = null,
    val local: Boolean = true,
    val banner: String? = null,
    val deleted: Boolean = false,
    val botAccount: Boolean = false,
    val banExpires: String? = null,
    val instanceId: InstanceId = 0,
) : java.io.Serializable

/**
 * Every flag defaults to false except local, which defaults to true, as on Person.
 */
@Serializable
data class Community(
    val id: CommunityId,
    val name: String,
    val title: String,
    val description: String? = null,
    val removed: Boolean = false,
    val published: String,
    val updated: String? = null,
    val deleted: Boolean = false,
    val nsfw: Boolean = false,
    val actorId: String,
    val local: Boolean = true,
    val icon: String? = null,
    val banner: String? = null,
    val hidden: Boolean = false,
    val postingRestrictedToMods: Boolean = false,
    val instanceId: InstanceId = 0,
) : java.io.Serializable

/**
 * Post keeps two separate pin flags, featuredCommunity and featuredLocal, both false by default.
 * url, body, altText and the thumbnail and embed fields are all nullable, so a post may carry any
 * mix of them or none. Only name, apId and published are required strings.
 */
@Serializable
data class Post(
    val id: PostId,
    val name: String,
    val url: String? = null,
    val body: String? = null,
    val creatorId: PersonId,
    val communityId: CommunityId,
    val removed: Boolean = false,
    val locked: Boolean = false,
    val published: String,
    val updated: String? = null,
    val deleted: Boolean = false,
    val nsfw: Boolean = false,
    val embedTitle: String? = null,
    val embedDescription: String? = null,
    val thumbnailUrl: String? = null,
    val apId: String,
    val local: Boolean = true,
    val embedVideoUrl: String? = null,
    val languageId: LanguageId = 0,
    val featuredCommunity: Boolean = false,
    val featuredLocal: Boolean = false,
    val urlContentType: String? = null,
    val altText: String? = null,
) : java.io.Serializable

/**
 * With path "0.12.57", comment 57 is a reply to comment 12, which replies to the post directly.
 * Splitting on dots gives three parts: the first is "0" and the last is the comment's own id, so a
 * top-level comment has exactly two parts.
 */
@Serializable
data class Comment(
    val id: CommentId,
    val creatorId: PersonId,
    val postId: PostId,
    val content: String,
    val removed: Boolean = false,
    val published: String,
    val updated: String? = null,
    val deleted: Boolean = false,
    val apId: String,
    val local: Boolean = true,
    /** Ids from the root down to this comment, dot-separated and starting with "0". */
    val path: String,
    val distinguished: Boolean = false,
    val languageId: LanguageId = 0,
) : java.io.Serializable

/**
 * creatorId and recipientId are PersonId, a Long, while the message's own id is an Int; read and
 * deleted default to false.
 */
@Serializable
data class PrivateMessage(
    val id: PrivateMessageId,
    val creatorId: PersonId,
    val recipientId: PersonId,
    val content: String,
    val deleted: Boolean = false,
    val read: Boolean = false,
    val published: String,
    val updated: String? = null,
    val apId: String,
    val local: Boolean = true,
) : java.io.Serializable

/**
 * Shares its five fields with PersonMention: a recipient, a comment, a read flag and a time. Its
 * view joins it with the comment, post, community and people.
 */
@Serializable
data class CommentReply(
    val id: CommentReplyId,
    val recipientId: PersonId,
    val commentId: CommentId,
    val read: Boolean = false,
    val published: String,
) : java.io.Serializable

@Serializable
data class PersonMention(
    val id: PersonMentionId,
    val recipientId: PersonId,
    val commentId: CommentId,
    val read: Boolean = false,
    val published: String,
) : java.io.Serializable

/**
 * score arrives as its own field; nothing here computes it from upvotes and downvotes.
 */
@Serializable
data class PostAggregates(
    val postId: PostId,
    val comments: Int = 0,
    val score: Int = 0,
    val upvotes: Int = 0,
    val downvotes: Int = 0,
    val published: String,
    val newestCommentTime: String? = null,
) : java.io.Serializable

@Serializable
data class CommentAggregates(
    val commentId: CommentId,
    val score: Int = 0,
    val upvotes: Int = 0,
    val downvotes: Int = 0,
    val published: String,
    val childCount: Int = 0,
) : java.io.Serializable

/**
 * subscribersLocal is a separate count from subscribers, and the four usersActive fields are
 * likewise independent Ints, all defaulting to 0.
 */
@Serializable
data class CommunityAggregates(
    val communityId: CommunityId,
    val subscribers: Int = 0,
    val posts: Int = 0,
    val comments: Int = 0,
    val published: String,
    val usersActiveDay: Int = 0,
    val usersActiveWeek: Int = 0,
    val usersActiveMonth: Int = 0,
    val usersActiveHalfYear: Int = 0,
    val subscribersLocal: Int = 0,
) : java.io.Serializable

@Serializable
data class PersonAggregates(
    val personId: PersonId,
    val postCount: Int = 0,
    val commentCount: Int = 0,
) : java.io.Serializable

@Serializable
data class SiteAggregates(
    val users: Int = 0,
    val posts: Int = 0,
    val comments: Int = 0,
    val communities: Int = 0,
    val usersActiveDay: Int = 0,
    val usersActiveWeek: Int = 0,
    val usersActiveMonth: Int = 0,
    val usersActiveHalfYear: Int = 0,
) : java.io.Serializable

@Serializable
data class Instance(
    val id: InstanceId,
    val domain: String,
    val published: String,
    val updated: String? = null,
    val software: String? = null,
    val version: String? = null,
) : java.io.Serializable

/**
 * Language is both java.io.Serializable and Parcelable. The Parcelable part is written out by hand
 * below, so a new property must be added to writeToParcel and createFromParcel together.
 */
@Serializable
data class Language(
    val id: LanguageId,
    val code: String,
    val name: String,
) : java.io.Serializable, android.os.Parcelable {
    // The language pickers' arguments carry languages as a Parcelable array.
    override fun describeContents(): Int = 0

    /**
     * Writes id, code and name in this order, and createFromParcel reads them back by position.
     * Both must keep the same order and the same types, here an Int followed by two Strings.
     */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(code)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<Language> =
            object : android.os.Parcelable.Creator<Language> {
                // readString returns String?. The !! holds because writeToParcel always writes the
                // non-null code and name; a parcel laid out any other way throws
                // NullPointerException here.
                override fun createFromParcel(source: android.os.Parcel): Language =
                    Language(source.readInt(), source.readString()!!, source.readString()!!)

                // Part of the Creator contract; every slot of the array starts as null.
                override fun newArray(size: Int): Array<Language?> = arrayOfNulls(size)
            }
    }
}

@Serializable
data class Site(
    val id: Int,
    val name: String,
    val sidebar: String? = null,
    val published: String,
    val updated: String? = null,
    val icon: String? = null,
    val banner: String? = null,
    val description: String? = null,
    val actorId: String,
    val instanceId: InstanceId = 0,
) : java.io.Serializable

/**
 * These setting defaults apply only when the constructor runs, for example hideModlogModNames
 * true, defaultTheme "browser" and registrationMode Open. The two enum fields decode by constant
 * name.
 */
@Serializable
data class LocalSite(
    val id: Int,
    val siteId: Int,
    val siteSetup: Boolean = true,
    val enableDownvotes: Boolean = true,
    val enableNsfw: Boolean = true,
    val communityCreationAdminOnly: Boolean = false,
    val requireEmailVerification: Boolean = false,
    val applicationQuestion: String? = null,
    val privateInstance: Boolean = false,
    val defaultTheme: String = "browser",
    val defaultPostListingType: ListingType = ListingType.Local,
    val legalInformation: String? = null,
    val hideModlogModNames: Boolean = true,
    val applicationEmailAdmins: Boolean = false,
    val captchaEnabled: Boolean = false,
    val captchaDifficulty: String = "medium",
    val registrationMode: RegistrationMode = RegistrationMode.Open,
    val published: String,
) : java.io.Serializable

/**
 * admin here is a separate Boolean from PersonView.isAdmin and from the creatorIsAdmin flags on
 * the views.
 */
@Serializable
data class LocalUser(
    val id: Int,
    val personId: PersonId,
    val email: String? = null,
    val showNsfw: Boolean = false,
    val theme: String = "browser",
    val defaultSortType: SortType = SortType.Active,
    val defaultListingType: ListingType = ListingType.Local,
    val interfaceLanguage: String = "browser",
    val showAvatars: Boolean = true,
    val sendNotificationsToEmail: Boolean = false,
    val showScores: Boolean = true,
    val showBotAccounts: Boolean = true,
    val showReadPosts: Boolean = true,
    val emailVerified: Boolean = false,
    val acceptedApplication: Boolean = true,
    val openLinksInNewTab: Boolean = false,
    val blurNsfw: Boolean = true,
    val admin: Boolean = false,
) : java.io.Serializable

/**
 * adminId and denyReason are nullable with null defaults; localUserId is a plain Int, not one of
 * the id aliases.
 */
@Serializable
data class RegistrationApplication(
    val id: RegistrationApplicationId,
    val localUserId: Int,
    val answer: String,
    val adminId: PersonId? = null,
    val denyReason: String? = null,
    val published: String,
) : java.io.Serializable

/**
 * Keeps its own originalPostName, originalPostUrl and originalPostBody strings apart from the Post
 * that PostReportView nests; resolverId is nullable beside resolved.
 */
@Serializable
data class PostReport(
    val id: PostReportId,
    val creatorId: PersonId,
    val postId: PostId,
    val originalPostName: String,
    val originalPostUrl: String? = null,
    val originalPostBody: String? = null,
    val reason: String,
    val resolved: Boolean = false,
    val resolverId: PersonId? = null,
    val published: String,
    val updated: String? = null,
) : java.io.Serializable

@Serializable
data class CommentReport(
    val id: CommentReportId,
    val creatorId: PersonId,
    val commentId: CommentId,
    val originalCommentText: String,
    val reason: String,
    val resolved: Boolean = false,
    val resolverId: PersonId? = null,
    val published: String,
    val updated: String? = null,
) : java.io.Serializable

@Serializable
data class PrivateMessageReport(
    val id: PrivateMessageReportId,
    val creatorId: PersonId,
    val privateMessageId: PrivateMessageId,
    val originalPmText: String,
    val reason: String,
    val resolved: Boolean = false,
    val resolverId: PersonId? = null,
    val published: String,
    val updated: String? = null,
) : java.io.Serializable

/**
 * localUserId is nullable and defaults to null, while the two pictrs strings and published are
 * required.
 */
@Serializable
data class LocalImage(
    val localUserId: Int? = null,
    val pictrsAlias: String,
    val pictrsDeleteToken: String,
    val published: String,
) : java.io.Serializable

@Serializable
data class CaptchaResponse(
    /** A PNG image, base64 encoded. */
    val png: String,
    /** A WAV of the answer, base64 encoded. */
    val wav: String? = null,
    /** The key to send back with the answer. */
    val uuid: String,
) : java.io.Serializable

/**
 * All three lists default to empty, so Kotlin emits a no-argument constructor and Gson leaves any
 * missing list empty rather than null.
 */
@Serializable
data class FederatedInstances(
    val linked: List<Instance> = emptyList(),
    val allowed: List<Instance> = emptyList(),
    val blocked: List<Instance> = emptyList(),
) : java.io.Serializable

@Serializable
data class ImageFile(
    val file: String,
    val deleteToken: String,
) : java.io.Serializable
