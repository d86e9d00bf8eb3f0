package unnamed

import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Job that completes with a value, which callers can wait for or read once the job is done.
 */
class AwaitableJob(active: Boolean) :
    kotlinx.coroutines.i(active),
    DeferredValue {

    // Returns the value at once if the job is already complete; otherwise suspends the
    // caller until it completes.
    suspend fun await(): Any? {
        while (true) {
            val state = F()
            if (state !is PendingState) {
                // Completed, either normally or with a failure.
                if (state is FailedState) {
                    throw state.cause
                }
                return JobStates.unbox(state)
            }
            // A negative result from W makes the loop reread the state before suspending.
            if (W(state) < 0) continue
            break
        }

        // Suspend until the job is complete
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val cont = AwaitingContinuation(uCont.intercepted(), this)
            // Cancellability is set up before the handlers are registered on the continuation.
            cont.initCancellability()
            val disposeHandler = kotlinx.coroutines.a.h(this, false, ResumeOnCompletion(cont), 3)
            // Cancelling the waiter disposes its completion handler so the job no longer holds it.
            cont.invokeOnCancellation(DisposeOnCancelHandler(disposeHandler, 2))
            cont.getResult()
        }
    }

    // Returns the value of a completed job, or rethrows its failure.
    override fun getCompleted(): Any? {
        val state = F()
        if (state !is PendingState) {
            if (state is FailedState) throw state.cause
            return JobStates.unbox(state)
        }
        // Calling this before the job completes fails instead of returning a value.
        Failures.checkFailed("This job has not completed yet")
        return null
    }
}
