/*
 * Overrides a set of LemmyApiV3Adapter calls so they reach a server's v4 endpoints through apiV4,
 * while the calls not overridden here still take the inherited v3 path. Each override follows the
 * same route. First, convert or banForm turns the v3 form into a JSON map. Next, the matching
 * LemmyApiV4 Call is wrapped in a supplier for retrofitErrorHandler. Finally, Result.map rebuilds
 * the v3 response with the private toV3 and counts extension functions at the bottom of the file.
 * Where the v4 reply lacks a v3 field, such as the block state, the value is taken from the form
 * that was sent.
 */
package com.quarerix.summit.api

import com.google.gson.Gson
import com.google.gson.ToNumberPolicy
import com.quarerix.summit.api.dto.lemmy.ApproveRegistrationApplication
import com.quarerix.summit.api.dto.lemmy.BanFromCommunity
import com.quarerix.summit.api.dto.lemmy.BanFromCommunityResponse
import com.quarerix.summit.api.dto.lemmy.BanPerson
import com.quarerix.summit.api.dto.lemmy.BanPersonResponse
import com.quarerix.summit.api.dto.lemmy.BlockCommunity
import com.quarerix.summit.api.dto.lemmy.BlockCommunityResponse
import com.quarerix.summit.api.dto.lemmy.BlockInstance
import com.quarerix.summit.api.dto.lemmy.BlockInstanceResponse
import com.quarerix.summit.api.dto.lemmy.BlockPerson
import com.quarerix.summit.api.dto.lemmy.BlockPersonResponse
import com.quarerix.summit.api.dto.lemmy.ChangePassword
import com.quarerix.summit.api.dto.lemmy.CommentAggregates
import com.quarerix.summit.api.dto.lemmy.CommentReportResponse
import com.quarerix.summit.api.dto.lemmy.CommentResponse
import com.quarerix.summit.api.dto.lemmy.CommunityAggregates
import com.quarerix.summit.api.dto.lemmy.CommunityResponse
import com.quarerix.summit.api.dto.lemmy.CreateComment
import com.quarerix.summit.api.dto.lemmy.CreateCommentReport
import com.quarerix.summit.api.dto.lemmy.CreateCommunity
import com.quarerix.summit.api.dto.lemmy.CreatePost
import com.quarerix.summit.api.dto.lemmy.CreatePostReport
import com.quarerix.summit.api.dto.lemmy.LoginResponse
import com.quarerix.summit.api.dto.lemmy.PersonAggregates
import com.quarerix.summit.api.dto.lemmy.PostAggregates
import com.quarerix.summit.api.dto.lemmy.PostReportResponse
import com.quarerix.summit.api.dto.lemmy.PostResponse
import com.quarerix.summit.api.dto.lemmy.RegistrationApplicationResponse
import com.quarerix.summit.api.dto.lemmy.SubscribedType
import com.quarerix.summit.api.dto.lemmy.v4.models.CommunityActions
import com.quarerix.summit.api.dto.lemmy.v4.models.CommunityFollowerState
import com.quarerix.summit.api.dto.lemmy.v4.models.PersonResponse
import com.quarerix.summit.api.dto.lemmy.v4.models.SuccessResponse
import com.quarerix.summit.api.dto.lemmy.v4.models.Comment as CommentV4
import com.quarerix.summit.api.dto.lemmy.v4.models.CommentReportResponse as CommentReportResponseV4
import com.quarerix.summit.api.dto.lemmy.v4.models.CommentResponse as CommentResponseV4
import com.quarerix.summit.api.dto.lemmy.v4.models.CommunityResponse as CommunityResponseV4
import com.quarerix.summit.api.dto.lemmy.v4.models.PostReportResponse as PostReportResponseV4
import com.quarerix.summit.api.dto.lemmy.v4.models.PostResponse as PostResponseV4
import com.quarerix.summit.api.dto.lemmy.v4.models.RegistrationApplicationResponse as RegistrationApplicationResponseV4
import com.quarerix.summit.api.dto.lemmy.v4.models.CommentReportView as CommentReportViewV4
import com.quarerix.summit.api.dto.lemmy.v4.models.CommentView as CommentViewV4
import com.quarerix.summit.api.dto.lemmy.v4.models.Community as CommunityV4
import com.quarerix.summit.api.dto.lemmy.v4.models.CommunityView as CommunityViewV4
import com.quarerix.summit.api.dto.lemmy.v4.models.LocalUser as LocalUserV4
import com.quarerix.summit.api.dto.lemmy.v4.models.Person as PersonV4
import com.quarerix.summit.api.dto.lemmy.v4.models.PersonView as PersonViewV4
import com.quarerix.summit.api.dto.lemmy.v4.models.Post as PostV4
import com.quarerix.summit.api.dto.lemmy.v4.models.PostReportView as PostReportViewV4
import com.quarerix.summit.api.dto.lemmy.v4.models.PostView as PostViewV4
import com.quarerix.summit.api.dto.lemmy.v4.models.RegistrationApplicationView as RegistrationApplicationViewV4
import com.quarerix.summit.api.dto.lemmy.CommentReportView
import com.quarerix.summit.api.dto.lemmy.CommentView
import com.quarerix.summit.api.dto.lemmy.Comment
import com.quarerix.summit.api.dto.lemmy.Community
import com.quarerix.summit.api.dto.lemmy.CommunityView
import com.quarerix.summit.api.dto.lemmy.LocalUser
import com.quarerix.summit.api.dto.lemmy.Person
import com.quarerix.summit.api.dto.lemmy.PersonView
import com.quarerix.summit.api.dto.lemmy.Post
import com.quarerix.summit.api.dto.lemmy.PostReport
import com.quarerix.summit.api.dto.lemmy.PostReportView
import com.quarerix.summit.api.dto.lemmy.PostView
import com.quarerix.summit.api.dto.lemmy.RegistrationApplication
import com.quarerix.summit.api.dto.lemmy.RegistrationApplicationView

