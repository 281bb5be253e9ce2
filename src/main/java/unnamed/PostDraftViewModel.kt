/*
 * A Hilt-injected view model that holds post-draft state. It gets the current draft entry and
 * draft id from the injected handle under fixed keys and wraps the account manager's current
 * account with Equality.J. It also keeps a fixed PostRef and a ViewStateHolder2 for draft state.
 */
package unnamed

import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.account.AccountSettings
import com.quarerix.summit.api.AccountAwareLemmyClient
import com.quarerix.summit.api.LemmyApiClient
import com.quarerix.summit.drafts.DraftsManager
import com.quarerix.summit.lemmy.LemmyRepository
import com.quarerix.summit.lemmy.PostRef
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PostDraftViewModel @Inject constructor(
    handle: uc5,
    val lemmyClient: AccountAwareLemmyClient,
    val apiClient: LemmyApiClient,
    val account: AccountSettings,
    val lemmyRepo: LemmyRepository,
    accountManager: AccountManager,
    val draftRepo: DraftsManager,
) : ViewModel() {

    /**
     * Each handle lookup passes null first, then its key string, then false.
     */
    val currentDraftEntry = handle.b<DraftEntry>(
        null,
        "current_draft_entry",
        false,
    )
    val currentDraftId = handle.b<Long>(
        null,
        "current_draft_id",
        false,
    )

    val accountFlow = Equality.J(
        accountManager.currentAccount
    )

    /**
     * Always points at instance lemmy.world and id 53318351, whatever draft or account is current.
     */
    val postRef: PostRef =
        PostRef(
            instance = "lemmy.world",
            id = 53318351,
        )

    val draftState = ViewStateHolder2()
}
