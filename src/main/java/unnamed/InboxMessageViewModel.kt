/*
 * View model for one inbox message. It keeps an is_resolved flag in saved state and exposes
 * messageLiveData built from the repository's message. It hands the repository to addCloseable.
 */
package unnamed

import androidx.lifecycle.asLiveData
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.api.AccountAwareLemmyClient
import com.quarerix.summit.inbox.message.MessageRepository

class InboxMessageViewModel(
    savedStateHandle: AppContextHolder,
    val client: AccountAwareLemmyClient,
    val messageRepository: MessageRepository,
    val accountManager: AccountManager
) : ViewModelBase() {

    val isResolved = savedStateHandle.getLiveData(false, "is_resolved", true)

    val messageLiveData = messageRepository.message.asLiveData()

    val pendingAction = EventLiveData()

    init {
        addCloseable(messageRepository)
    }
}
