/*
 * Wraps a downstream FlowCollector so each value first goes through a suspend action, used either
 * as a take-while predicate or as a side effect before forwarding. The private type code, fixed by
 * which public constructor is called, picks the branch in emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

class FlowOperatorCollector<T> private constructor(
    val type: Int,
    val action: suspend (T) -> Any?,
    val collector: FlowCollector<T>,
) : FlowCollector<T> {

    constructor(collector: FlowCollector<T>, action: suspend (T) -> Any?) : this(1, action, collector)

    constructor(action: suspend (T) -> Any?, collector: FlowCollector<T>) : this(0, action, collector)

    // Type 0 passes values on while the predicate holds; otherwise the action runs before each value is passed on.
    override suspend fun emit(value: T) {
        when (type) {
            0 -> {
                if (!(action(value) as Boolean)) {
                    // Carrying this collector as owner lets the enclosing operator recognise the
                    // abort as its own.
                    throw AbortFlowException(this)
                }
                collector.emit(value)
            }
            else -> {
                action(value)
                collector.emit(value)
            }
        }
    }
}
