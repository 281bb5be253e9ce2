/*
 * Iterates a segmented channel. hasNext reserves the next cell index from a shared counter, finds
 * that cell's segment, tries to take its value and caches the outcome in state. When the cell is
 * still empty, the iterator registers itself as the cell's waiter and suspends on a reusable
 * continuation kept in result. invokeOnCancellation forwards to that continuation, so cancelling a
 * wait reaches its cell.
 */
package unnamed

import kotlin.Result
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ChannelIterator(
    val channel: kotlinx.coroutines.channels.a
) : SegmentWaiter {
    /**
     * Set only around a suspending receive and cleared before the continuation is resumed.
     */
    var result: ReusableContinuation? = null
    /**
     * Holds a received element or one of the two markers; any other value makes hasNext return
     * true without touching the channel.
     */
    var state: Any? = ChannelSymbols.NO_RECEIVE_RESULT

    override fun invokeOnCancellation(segment: ChannelSegmentBase, index: Int) {
        val continuation = result
        if (continuation != null) {
            continuation.invokeOnCancellation(segment, index)
        }
    }

    suspend fun hasNext(): Boolean = suspendCoroutineUninterceptedOrReturn { uCont ->
        val current = state
        var hasElement = true
        if (current === ChannelSymbols.NO_RECEIVE_RESULT || current === ChannelSymbols.CHANNEL_CLOSED) {
            var segment = kotlinx.coroutines.channels.a.A.get(channel) as BufferSegment
            while (true) {
                if (channel.w()) {
                    state = ChannelSymbols.CHANNEL_CLOSED
                    val cause = channel.p()
                    // A closed channel with a cause rethrows it; a null cause means normal
                    // closure, so hasNext answers false.
                    if (cause != null) {
                        throw cause
                    }
                    hasElement = false
                    break
                }
                // reserve the next cell to receive from
                val index = kotlinx.coroutines.channels.a.g.getAndIncrement(channel)
                // Splits the global index into a segment and a cell; with a segment size of 32,
                // index 70 maps to segment 2, cell 6.
                val segmentId = index / ChannelSymbols.SEGMENT_SIZE
                val cellIndex = (index % ChannelSymbols.SEGMENT_SIZE).toInt()
                val cellSegment = if (segment.id != segmentId) {
                    // When channel.m returns null, the loop restarts and reserves a fresh index.
                    channel.m(segmentId, segment) ?: continue
                } else {
                    segment
                }
                val updated = channel.I(cellSegment, cellIndex, index, null)
                if (updated === ChannelSymbols.SUSPEND) {
                    illegalState("unreachable")
                    return@suspendCoroutineUninterceptedOrReturn null
                }
                // FAILED means this cell cannot be used, so the loop moves on to a new index.
                // cleanPrev runs only when the index is below channel.s().
                if (updated === ChannelSymbols.FAILED) {
                    if (index < channel.s()) {
                        cellSegment.cleanPrev()
                    }
                    segment = cellSegment
                    continue
                }
                if (updated === ChannelSymbols.SUSPEND_NO_WAITER) {
                    // no element yet: register as waiter and suspend until one arrives or the channel closes
                    val continuation = getOrCreateReusableContinuation(uCont.intercepted())
                    try {
                        // Must be set before channel.I gets this iterator as waiter, because both
                        // the SUSPEND branch and the closed branch read result.
                        result = continuation
                        run resumed@{
                            var received = channel.I(cellSegment, cellIndex, index, this@ChannelIterator)
                            if (received === ChannelSymbols.SUSPEND) {
                                // Links cancellation of the suspended continuation to this exact
                                // cell.
                                invokeOnCancellation(cellSegment, cellIndex)
                                return@resumed
                            }
                            if (received === ChannelSymbols.FAILED) {
                                if (index < channel.s()) {
                                    cellSegment.cleanPrev()
                                }
                                // Mirrors the first loop but always passes this iterator as
                                // waiter, and finishes by resuming the continuation instead of
                                // returning a value.
                                var retrySegment = kotlinx.coroutines.channels.a.A.get(channel) as BufferSegment
                                while (true) {
                                    if (channel.w()) {
                                        // The stored continuation is taken and cleared before it
                                        // is resumed with false or with the close cause.
                                        val waiting = result!!
                                        result = null
                                        state = ChannelSymbols.CHANNEL_CLOSED
                                        val cause = channel.p()
                                        if (cause == null) {
                                            waiting.resumeWith(Result.success(false))
                                            return@resumed
                                        }
                                        waiting.resumeWith(Result.failure(cause))
                                        return@resumed
                                    }
                                    val retryIndex = kotlinx.coroutines.channels.a.g.getAndIncrement(channel)
                                    val retrySegmentId = retryIndex / ChannelSymbols.SEGMENT_SIZE
                                    val retryCell = (retryIndex % ChannelSymbols.SEGMENT_SIZE).toInt()
                                    val retryCellSegment = if (retrySegment.id != retrySegmentId) {
                                        channel.m(retrySegmentId, retrySegment) ?: continue
                                    } else {
                                        retrySegment
                                    }
                                    received = channel.I(retryCellSegment, retryCell, retryIndex, this@ChannelIterator)
                                    if (received === ChannelSymbols.SUSPEND) {
                                        invokeOnCancellation(retryCellSegment, retryCell)
                                        return@resumed
                                    }
                                    if (received === ChannelSymbols.FAILED) {
                                        if (retryIndex < channel.s()) {
                                            retryCellSegment.cleanPrev()
                                        }
                                        retrySegment = retryCellSegment
                                        continue
                                    }
                                    // A waiter was supplied, so SUSPEND_NO_WAITER is not an
                                    // acceptable answer here.
                                    if (received === ChannelSymbols.SUSPEND_NO_WAITER) {
                                        throw IllegalStateException("unexpected")
                                    }
                                    retryCellSegment.cleanPrev()
                                    break
                                }
                            } else {
                                cellSegment.cleanPrev()
                            }
                            // An element arrived without suspending, so it is cached and the
                            // continuation resumes with true.
                            state = received
                            result = null
                            continuation.resume(true, null)
                        }
                    } catch (e: Throwable) {
                        // On any throw, the claimed continuation is released before the exception
                        // is rethrown.
                        continuation.releaseClaimed()
                        throw e
                    }
                    return@suspendCoroutineUninterceptedOrReturn continuation.getResult()
                }
                // Any other result is the element itself; caching it makes the next hasNext call
                // return true at once.
                cellSegment.cleanPrev()
                state = updated
                break
            }
        }
        hasElement
    }
}
