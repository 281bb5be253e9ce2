/*
 * Holds one post lookup, by post id or comment id through Either, so invoking the object runs
 * fetchPost again.
 */
package com.quarerix.summit.api

import com.quarerix.summit.api.dto.lemmy.CommentId
import com.quarerix.summit.api.dto.lemmy.PostId
import com.quarerix.summit.api.utils.Either

internal class FetchPostWithRetryBlock(
    private val client: AccountAwareLemmyClient,
    private val id: Either<PostId, CommentId>,
    private val force: Boolean,
) {
    /**
     * Takes the account from the client itself and does not call onResult, so the raw result is
     * returned.
     */
    suspend operator fun invoke() =
        client.lemmyApiClient.fetchPost(
            account = client.account,
            idOrName = id,
            force = force,
        )
}
