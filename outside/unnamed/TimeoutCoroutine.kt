package unnamed

import kotlin.coroutines.Continuation

import kotlinx.coroutines.TimeoutCancellationException

// Scheduled task that cancels the coroutine with a TimeoutCancellationException once the time is up.
class TimeoutCoroutine<U>(
    @JvmField val timeMillis: Long,
    uCont: Continuation<U>
) : AbstractCoroutineContinuation<U>(uCont, uCont.context), Runnable {
    /**
     * Runs on the scheduler thread when the timeout elapses; if the coroutine already finished,
     * cancelling has no further effect.
     */
    override fun run() {
        val message = "Timed out waiting for $timeMillis ms"
        kotlinx.coroutines.e.c(parentContext)
        // Passing this as the coroutine lets the exception identify which timeout fired.
        cancelWith(TimeoutCancellationException(message, this))
    }
    /**
     * Appends the timeout so debug output shows the limit, e.g. "(timeMillis=500)".
     */
    override fun describe(): String = super.describe() + "(timeMillis=$timeMillis)"
}