/**
 * Speaks to servers from version 1.0 on. They still answer the v3 API, which this adapter keeps
 * for every other call; the calls below go to their v4 API instead. Each takes the v3 form, sends
 * it as the v4 JSON (renaming the fields whose names changed) and turns the v4 answer back into
 * the v3 records the app reads: v4 folds the counts into the records and tells the asking user's
 * own state as timestamped actions.
 */
class LemmyApiV4Adapter(
    api: LemmyApiV3,
    private val apiV4: LemmyApiV4,
    private val gson: Gson,
    baseUrl: String,
) : LemmyApiV3Adapter(api, gson, baseUrl) {

    /**
     * The reply already has the v3 LoginResponse shape, so only the form is converted, with no
     * renames, and nothing is mapped.
     */
    override suspend fun changePassword(authorization: String?, form: ChangePassword): Result<LoginResponse> =
        retrofitErrorHandler(LemmyApiV4AdapterChangePasswordSupplier(apiV4.changePassword(authorization, convert(form))))

    /**
     * The v4 reply carries the person but not the block state, so the response echoes form.block.
     * A failure from retrofitErrorHandler passes through map unchanged.
     */
    override suspend fun blockPerson(authorization: String?, form: BlockPerson): Result<BlockPersonResponse> =
        retrofitErrorHandler<PersonResponse>(LemmyApiV4AdapterBlockPersonSupplier(apiV4.blockPerson(authorization, convert(form))))
            .map { BlockPersonResponse(it.personView.toV3(), form.block) }

    override suspend fun blockCommunity(authorization: String?, form: BlockCommunity): Result<BlockCommunityResponse> =
        retrofitErrorHandler<CommunityResponseV4>(
            LemmyApiV4AdapterBlockCommunitySupplier(apiV4.blockCommunity(authorization, convert(form))),
        ).map { BlockCommunityResponse(it.communityView.toV3(), form.block) }

    /**
     * SuccessResponse adds nothing the v3 record needs, so on success the result is built from
     * form.block alone.
     */
    override suspend fun blockInstance(authorization: String?, form: BlockInstance): Result<BlockInstanceResponse> =
        retrofitErrorHandler<SuccessResponse>(LemmyApiV4AdapterBlockInstanceSupplier(apiV4.blockInstance(authorization, convert(form))))
            .map { BlockInstanceResponse(form.block) }

    override suspend fun createPost(authorization: String?, form: CreatePost): Result<PostResponse> =
        retrofitErrorHandler<PostResponseV4>(
            LemmyApiV4AdapterCreatePostSupplier(apiV4.createPost(authorization, convert(form))),
        ).map { PostResponse(it.postView.toV3()) }

    override suspend fun createComment(authorization: String?, form: CreateComment): Result<CommentResponse> =
        retrofitErrorHandler<CommentResponseV4>(
            LemmyApiV4AdapterCreateCommentSupplier(apiV4.createComment(authorization, convert(form))),
        ).map { CommentResponse(it.commentView.toV3()) }

    /**
     * The v3 description travels as the v4 sidebar, the field that CommunityV4.toV3 reads back
     * first. A reply with no discussion languages yields an empty list rather than null.
     */
    override suspend fun createCommunity(authorization: String?, form: CreateCommunity): Result<CommunityResponse> =
        retrofitErrorHandler<CommunityResponseV4>(
            LemmyApiV4AdapterCreateCommunitySupplier(apiV4.createCommunity(authorization, convert(form, "description" to "sidebar"))),
        ).map { CommunityResponse(it.communityView.toV3(), it.discussionLanguages.orEmpty()) }

    /**
     * Goes through banForm for the renamed fields and the required reason. The ban state in the
     * response is the one asked for in form.ban, not one read from the reply.
     */
    override suspend fun banUserFromCommunity(authorization: String?, form: BanFromCommunity): Result<BanFromCommunityResponse> =
        retrofitErrorHandler<PersonResponse>(
            LemmyApiV4AdapterBanUserFromCommunitySupplier(apiV4.banUserFromCommunity(authorization, banForm(form))),
        ).map { BanFromCommunityResponse(it.personView.toV3(), form.ban) }

    /**
     * Unlike the community ban, the banned flag comes from the person view the server returns. It
     * therefore shows what the server recorded rather than what the form asked for.
     */
    override suspend fun banUserFromSite(authorization: String?, form: BanPerson): Result<BanPersonResponse> =
        retrofitErrorHandler<PersonResponse>(
            LemmyApiV4AdapterBanUserFromSiteSupplier(apiV4.banUserFromSite(authorization, banForm(form))),
        ).map { BanPersonResponse(it.personView.toV3(), it.personView.banned) }

    /**
     * The v3 form is sent with no renames; only the reply's application view needs converting.
     */
    override suspend fun approveRegistrationApplication(
        authorization: String?,
        form: ApproveRegistrationApplication,
    ): Result<RegistrationApplicationResponse> =
        retrofitErrorHandler<RegistrationApplicationResponseV4>(
            LemmyApiV4AdapterApproveRegistrationApplicationSupplier(apiV4.approveRegistrationApplication(authorization, convert(form))),
        ).map { RegistrationApplicationResponse(it.registrationApplication.toV3()) }

    /**
     * The report view is rebuilt with the reporter and the post creator marked as not banned,
     * because PostReportViewV4.toV3 passes no banned flag for them.
     */
    override suspend fun createPostReport(authorization: String?, form: CreatePostReport): Result<PostReportResponse> =
        retrofitErrorHandler<PostReportResponseV4>(
            LemmyApiV4AdapterCreatePostReportSupplier(apiV4.createPostReport(authorization, convert(form))),
        ).map { PostReportResponse(it.postReportView.toV3()) }

    /**
     * Takes the same route as createPostReport, with the comment's counts built from the comment
     * itself.
     */
    override suspend fun createCommentReport(authorization: String?, form: CreateCommentReport): Result<CommentReportResponse> =
        retrofitErrorHandler<CommentReportResponseV4>(
            LemmyApiV4AdapterCreateCommentReportSupplier(apiV4.createCommentReport(authorization, convert(form))),
        ).map { CommentReportResponse(it.commentReportView.toV3()) }

    /**
     * The v3 form as a JSON object, with the fields whose names changed in v4 renamed. Numbers keep
     * the digits they were written with (an id stays 5, not 5.0).
     */
    private fun convert(form: Any, vararg renames: Pair<String, String>): MutableMap<String, Any?> {
        // Going through gson's tree means the keys are the JSON names gson writes, so renames must
        // be given in that form, as the snake_case names in BAN_RENAMES are. formGson then reads
        // the tree into an untyped map.
        val body: MutableMap<String, Any?> = formGson.fromJson(gson.toJsonTree(form), LemmyApiV4AdapterConvertTypeToken().type)
        for ((v3Name, v4Name) in renames) {
            // Only keys that are present are renamed, and the value moves under the new name even
            // when it is null. An existing key with the new name is overwritten. For example,
            // {"remove_data": true, "expires": 100} becomes {"remove_or_restore_data": true,
            // "expires_at": 100}, and a form without expires gets no expires_at key.
            if (v3Name in body) body[v4Name] = body.remove(v3Name)
        }
        return body
    }

    /** A ban form: v4 takes the reason as a required string, so none given goes as an empty one. */
    private fun banForm(form: Any) = convert(form, *BAN_RENAMES).apply { putIfAbsent("reason", "") }

    /**
     * Built from gson's own builder so its settings carry over; only the representation of numbers
     * read into untyped values changes. Property initialisers run at construction, so formGson is
     * ready before any call reaches convert.
     */
    private val formGson = gson.newBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create()

    private companion object {
        // Shared by both ban calls: each pair holds the v3 name on the left and its v4 name on the
        // right.
        val BAN_RENAMES = arrayOf("remove_data" to "remove_or_restore_data", "expires" to "expires_at")
    }
}

