package unnamed

/** A value being loaded: still loading, loaded ([Success]) or failed ([Error]). */
sealed class StatefulData<out T> {
  class Loading<T> : StatefulData<T>()

  data class Success<T>(val data: T) : StatefulData<T>()

  data class Error<T>(val error: Throwable) : StatefulData<T>()

  /** The loaded value, or null while loading or after a failure. */
  fun getDataOrNull(): T? = (this as? Success<T>)?.data
}
