/*
 * Ids and enumerations of the server's v3 JSON API. The constants are sent and read under their
 * own names (for example "TopDay", "Subscribed", "ModRemovePost").
 */
package com.quarerix.summit.api.dto.lemmy

import kotlinx.serialization.Serializable

/**
 * Typealiases add no type checking: PostId and CommentId are both Int, so passing one where the
 * other belongs still compiles. PersonId alone is a Long, so it needs a conversion to mix with the
 * rest.
 */
typealias PostId = Int
typealias CommentId = Int
typealias CommunityId = Int
typealias PersonId = Long
typealias InstanceId = Int
typealias LanguageId = Int
typealias PrivateMessageId = Int
typealias CommentReplyId = Int
typealias PersonMentionId = Int
typealias PostReportId = Int
typealias CommentReportId = Int
typealias PrivateMessageReportId = Int
typealias RegistrationApplicationId = Int

/**
 * Constants are sent by name, not by ordinal, so reordering them is harmless but renaming one
 * changes the wire string. A name with no matching constant cannot decode into one.
 */
@Serializable
enum class SortType {
    Active,
    Hot,
    New,
    Old,
    TopDay,
    TopWeek,
    TopMonth,
    TopYear,
    TopAll,
    MostComments,
    NewComments,
    TopHour,
    TopSixHour,
    TopTwelveHour,
    TopThreeMonths,
    TopSixMonths,
    TopNineMonths,
    Controversial,
    Scaled,
}

@Serializable
enum class CommentSortType {
    Hot,
    Top,
    New,
    Old,
    Controversial,
}

@Serializable
enum class ListingType {
    All,
    Local,
    Subscribed,
    ModeratorView,
}

@Serializable
enum class SubscribedType {
    Subscribed,
    NotSubscribed,
    Pending,
}

@Serializable
enum class SearchType {
    All,
    Comments,
    Posts,
    Communities,
    Users,
    Url,
}

@Serializable
enum class PostFeatureType {
    Local,
    Community,
}

@Serializable
enum class RegistrationMode {
    Closed,
    RequireApplication,
    Open,
}

/**
 * All is a filter value; the other fifteen constants match the modlog record types and the fifteen
 * lists of GetModlogResponse.
 */
@Serializable
enum class ModlogActionType {
    All,
    ModRemovePost,
    ModLockPost,
    ModFeaturePost,
    ModRemoveComment,
    ModRemoveCommunity,
    ModBanFromCommunity,
    ModAddCommunity,
    ModTransferCommunity,
    ModAdd,
    ModBan,
    ModHideCommunity,
    AdminPurgePerson,
    AdminPurgeCommunity,
    AdminPurgePost,
    AdminPurgeComment,
}
