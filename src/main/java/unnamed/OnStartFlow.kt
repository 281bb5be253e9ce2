/*
 * Wraps an upstream flow in one of two ways, and the constructor used chooses which. The
 * constructor taking transform first and a MutableStateFlow sets kind 0: collect runs transform
 * once against a SafeCollector, then collects upstream directly. The other constructor sets kind 1
 * and passes upstream values through a FlowOperatorCollector built from the collector and
 * transform.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.internal.SafeCollector

class OnStartFlow : kz1 {
    val kind: Int
    val transform: suspend (Any?) -> Unit
    val upstream: kz1

    constructor(upstream: kz1, transform: suspend (Any?) -> Unit) {
        kind = 1
        this.upstream = upstream
        this.transform = transform
    }

    override suspend fun collect(collector: mz1) {
        when (kind) {
            0 -> {
                // Run the start action through a safe collector before collecting upstream.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    transform(safeCollector)
                } finally {
                    // The finally block releases the safe collector even when transform throws,
                    // and it does so before upstream collection begins.
                    safeCollector.releaseIntercepted()
                }
                upstream.collect(collector)
            }
            else -> {
                upstream.collect(FlowOperatorCollector(collector, transform))
            }
        }
    }

    constructor(transform: suspend (Any?) -> Unit, upstream: kotlinx.coroutines.flow.MutableStateFlow<*>) {
        kind = 0
        this.transform = transform
        this.upstream = upstream
    }
}
