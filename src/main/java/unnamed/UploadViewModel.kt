/*
 * View model holding an account-aware API client, an uploads engine and one ViewState named
 * uploadState.
 */
package unnamed

import android.content.Context
import com.quarerix.summit.api.AccountAwareLemmyClient
import com.quarerix.summit.uploads.UploadsEngine

class UploadViewModel(
    context: Context,
    val client: AccountAwareLemmyClient,
    val uploader: UploadsEngine,
) : BaseViewModel() {
    val uploadState = ViewState()
}
