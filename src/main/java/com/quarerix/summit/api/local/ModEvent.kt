/*
 * Models each moderation-log entry as one subclass of a sealed event type that both
 * kotlinx.serialization and Java serialization can store, and builds these events from a
 * GetModlogResponse. toModEvents walks every per-action list of the response in a fixed order. It
 * turns each row into its event with a prefixed id, an epoch-millisecond time from epochMs and an
 * undo flag taken from the row's own flag, then sorts the whole list newest first. Each subclass
 * fixes actionType and modlogActionType through default values, so the mapping passes only what
 * the row holds. localDate reuses epochMs to turn a server timestamp into the user's calendar day.
 */
package com.quarerix.summit.api.local

import com.quarerix.summit.api.dto.lemmy.Comment
import com.quarerix.summit.api.dto.lemmy.Community
import com.quarerix.summit.api.dto.lemmy.GetModlogResponse
import com.quarerix.summit.api.dto.lemmy.ModlogActionType
import com.quarerix.summit.api.dto.lemmy.Person
import com.quarerix.summit.api.dto.lemmy.Post
import java.time.Instant
import java.time.ZoneId
import kotlinx.serialization.Serializable

/**
 * One entry of an instance's moderation log, as the mod log screens show it. [id] is unique
 * within a log; [ts] is when it happened (epoch ms); [agent] is the moderator or admin, null when
 * the instance hides their names; [isUndo] is true when the action was taken back (restored,
 * unlocked, unbanned, ...).
 */
@Serializable
sealed class ModEvent : java.io.Serializable {
    /**
     * toModEvents builds the id as the action kind plus the row's id, so the same row number under
     * two kinds still gives two ids: ModBan row 12 becomes "ModBan-12" and ModAdd row 12 becomes
     * "ModAdd-12".
     */
    abstract val id: String
    /**
     * Comes from epochMs, which appends "Z" to a timestamp that neither ends in "Z" nor contains
     * '+', so Instant.parse reads a zone-less server time as UTC. toModEvents sorts on this value.
     */
    abstract val ts: Long
    /**
     * Set only by each subclass's default value, never read from the log row. For example,
     * ModBanViewEvent gives Admin and ModBanFromCommunityViewEvent gives Mod.
     */
    abstract val actionType: ActionType
    /**
     * AdminFeaturePostViewEvent and ModFeaturePostViewEvent both use ModFeaturePost here, so only
     * actionType tells the two apart.
     */
    abstract val modlogActionType: ModlogActionType
    /**
     * For hidden-community and purge entries, toModEvents fills this from the row's admin field;
     * for all the others it uses the moderator field.
     */
    abstract val agent: Person?
    abstract val reason: String?
    abstract val isUndo: Boolean

    @Serializable
    data class ModRemovePostViewEvent(
        override val id: String,
        override val ts: Long,
        override val agent: Person?,
        override val reason: String?,
        override val isUndo: Boolean,
        val post: Post,
        val community: Community,
        override val actionType: ActionType = ActionType.Mod,
        override val modlogActionType: ModlogActionType = ModlogActionType.ModRemovePost,
    ) : ModEvent()

    /**
     * toModEvents passes no reason for locks, so reason keeps its null default; isUndo is the
     * negated locked flag.
     */
    @Serializable
    data class ModLockPostViewEvent(
        override val id: String,
        override val ts: Long,
        override val agent: Person?,
        override val isUndo: Boolean,
        val post: Post,
        val community: Community,
        override val reason: String? = null,
        override val actionType: ActionType = ActionType.Mod,
        override val modlogActionType: ModlogActionType = ModlogActionType.ModLockPost,
    ) : ModEvent()

    /**
     * Built when the row's isFeaturedCommunity is true, meaning a feature inside one community by
     * its moderator.
     */
    @Serializable
    data class ModFeaturePostViewEvent(
        override val id: String,
        override val ts: Long,
        override val agent: Person?,
        override val isUndo: Boolean,
        val post: Post,
        val community: Community,
        override val reason: String? = null,
        override val actionType: ActionType = ActionType.Mod,
        override val modlogActionType: ModlogActionType = ModlogActionType.ModFeaturePost,
    ) : ModEvent()

