/*
 * Forwards values to a delegate collector, filtered or unwrapped according to kind, so one class
 * can serve several flows.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

// kind 0: passes on only Ready values, 1: unwraps Message values, else: passes on Transaction values
class FlowCollectorAdapter(
    val delegate: FlowCollector<Any?>,
    val kind: Byte
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0.toByte() -> {
                if (value is Ready<*>) {
                    delegate.emit(value)
                }
            }

            1.toByte() -> {
                // Any value that is not a Message fails this cast with a ClassCastException.
                val s = value as Message<*>
                // An ox0 forwards its b, an xz4 rethrows its b, and Update or Initial is reported
                // as an illegal state.
                when (s) {
                    is ox0<*> -> delegate.emit(s.b)

                    is xz4 -> throw s.b

                    is Update, is Initial -> DispatchHelper.throwIllegalState(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                    )

                    else -> ErrorReporter.reportUnexpected()
                }
            }

            else -> {
                // Values are forwarded unchanged; a non-Transaction value fails the cast.
                delegate.emit(value as Transaction)
            }
        }
    }

}
