package unnamed

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.renmerio.app.ui.MainActivity
import com.renmerio.app.ui.SplashActivity
import com.renmerio.app.ui.SplashScreen

/**
 * Two-argument function object that forwards the captured target and both arguments to one
 * of several callbacks, chosen by [kind]. Kind 10 holds the splash screen content.
 */
class SplashContent(
    val target: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Each kind casts the target and both arguments to fixed types, so a target or argument of the
     * wrong type throws ClassCastException when the object is called.
     */
    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        10 -> {
            val activity = target as SplashActivity
            val composer = p1 as Composer
            val changed = p2 as Int
            // The body runs unless the low two bits of the change flags equal 2; in that case the
            // group is skipped and its earlier output is kept.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // The trace start and the trace end below sit behind the same check, so they
                // always come in pairs.
                if (isTraceInProgress()) {
                    traceEventStart(
                        580596175, changed, -1,
                        "com.renmerio.app.ui.SplashActivity.onCreate.<anonymous> (SplashActivity.kt:48)",
                    )
                }
                // The callback is rebuilt only when the activity instance changes or nothing has
                // been stored yet, so recomposition hands SplashScreen the same object.
                val changedInstance = composer.changedInstance(activity)
                var onFinished = composer.rememberedValue()
                if (changedInstance || onFinished == Composer.Empty) {
                    onFinished = {
                        activity.startActivity(Intent(activity, MainActivity::class.java))
                        activity.finish()
                    }
                    composer.updateRememberedValue(onFinished)
                }
                val versionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName ?: ""
                val splashScreen: @Composable () -> Unit = { SplashScreen(versionName, onFinished as () -> Unit) }
                (splashScreen as (Composer, Int) -> Unit)(composer, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Skipping keeps the content emitted by the previous composition.
                composer.skipToGroupEnd()
            }
            Unit
        }
        else -> null
    }
}