    /** A post featured (or unfeatured) on the whole instance by an admin. */
    @Serializable
    data class AdminFeaturePostViewEvent(
        override val id: String,
        override val ts: Long,
        override val agent: Person?,
        override val isUndo: Boolean,
        val post: Post,
        val community: Community,
        override val reason: String? = null,
        override val actionType: ActionType = ActionType.Admin,
        override val modlogActionType: ModlogActionType = ModlogActionType.ModFeaturePost,
    ) : ModEvent()

    /**
     * Carries the commenter apart from agent: the commenter wrote the comment and the agent
     * removed it.
     */
    @Serializable
    data class ModRemoveCommentViewEvent(
        override val id: String,
        override val ts: Long,
        override val agent: Person?,
        override val reason: String?,
        override val isUndo: Boolean,
        val comment: Comment,
        val commenter: Person,
        val post: Post,
        val community: Community,
        override val actionType: ActionType = ActionType.Mod,
        override val modlogActionType: ModlogActionType = ModlogActionType.ModRemoveComment,
    ) : ModEvent()

    /**
     * Defaults to Admin even though its modlogActionType begins with Mod.
     */
    @Serializable
    data class ModRemoveCommunityViewEvent(
        override val id: String,
        override val ts: Long,
        override val agent: Person?,
        override val reason: String?,
        override val isUndo: Boolean,
        val community: Community,
        override val actionType: ActionType = ActionType.Admin,
        override val modlogActionType: ModlogActionType = ModlogActionType.ModRemoveCommunity,
    ) : ModEvent()

    /**
     * expires is kept as the server's string and is not parsed into epoch milliseconds the way ts
     * is.
     */
    @Serializable
    data class ModBanFromCommunityViewEvent(
        override val id: String,
        override val ts: Long,
        override val agent: Person?,
        override val reason: String?,
        override val isUndo: Boolean,
        val bannedPerson: Person,
        val community: Community,
        val expires: String?,
        override val actionType: ActionType = ActionType.Mod,
        override val modlogActionType: ModlogActionType = ModlogActionType.ModBanFromCommunity,
    ) : ModEvent()

    /**
     * The instance-wide ban: Admin by default, and it has no community.
     */
    @Serializable
    data class ModBanViewEvent(
        override val id: String,
        override val ts: Long,
        override val agent: Person?,
        override val reason: String?,
        override val isUndo: Boolean,
        val bannedPerson: Person,
        val expires: String?,
        override val actionType: ActionType = ActionType.Admin,
        override val modlogActionType: ModlogActionType = ModlogActionType.ModBan,
    ) : ModEvent()

    /**
     * toModEvents passes the row's removed flag as isUndo without negating it, because this row
     * records whether the person was removed as moderator rather than added.
     */
    @Serializable
    data class ModAddCommunityViewEvent(
        override val id: String,
        override val ts: Long,
        override val agent: Person?,
        override val isUndo: Boolean,
        val moddedPerson: Person,
        val community: Community,
        override val reason: String? = null,
        override val actionType: ActionType = ActionType.Mod,
        override val modlogActionType: ModlogActionType = ModlogActionType.ModAddCommunity,
    ) : ModEvent()

    /**
     * A transfer is never marked as undone: toModEvents reads neither an undo flag nor a reason,
     * so both keep their defaults.
     */
    @Serializable
    data class ModTransferCommunityViewEvent(
        override val id: String,
        override val ts: Long,
        override val agent: Person?,
        val moddedPerson: Person,
        val community: Community,
        override val isUndo: Boolean = false,
        override val reason: String? = null,
        override val actionType: ActionType = ActionType.Mod,
        override val modlogActionType: ModlogActionType = ModlogActionType.ModTransferCommunity,
    ) : ModEvent()

    /**
     * Like ModAddCommunityViewEvent but without a community and Admin by default; isUndo is again
     * the row's removed flag, not negated.
     */
    @Serializable
    data class ModAddViewEvent(
        override val id: String,
        override val ts: Long,
        override val agent: Person?,
        override val isUndo: Boolean,
        val moddedPerson: Person,
        override val reason: String? = null,
        override val actionType: ActionType = ActionType.Admin,
        override val modlogActionType: ModlogActionType = ModlogActionType.ModAdd,
    ) : ModEvent()

