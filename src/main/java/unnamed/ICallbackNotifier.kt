package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Makes the coroutine scopes that the app-wide managers run their background work in.
 */
interface ICallbackNotifier {
    fun create(): CoroutineScope
}
