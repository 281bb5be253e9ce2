package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** A [StatefulData] that screens observe through [stateFlow]; it starts as loading. */
class StatefulLiveData<T> {
  private val state = MutableLiveData<StatefulData<T>>(StatefulData.Loading())

  val stateFlow: LiveData<StatefulData<T>> = state

  fun setIsLoading() {
    state.value = StatefulData.Loading()
  }

  fun setValue(value: T) {
    state.value = StatefulData.Success(value)
  }

  fun setError(error: Throwable) {
    state.value = StatefulData.Error(error)
  }
}