    /**
     * isUndo is the negated hidden flag, so a row with hidden = false reads as a community shown
     * again.
     */
    @Serializable
    data class ModHideCommunityViewEvent(
        override val id: String,
        override val ts: Long,
        override val agent: Person?,
        override val reason: String?,
        override val isUndo: Boolean,
        val community: Community,
        override val actionType: ActionType = ActionType.Admin,
        override val modlogActionType: ModlogActionType = ModlogActionType.ModHideCommunity,
    ) : ModEvent()

    /**
     * Purge events default isUndo to false, and toModEvents gives them only an id, a time, the
     * admin and a reason.
     */
    @Serializable
    data class AdminPurgePersonViewEvent(
        override val id: String,
        override val ts: Long,
        override val agent: Person?,
        override val reason: String?,
        override val isUndo: Boolean = false,
        override val actionType: ActionType = ActionType.Admin,
        override val modlogActionType: ModlogActionType = ModlogActionType.AdminPurgePerson,
    ) : ModEvent()

    @Serializable
    data class AdminPurgeCommunityViewEvent(
        override val id: String,
        override val ts: Long,
        override val agent: Person?,
        override val reason: String?,
        override val isUndo: Boolean = false,
        override val actionType: ActionType = ActionType.Admin,
        override val modlogActionType: ModlogActionType = ModlogActionType.AdminPurgeCommunity,
    ) : ModEvent()

    /**
     * Of the purged post, only the community it was in is kept.
     */
    @Serializable
    data class AdminPurgePostViewEvent(
        override val id: String,
        override val ts: Long,
        override val agent: Person?,
        override val reason: String?,
        val community: Community,
        override val isUndo: Boolean = false,
        override val actionType: ActionType = ActionType.Admin,
        override val modlogActionType: ModlogActionType = ModlogActionType.AdminPurgePost,
    ) : ModEvent()

    /**
     * Of the purged comment, only the post it was under is kept.
     */
    @Serializable
    data class AdminPurgeCommentViewEvent(
        override val id: String,
        override val ts: Long,
        override val agent: Person?,
        override val reason: String?,
        val post: Post,
        override val isUndo: Boolean = false,
        override val actionType: ActionType = ActionType.Admin,
        override val modlogActionType: ModlogActionType = ModlogActionType.AdminPurgeComment,
    ) : ModEvent()
}

/** The epoch milliseconds of a server timestamp, which may lack its zone (UTC). */
internal fun epochMs(timestamp: String): Long =
    Instant.parse(if (timestamp.endsWith("Z") || timestamp.contains('+')) timestamp else timestamp + "Z").toEpochMilli()

/** The calendar day, where the user is, of a server timestamp (yyyy-MM-dd). */
fun localDate(timestamp: String): String =
    Instant.ofEpochMilli(epochMs(timestamp)).atZone(ZoneId.systemDefault()).toLocalDate().toString()

