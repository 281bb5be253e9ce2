/*
 * runSuspending calls block with owner under withContext(EmptyCoroutineContext), which keeps the
 * caller's context, and returns the block's result.
 */
package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.withContext

class CoroutineInvoker(
    val owner: ImageSource,
    val block: ImageOptions,
) : ImageDecoder2 {
    override suspend fun runSuspending(): Any? {
        return withContext(EmptyCoroutineContext) {
            block(owner)
        }
    }
}
