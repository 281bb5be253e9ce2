package unnamed

import androidx.lifecycle.LiveData
import com.quarerix.summit.api.openai.ContentProvenanceCheck

/** Where the provenance check of one image stands (OfflineRegistrationHolder.state). */
sealed interface AiDetectorState {
  data object IdleState : AiDetectorState

  data object LoadingState : AiDetectorState

  data class LoadedState(val check: ContentProvenanceCheck) : AiDetectorState

  data class ErrorState(val error: Throwable) : AiDetectorState
}

/** The check's state, observed by the dialog; it starts idle. */
class AiDetectorStateHolder : LiveData<AiDetectorState>(AiDetectorState.IdleState) {
  fun setStateIdle() {
    value = AiDetectorState.IdleState
  }

  fun setStateLoading() {
    value = AiDetectorState.LoadingState
  }

  fun setStateLoaded(check: ContentProvenanceCheck) {
    value = AiDetectorState.LoadedState(check)
  }

  fun setStateError(error: Throwable) {
    value = AiDetectorState.ErrorState(error)
  }
}