/**
 * null means no vote and stays null; true gives 1 and false gives -1, the up and down scores that
 * CreatePostLike uses.
 */
private fun voteOf(isUpvote: Boolean?): Int? = isUpvote?.let { if (it) 1 else -1 }

/**
 * Order matters here. Without a followedAt timestamp, including when there are no actions at all,
 * the result is NotSubscribed whatever followState says. Only once followed does a Pending or
 * ApprovalRequired state give Pending. Any other state, null included, counts as Subscribed.
 */
private fun CommunityActions?.subscribed(): SubscribedType =
    when {
        this?.followedAt == null -> SubscribedType.NotSubscribed
        followState == CommunityFollowerState.Pending || followState == CommunityFollowerState.ApprovalRequired ->
            SubscribedType.Pending
        else -> SubscribedType.Subscribed
    }

/**
 * The v4 person has no banned flag here, so callers pass one from the enclosing view; report
 * participants are converted with the default of false.
 */
private fun PersonV4.toV3(banned: Boolean = false) =
    Person(id, name, displayName, avatar, banned, publishedAt, updatedAt, apId, bio, local, banner, deleted, botAccount,
        instanceId = instanceId)

/**
 * A null title falls back to the name. The v3 description takes the sidebar when there is one, and
 * otherwise the v4 description.
 */
