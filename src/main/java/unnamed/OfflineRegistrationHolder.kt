/*
 * Holds an offline registration for an image URL and replaces it on request, passing itself to the
 * new callbacks. registerOffline acts only when is_animated is true or the state is an ErrorState.
 * It then cancels the job, drops the old valid registration, resets the state to idle and
 * registers again. onCleared releases the last valid registration.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.quarerix.summit.api.openai.OpenAiClient
import com.quarerix.summit.offline.OfflineManager
import kotlinx.coroutines.Job

class OfflineRegistrationHolder(
    private val offlineManager: OfflineManager,
    val openAiClient: OpenAiClient,
): ViewModel() {
    val state = AiDetectorStateHolder()
    var job: Job? = null
    private var registration: OfflineManager.Registration? = null

    fun registerOffline(imageUrl: String, is_animated: Boolean) {
        if (is_animated || state.value is AiDetectorState.ErrorState) {
            job?.cancel()
            // Only a registration that is still valid is unregistered, and this happens before the
            // new one overwrites the field.
            registration?.let{
                if (it.isValid) {
                    it.unregister(offlineManager)
                }
            }
            state.setStateIdle()
            registration = offlineManager.register(imageUrl, AiDetectorCallback(this,imageUrl), { error -> state.setStateError(error) }, is_animated)
        }
}

    /**
     * Unregisters the last registration when the ViewModel is cleared, so the offline manager
     * stops holding it.
     */
    override fun onCleared() {
        registration?.let{
            if (it.isValid) {
                it.unregister(offlineManager)
            }
        }
    }
}
