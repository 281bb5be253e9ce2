package unnamed

import com.quarerix.summit.api.AccountAwareLemmyClient
import javax.inject.Inject

class LemmyClientHolder @Inject constructor(
    val lemmyClient: AccountAwareLemmyClient,
) : ViewModel() {
    val cache = ViewStateHolder2()

    init {
        // Constructed for its side effects; the instance is not kept.
        f24()
    }

    /**
     * Starts null, and this class never assigns or cancels the job.
     */
    var currentJob: vz5? = null
}