private fun CommunityV4.toV3() =
    Community(id, name, title ?: name, sidebar ?: description, removed, publishedAt, updatedAt, deleted, nsfw, apId, local, icon, banner,
        postingRestrictedToMods = postingRestrictedToMods, instanceId = instanceId)

private fun PostV4.toV3() =
    Post(id, name, url, body, creatorId, communityId, removed, locked, publishedAt, updatedAt, deleted, nsfw,
        thumbnailUrl = thumbnailUrl, apId = apId, local = local, languageId = languageId, featuredCommunity = featuredCommunity,
        featuredLocal = featuredLocal)

/**
 * Builds the v3 aggregates from counts the v4 post carries on itself, keyed by the post's id.
 */
private fun PostV4.counts() = PostAggregates(id, comments, score, upvotes, downvotes, publishedAt, newestCommentTimeAt)

private fun CommentV4.toV3() =
    Comment(id, creatorId, postId, content, removed, publishedAt, updatedAt, deleted, apId, local, path, distinguished, languageId)

private fun CommentV4.counts() = CommentAggregates(id, score, upvotes, downvotes, publishedAt, childCount)

/**
 * banned is the view's own flag and is pushed down into the person. The aggregates keep only the
 * post and comment counts.
 */
private fun PersonViewV4.toV3() =
    PersonView(person.toV3(banned), PersonAggregates(person.id, person.postCount, person.commentCount), isAdmin)

