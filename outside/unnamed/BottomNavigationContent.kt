/*
 * Renders one bottom-navigation tab as a composable lambda: NewsScreen when kind is 0,
 * HighlightsScreen for any other kind. Each call either skips, or emits optional trace markers,
 * builds or reuses two activity-bound callbacks held in remembered slots, and passes them with the
 * activity's viewModel to the chosen screen.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.renmerio.app.ui.MainActivity
import com.renmerio.app.ui.components.HighlightsScreen
import com.renmerio.app.ui.components.NewsScreen

class BottomNavigationContent(@JvmField val activity: MainActivity, @JvmField val kind: Int) : (Composer, Int) -> Unit
{
	@Suppress("UNCHECKED_CAST")
	override operator fun invoke(composer: Composer, changed: Int) {
		// When changed and 3 equals 2, the inputs are known to be unchanged, so the composer may
		// skip this body and jump to the end of the group.
		if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
			if (isTraceInProgress()) {
				when (kind) {
					0 -> traceEventStart(1147325223, changed, -1, "com.renmerio.app.ui.MainActivity.setupBottomNavigation.<anonymous> (MainActivity.kt:453)")
					else -> traceEventStart(194123590, changed, -1, "com.renmerio.app.ui.MainActivity.setupBottomNavigation.<anonymous> (MainActivity.kt:471)")
				}
			}
			val viewModel = activity.viewModel
			// remembered per activity instance, recreated when the activity changes
			val changedInstance = composer.changedInstance(activity)
			var onFirst = composer.rememberedValue()
			// A new dispatcher is made only on first composition or when the activity instance
			// differs. Otherwise the stored one is reused, so the callback identity stays stable
			// across recompositions.
			if (changedInstance || onFirst == Composer.Empty) {
				onFirst = ActivityLambdaDispatcher(activity, if (kind == 0) 21 else 19)
				composer.updateRememberedValue(onFirst)
			}
			// The second remembered slot is read after the first. Slots are matched by position,
			// so the two reads must keep this order.
			val changedInstance2 = composer.changedInstance(activity)
			var onSecond = composer.rememberedValue()
			if (changedInstance2 || onSecond == Composer.Empty) {
				onSecond = ActivityLambdaDispatcher(activity, if (kind == 0) 22 else 20)
				composer.updateRememberedValue(onSecond)
			}
			when (kind) {
				0 -> NewsScreen(viewModel, null, onFirst as (Any?) -> Unit, onSecond as (Any?) -> Unit, composer, 8)
				else -> HighlightsScreen(viewModel, null, onFirst as (Any?) -> Unit, onSecond as (Any?) -> Unit, composer, 8)
			}
			// Closes the trace event only when tracing is active, matching the start emitted
			// above.
			if (isTraceInProgress()) traceEventEnd()
		}
		else composer.skipToGroupEnd()
	}
}