/** Every entry of the log, newest first. */
fun GetModlogResponse.toModEvents(): List<ModEvent> {
    // One mutable list collects every kind; each mapTo appends in turn, so until the final sort
    // the list follows this block order.
    val events = mutableListOf<ModEvent>()
    removedPosts.mapTo(events) {
        val r = it.modRemovePost
        // Example: a row with removed = false gives isUndo = true, so the entry shows as the post
        // being restored.
        ModEvent.ModRemovePostViewEvent("ModRemovePost-${r.id}", epochMs(r.when_), it.moderator, r.reason, !r.removed, it.post, it.community)
    }
    lockedPosts.mapTo(events) {
        val r = it.modLockPost
        ModEvent.ModLockPostViewEvent("ModLockPost-${r.id}", epochMs(r.when_), it.moderator, !r.locked, it.post, it.community)
    }
    featuredPosts.mapTo(events) {
        val r = it.modFeaturePost
        // Both branches read the same row and use the same "ModFeaturePost-" id prefix; only the
        // subclass changes. When the flag is false the feature is instance-wide and the event is
        // the Admin kind.
        if (r.isFeaturedCommunity) {
            ModEvent.ModFeaturePostViewEvent("ModFeaturePost-${r.id}", epochMs(r.when_), it.moderator, !r.featured, it.post, it.community)
        } else {
            ModEvent.AdminFeaturePostViewEvent("ModFeaturePost-${r.id}", epochMs(r.when_), it.moderator, !r.featured, it.post, it.community)
        }
    }
    removedComments.mapTo(events) {
        val r = it.modRemoveComment
        ModEvent.ModRemoveCommentViewEvent(
            "ModRemoveComment-${r.id}", epochMs(r.when_), it.moderator, r.reason, !r.removed,
            it.comment, it.commenter, it.post, it.community,
        )
    }
    removedCommunities.mapTo(events) {
        val r = it.modRemoveCommunity
        ModEvent.ModRemoveCommunityViewEvent("ModRemoveCommunity-${r.id}", epochMs(r.when_), it.moderator, r.reason, !r.removed, it.community)
    }
    bannedFromCommunity.mapTo(events) {
        val r = it.modBanFromCommunity
        ModEvent.ModBanFromCommunityViewEvent(
            "ModBanFromCommunity-${r.id}", epochMs(r.when_), it.moderator, r.reason, !r.banned,
            it.bannedPerson, it.community, r.expires,
        )
    }
    banned.mapTo(events) {
        val r = it.modBan
        ModEvent.ModBanViewEvent("ModBan-${r.id}", epochMs(r.when_), it.moderator, r.reason, !r.banned, it.bannedPerson, r.expires)
    }
    addedToCommunity.mapTo(events) {
        val r = it.modAddCommunity
        // The removed flag goes in unchanged: true means the person lost the moderator role, and
        // that is what counts as the undo here.
        ModEvent.ModAddCommunityViewEvent("ModAddCommunity-${r.id}", epochMs(r.when_), it.moderator, r.removed, it.moddedPerson, it.community)
    }
    transferredToCommunity.mapTo(events) {
        val r = it.modTransferCommunity
        // No undo flag or reason is read, so every transfer appears as a plain forward action.
        ModEvent.ModTransferCommunityViewEvent("ModTransferCommunity-${r.id}", epochMs(r.when_), it.moderator, it.moddedPerson, it.community)
    }
    added.mapTo(events) {
        val r = it.modAdd
        ModEvent.ModAddViewEvent("ModAdd-${r.id}", epochMs(r.when_), it.moderator, r.removed, it.moddedPerson)
    }
    hiddenCommunities.mapTo(events) {
        val r = it.modHideCommunity
        // Hiding uses the row's admin, not a moderator, as the agent.
        ModEvent.ModHideCommunityViewEvent("ModHideCommunity-${r.id}", epochMs(r.when_), it.admin, r.reason, !r.hidden, it.community)
    }
    adminPurgedPersons.mapTo(events) {
        val r = it.adminPurgePerson
        // Purges have no subject person, post or comment to show; only the admin and the reason
        // are carried over.
        ModEvent.AdminPurgePersonViewEvent("AdminPurgePerson-${r.id}", epochMs(r.when_), it.admin, r.reason)
    }
    adminPurgedCommunities.mapTo(events) {
        val r = it.adminPurgeCommunity
        ModEvent.AdminPurgeCommunityViewEvent("AdminPurgeCommunity-${r.id}", epochMs(r.when_), it.admin, r.reason)
    }
    adminPurgedPosts.mapTo(events) {
        val r = it.adminPurgePost
        ModEvent.AdminPurgePostViewEvent("AdminPurgePost-${r.id}", epochMs(r.when_), it.admin, r.reason, it.community)
    }
    adminPurgedComments.mapTo(events) {
        val r = it.adminPurgeComment
        ModEvent.AdminPurgeCommentViewEvent("AdminPurgeComment-${r.id}", epochMs(r.when_), it.admin, r.reason, it.post)
    }
    // Kotlin's sortedByDescending is stable, so entries with equal ts keep their block order; a
    // post removal and a lock in the same millisecond list the removal first.
    return events.sortedByDescending { it.ts }
}
