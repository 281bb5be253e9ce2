package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The outcome of a view model's last one-off action (a deletion, a save): nothing yet, a value or
 * an error. The emit functions may be called from any thread.
 */
class ViewState {
  sealed interface State {
    data object Idle : State

    data class Value(val value: Any?) : State

    data class Error(val error: Throwable) : State
  }

  private val _state = MutableLiveData<State>(State.Idle)
  val state: LiveData<State> = _state

  fun emitValue(value: Any?) {
    _state.postValue(State.Value(value))
  }

  fun emitError(error: Throwable) {
    _state.postValue(State.Error(error))
  }

  /** Back to nothing, once the outcome was shown. */
  fun setIdle() {
    _state.value = State.Idle
  }
}
