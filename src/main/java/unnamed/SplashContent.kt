package unnamed

import android.graphics.RectF
import androidx.compose.foundation.draganddrop.DragAndDropSourceNode
import androidx.compose.foundation.gestures.Scrollable2DNode
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.layout.WrapContentElement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.foundation.text.ContextMenu_androidKt
import androidx.compose.foundation.text.TextContextMenuItems
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.Selectable
import androidx.compose.foundation.text.selection.SelectionRegistrar
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.saveable.RememberSaveableKt
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropStartTransferScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.ClipMetadata
import androidx.compose.ui.text.AndroidParagraph
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import com.renmerio.app.ui.SplashActivity
import com.renmerio.app.ui.SplashComposablesKt
import com.renmerio.app.ui.TvPlayerActivity

/**
 * Two-argument function object that forwards the captured target and both arguments to one
 * of several callbacks, chosen by [kind]. Kinds 10 and 12 hold the splash screen content and
 * the player overlay content.
 */
class SplashContent(
    val target: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Each kind casts the target and both arguments to fixed types, so a target or argument of the
     * wrong type throws ClassCastException when the object is called.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> AndroidParagraph.a(target as TextInclusionStrategy, p1 as RectF, p2 as RectF)
        1 -> BasicTextKt.j(target as SelectionRegistrar, p1 as SaverScope, p2 as Long)
        2 -> ComposerKt.a(target as RememberManager, p1 as Int, p2)
        3 -> ContextMenu_androidKt.h(target as ContextMenuOwner, p1 as TextFieldSelectionState, p2 as TextContextMenuItems)
        4 -> DragAndDropSourceNode.a(target as DragAndDropSourceNode, p1 as DragAndDropStartTransferScope, p2 as Offset)
        5 -> RememberSaveableKt.a(target as Saver<*, *>, p1 as SaverScope, p2 as MutableState<*>)
        6 -> Scrollable2DNode.c(target as Scrollable2DNode, p1 as Float, p2 as Float)
        7 -> ScrollableNode.d(target as ScrollableNode, p1 as Float, p2 as Float)
        8 -> SelectionRegistrarImpl.d(target as LayoutCoordinates, p1 as Selectable, p2 as Selectable)
        9 -> SnapshotStateObserver.a(target as SnapshotStateObserver, p1 as Set<*>, p2 as Snapshot)
        10 -> {
            val activity = target as SplashActivity
            val composer = p1 as Composer
            val intValue = p2 as Int
            // The body runs unless the low two bits of the change flags equal 2; in that case the
            // group is skipped and its earlier output is kept.
            if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                // The trace start and the trace end below sit behind the same check, so they
                // always come in pairs.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        580596175, intValue, -1,
                        "com.renmerio.app.ui.SplashActivity.onCreate.<anonymous> (SplashActivity.kt:48)",
                    )
                }
                // The callback is rebuilt only when the activity instance changes or nothing has
                // been stored yet, so recomposition hands splashScreen the same object.
                val changedInstance = composer.changedInstance(activity)
                var onFinished = composer.rememberedValue()
                if (changedInstance || onFinished == Composer.Empty) {
                    onFinished = SplashThunk(activity, 1)
                    composer.updateRememberedValue(onFinished)
                }
                SplashComposablesKt.splashScreen(onFinished as () -> Unit, composer, 6)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                // Skipping keeps the content emitted by the previous composition.
                composer.skipToGroupEnd()
            }
            Unit
        }
        11 -> TextFieldDecoratorModifierNode.w(target as TextFieldDecoratorModifierNode, p1 as ClipEntry, p2 as ClipMetadata)
        12 -> {
            val activity = target as TvPlayerActivity
            val composer = p1 as Composer
            val intValue = p2 as Int
            // Same skip rule as kind 10: low two bits equal to 2 means nothing is recomposed.
            if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        538086957, intValue, -1,
                        "com.renmerio.app.ui.TvPlayerActivity.setupComposeOverlay.<anonymous>.<anonymous> (TvPlayerActivity.kt:158)",
                    )
                }
                // Full-size box holding the overlay indicators.
                val modifier = Modifier.fillMaxSize()
                // The group and node ends after the overlay children must close these starts in
                // reverse order, or the composer's group stack goes out of step.
                composer.startReplaceableGroup(733328855)
                val policy = BoxLayoutSupport.rememberBoxPolicy(Alignment.Companion, false, composer, 0, -1323940314)
                val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val currentCompositionLocalMap = composer.currentCompositionLocalMap
                val companion = ComposeUiNode.Companion
                val constructor = companion.Constructor
                val function = LayoutKt.modifierMaterializerOf(modifier)
                // A missing applier stops here before any node is created.
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                // A new layout node is created on first composition; on recomposition the existing
                // node is reused.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val composer1 = Updater.constructor_impl(composer)
                val function1 = NodeSetup.applyPolicyAndLocals(companion, composer1, policy, composer1, currentCompositionLocalMap)
                // The composite key hash is written only on insert or when it differs from the
                // remembered one, which avoids redundant updates.
                if (composer1.inserting || composer1.rememberedValue() != currentCompositeKeyHash) {
                    BoxLayoutSupport.updateCompositeKeyHash(function1, currentCompositeKeyHash, composer1, currentCompositeKeyHash)
                }
                BoxLayoutSupport.materializeContent(
                    0, function, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                    composer, 2058660585,
                )
                // Reading these state values during composition is what makes overlay changes
                // trigger recomposition.
                val state = activity.overlayState
                OverlayComposables.gauge(
                    state.primaryGaugeVisible.value as Boolean, state.primaryGaugeLevel.floatValue,
                    state.primaryGaugeValue.intValue, true, composer, 3072,
                )
                OverlayComposables.gauge(
                    state.secondaryGaugeVisible.value as Boolean, state.secondaryGaugeLevel.floatValue,
                    state.secondaryGaugeValue.intValue, false, composer, 3072,
                )
                // The two hints differ only in the boolean flag: false for the back hint, true for
                // the ahead hint.
                OverlayComposables.seekHint(state.backHintVisible.value as Boolean, false, composer, 48)
                OverlayComposables.seekHint(state.aheadHintVisible.value as Boolean, true, composer, 48)
                // messageText must hold a non-null String; any other value fails the cast.
                OverlayComposables.message(state.messageVisible.value as Boolean, state.messageText.value as String, composer, 0)
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        else -> WrapContentElement.Companion.c(target as Alignment, p1 as IntSize, p2 as LayoutDirection)
    }
}
