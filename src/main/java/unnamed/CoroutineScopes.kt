/*
 * Provides helpers that check, cancel and create coroutine scopes according to whether their
 * context holds a Job.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

object CoroutineScopes {
    /**
     * A scope with no Job counts as active.
     */
    @JvmStatic
    fun isScopeActive(scope: CoroutineScope): Boolean = scope.coroutineContext[Job]?.isActive ?: true

    /**
     * A scope without a Job cannot be cancelled, so this throws IllegalStateException through
     * error().
     */
    @JvmStatic
    fun cancelScope(scope: CoroutineScope, e: CancellationException) = scope.coroutineContext[Job]?.cancel(e)
        ?: run { error("Scope cannot be cancelled because it does not have a job: $scope") }

    /**
     * A fresh Job is added only when the context has none, so scopes made here always have a Job
     * for cancelScope to cancel.
     */
    @JvmStatic
    fun create(context: CoroutineContext): CoroutineScope =
        CoroutineScope(if (context[Job] == null) context + Job() else context)
}
