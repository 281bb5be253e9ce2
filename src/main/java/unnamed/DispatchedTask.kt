/*
 * Runs a dispatched step of a coroutine: run() casts the delegate to a DispatchedContinuation,
 * installs its thread context, reads the task state and resumes the wrapped continuation with a
 * value, an exception or the job's cancellation cause. Subclasses supply the delegate and may
 * override takeState, getSuccessfulResult and getExceptionalResult to decode their own state. A
 * DispatchException is reported with its cause, and any other throwable is wrapped as an internal
 * error and reported through the context's exception handler.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutinesInternalError
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.Job
import kotlinx.coroutines.scheduling.Task
import java.util.concurrent.CancellationException

abstract class DispatchedTask<in T>(
    /**
     * The mode for [resumeWithException] behavior.
     */
    @JvmField var mode: Int,
) : Task(0L, false) {

    /**
     * run() casts this to DispatchedContinuation, so any other continuation type ends in
     * handleFatalException.
     */
    abstract val delegate: Continuation<T>

    /**
     * Called when this task was cancelled while it was being dispatched.
     */
    public open fun onCancellation(cause: CancellationException?) {}

    /**
     * Reads the current state of this task with volatile semantics.
     */
    open fun takeState(): Any? = UnsafeHolder.unsafe.getObjectVolatile(this, FieldOffsets.stateOffset)

    /**
     * Called with the corresponding state from [takeState] when the coroutine in this task is resumed
     * by invocation of [Continuation.resumeWith]. The [state] argument is exactly same object
     * as the one returned by the corresponding invocation [takeState].
     */
    @Suppress("UNCHECKED_CAST")
    open fun <T> getSuccessfulResult(state: Any?): T = state as T

    /**
     * Called with the corresponding state from [takeState] when the coroutine in this task is resumed
     * by invocation of [Continuation.resumeWithException]. The [state] argument is exactly same object
     * as the one returned by the corresponding invocation [takeState].
     */
    open fun getExceptionalResult(state: Any?): Throwable? =
        (state as? CompletedExceptionally)?.cause

    /**
     * Wraps a throwable that escaped run() in a CoroutinesInternalError and reports it through
     * handleCoroutineException for the delegate's context.
     */
    fun handleFatalException(exception: Throwable) {
        val reason = CoroutinesInternalError(
            "Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            exception,
        )
        handleCoroutineException(delegate.context, reason)
    }

    public final override fun run() {
        try {
            val delegate = delegate as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val context = continuation.context
            // oldValue is kept for the restore in the finally block; NO_THREAD_ELEMENTS means no
            // context was installed.
            val oldValue = updateThreadContext(context, delegate.countOrElement)
            // An undispatched completion decides itself whether the thread context gets restored
            val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                continuation.updateUndispatchedCompletion(context, oldValue)
            } else {
                null
            }
            try {
                val continuationContext = continuation.context
                val state = takeState() // NOTE: Must take state in any case, even if cancelled
                // A null exception means the state holds a successful value.
                val exception = getExceptionalResult(state)
                // modes 1 and 2 are the cancellable ones
                val job = if (exception == null && (mode == 1 || mode == 2)) continuationContext[Job] else null
                // With mode 1 and an inactive job, a state that holds a value still resumes with
                // the job's CancellationException. With mode 0, the value is delivered as is.
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    onCancellation(cause)
                    continuation.resumeWithException(cause)
                } else {
                    if (exception != null) {
                        continuation.resumeWithException(exception)
                    } else {
                        continuation.resume(getSuccessfulResult(state))
                    }
                }
            } finally {
                // This runs in finally, so the thread context is reset even if resuming throws.
                // When an undispatched completion exists, its clearThreadContext result decides
                // whether to restore.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        } catch (e: DispatchException) {
            handleCoroutineException(delegate.context, e.cause)
        } catch (e: Throwable) {
            handleFatalException(e)
        }
    }
}