/**
 * Blocked and banned-from-community are each true exactly when the matching action timestamp is
 * set; with no actions both are false.
 */
private fun CommunityViewV4.toV3() =
    CommunityView(
        community.toV3(),
        communityActions.subscribed(),
        blocked = communityActions?.blockedAt != null,
        counts = CommunityAggregates(community.id, community.subscribers, community.posts, community.comments, community.publishedAt),
        bannedFromCommunity = communityActions?.receivedBanAt != null,
    )

/**
 * Saved, read and hidden are true when their timestamps are set, and myVote comes from
 * voteIsUpvote through voteOf. With no postActions, all three flags are false and myVote is null.
 */
private fun PostViewV4.toV3() =
    PostView(
        post.toV3(), creator.toV3(creatorBanned), community.toV3(), creatorBannedFromCommunity, creatorIsModerator, creatorIsAdmin,
        post.counts(), communityActions.subscribed(),
        saved = postActions?.savedAt != null,
        read = postActions?.readAt != null,
        hidden = postActions?.hiddenAt != null,
        creatorBlocked = personActions?.blockedAt != null,
        myVote = voteOf(postActions?.voteIsUpvote),
    )

/**
 * Follows the same timestamp rule as PostViewV4.toV3, but only saved, the creator block and the
 * vote are taken from the actions.
 */
private fun CommentViewV4.toV3() =
    CommentView(
        comment.toV3(), creator.toV3(creatorBanned), post.toV3(), community.toV3(), comment.counts(), creatorBannedFromCommunity,
        creatorIsModerator, creatorIsAdmin, communityActions.subscribed(),
        saved = commentActions?.savedAt != null,
        creatorBlocked = personActions?.blockedAt != null,
        myVote = voteOf(commentActions?.voteIsUpvote),
    )

/**
 * The v3 report view gets the reporter's own vote on the post and the post's counts. resolver is
 * converted only when the report has one.
 */
private fun PostReportViewV4.toV3() =
    PostReportView(
        postReport.run {
            PostReport(id, creatorId, postId, originalPostName, originalPostUrl, originalPostBody, reason, resolved, resolverId,
                publishedAt, updatedAt)
        },
        post.toV3(), community.toV3(), creator.toV3(), postCreator.toV3(), creatorBannedFromCommunity,
        voteOf(postActions?.voteIsUpvote), post.counts(), resolver?.toV3(),
    )

private fun CommentReportViewV4.toV3() =
    CommentReportView(
        commentReport.run {
            com.quarerix.summit.api.dto.lemmy.CommentReport(id, creatorId, commentId, originalCommentText, reason, resolved, resolverId,
                publishedAt, updatedAt)
        },
        comment.toV3(), post.toV3(), community.toV3(), creator.toV3(), commentCreator.toV3(), comment.counts(),
        resolver = resolver?.toV3(),
    )

private fun LocalUserV4.toV3() =
    LocalUser(id, personId, email, showNsfw, admin = admin, acceptedApplication = acceptedApplication)

/**
 * admin stays null when the v4 view has none.
 */
private fun RegistrationApplicationViewV4.toV3() =
    RegistrationApplicationView(
        registrationApplication.run { RegistrationApplication(id, localUserId, answer, adminId, denyReason, publishedAt) },
        creatorLocalUser.toV3(), creator.toV3(), admin?.toV3(),
    )
