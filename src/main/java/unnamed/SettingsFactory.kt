package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The singleton scope factory. Each call gives a new scope on the default dispatcher whose jobs
 * fail independently of each other, so one failed load does not cancel a manager's other work.
 */
class SettingsFactory : ICallbackNotifier {
    override fun create(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
