package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job

object CoroutineScopes {
    @JvmStatic
    fun isScopeActive(scope: CoroutineScope): Boolean = scope.coroutineContext[JobKey]?.isActive ?: true

    @JvmStatic
    fun cancelScope(scope: CoroutineScope, e: CancellationException) = scope.coroutineContext[JobKey]?.cancel(e)
        ?: run { ExhaustiveChecks.failWith(scope, "Scope cannot be cancelled because it does not have a job: ") }

    /**
     * Runs [block] in a new scope bound to the calling coroutine and returns its result.
     */
    @JvmStatic
    suspend fun <R> runScopeBlock(block: suspend CoroutineScope.() -> R): R =
        suspendCoroutineUninterceptedOrReturn { uCont ->
            val coroutine = ScopedCoroutine(uCont, uCont.context)
            // The block runs under a coroutine that is bound to the caller's continuation and
            // context.
            CoroutineStartHelpers.startUndispatchedOrReturn(coroutine, coroutine, block)
        }

    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope2 =
        CoroutineScope2(if (context[JobKey] == null) context + Job() else context)
}
