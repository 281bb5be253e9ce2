/*
 * Coroutine job that exposes a channel's receive side by forwarding receive, poll, select and
 * iterator calls to the wrapped channel. Job completion and cancellation are passed back into that
 * channel. cancel builds a JobCancellationException when no cause is given, then cancelChannel
 * passes the cause to the channel before cancelling the job itself.
 */
package unnamed

import java.util.concurrent.CancellationException

import sun.misc.Unsafe

import kotlinx.coroutines.JobCancellationException

class ChannelReceiveJob(
    parent: ContextMap,
    val channel: kotlinx.coroutines.channels.a,
) : CoroutineBase(parent, true), ChannelEndpoint, ProducerEndpoint {
    override suspend fun receive(): Any? = kotlinx.coroutines.channels.a.D(channel)

    override val onReceiveOrNull: ReceiveClause
        get() = channel.j()

    override fun iterator(): ChannelIterator = ChannelIterator(channel)

    override suspend fun selectReceive(element: Any?) = channel.a(element)

    override fun pollValue(): Any? = channel.l()

    override fun tryReceive(element: Any?): Any? = channel.b(element)

    override fun onCancelComplete(cause: Throwable, handled: Boolean) {
        // The failure goes to handleCoroutineException only when channel.e returns false and the
        // caller has not already handled it.
        if (!channel.e(cause, false) && !handled) {
            handleCoroutineException(context, cause)
        }
    }

    override fun onSendComplete(value: Unit) {
        channel.d(null)
    }

    // Stores the close handler, or invokes it at once when the channel is already closed.
    fun registerHandler(handler: CloseHandler) {
        val offset = kotlinx.coroutines.channels.a.E
        // The compare-and-swap from null works only while no handler is stored. The loop retries
        // only while the field still reads null, so losing the race moves on to inspect whichever
        // value won.
        do {
            val unsafe: Unsafe = UnsafeAccess.UNSAFE
            if (unsafe.compareAndSwapObject(channel, kotlinx.coroutines.channels.a.E, null, handler)) {
                return
            }
        } while (unsafe.getObjectVolatile(channel, offset) == null)
        var current: Any?
        while (true) {
            current = UnsafeAccess.UNSAFE.getObjectVolatile(channel, offset)
            val closedMarker = ChannelSymbols.CLOSE_HANDLER_CLOSED
            if (current !== closedMarker) {
                break
            }
            val invokedMarker = ChannelSymbols.CLOSE_HANDLER_INVOKED
            do {
                val unsafe: Unsafe = UnsafeAccess.UNSAFE
                if (unsafe.compareAndSwapObject(channel, kotlinx.coroutines.channels.a.E, closedMarker, invokedMarker)) {
                    handler.invoke(channel.p())
                    return
                }
            } while (unsafe.getObjectVolatile(channel, offset) === closedMarker)
        }
        // A second registration fails, with a message that tells whether the earlier handler
        // already ran or is still stored.
        if (current === ChannelSymbols.CLOSE_HANDLER_INVOKED) {
            illegalState("Another handler was already registered and successfully invoked")
            return
        }
        failWithValue(current, "Another handler is already registered: ")
    }

    override fun cancel(cause: CancellationException?) {
        // An already-cancelled job returns at once, so repeat calls do nothing.
        if (isCancelled) return
        cancelChannel(cause ?: JobCancellationException(cancellationExceptionMessage(), null, this))
    }

    override fun cancelChannel(cause: CancellationException) {
        channel.e(cause, true)
        cancelImpl(cause)
    }
}
