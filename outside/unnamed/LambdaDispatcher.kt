/*
 * Acts as one function object for many one-argument lambdas. It holds two captured values and an
 * integer kind, and invoke picks a helper by kind. It casts the captured values and the call
 * argument to the types that helper takes, then returns the helper's result. Kinds 16 and 28 run
 * their logic inline instead of forwarding. Any kind outside 0 to 28, including negatives, falls
 * to the final branch, which forwards to SuspendAnimationKt.f.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Parcel

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.InfiniteTransitionKt
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.foundation.BorderModifierNode
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.contextmenu.ContextMenuArea_androidKt
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.grid.LazyGridMeasureKt
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredItemProvider
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredLineProvider
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.foundation.pager.PagerMeasureKt
import androidx.compose.foundation.text.BasicSecureTextField_androidKt
import androidx.compose.foundation.text.`BasicSecureTextField_androidKt$platformAllowsRevealLastTyped$settingsObserver$1$1`
import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.compose.foundation.text.ClickableTextKt
import androidx.compose.foundation.text.ContentResolverForSecureTextField
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.Operations
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.TextFieldValue

import io.github.fletchmckee.liquid.internal.DrawUtilKt
import io.github.fletchmckee.liquid.internal.InternalLiquidScope

import java.io.IOException

import kotlin.jvm.internal.Ref
import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`

import okhttp3.internal.cache.DiskLruCache

/**
 * The runtime types that first and second must have depend on kind; for example, kind 2 expects a
 * Path and a Brush. Both values are fixed when the object is constructed.
 */
class LambdaDispatcher(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Int) : (Any?) -> Any?
{
	/**
	 * Types are checked only here, at call time. A value or argument whose class does not fit the
	 * chosen kind fails its cast when invoked, not when the dispatcher is built.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> BasicSecureTextField_androidKt.b(first as ContentResolverForSecureTextField, second as `BasicSecureTextField_androidKt$platformAllowsRevealLastTyped$settingsObserver$1$1`, p1 as DisposableEffectScope)
        1 -> BasicTextFieldKt.l(first as TextFieldValue, second as (TextFieldValue) -> Unit, p1 as TextFieldValue)
        2 -> BorderModifierNode.d(first as Path, second as Brush, p1 as ContentDrawScope)
        3 -> BorderModifierNode.b(first as Outline.Generic, second as Brush, p1 as ContentDrawScope)
        // The argument is cast to a nullable Throwable, so a null cause passes the cast; kind 11
        // does the same.
        4 -> BringIntoViewRequestPriorityQueue.a(first as BringIntoViewRequestPriorityQueue, second as ContentInViewNode.Request, p1 as Throwable?)
        5 -> ClickableTextKt.b(first as MutableState<*>, second as (TextLayoutResult) -> Unit, p1 as TextLayoutResult)
        6 -> ContextMenuArea_androidKt.d(first as () -> Unit, second as ContextMenuState, p1 as Offset)
        7 -> CoreTextFieldSemanticsModifierNode.d(first as CoreTextFieldSemanticsModifierNode, second as SemanticsPropertyReceiver, p1 as AnnotatedString)
        8 -> DiskLruCache.Editor.a(first as DiskLruCache, second as DiskLruCache.Editor, p1 as IOException)
        9 -> DrawUtilKt.a(first as ArrayList<*>, second as InternalLiquidScope, p1 as DrawScope)
        10 -> EditProcessor.a(first as EditCommand, second as EditProcessor, p1 as EditCommand)
        11 -> FocusableNode.b(first as MutableInteractionSource, second as Interaction, p1 as Throwable?)
        12 -> FontFamilyResolverImpl.a(first as FontFamilyResolverImpl, second as TypefaceRequest, p1 as (Any) -> Unit)
        13 -> InfiniteTransitionKt.a(first as InfiniteTransition, second as InfiniteTransition.TransitionAnimationState<*, *>, p1 as DisposableEffectScope)
        // The argument must be a non-null Int here, so a null argument fails the cast.
        14 -> LazyGridMeasureKt.b(first as LazyGridMeasuredLineProvider, second as LazyGridMeasuredItemProvider, p1 as Int)
        15 -> LazySaveableStateHolder.Companion.a(first as SaveableStateRegistry, second as SaveableStateHolder, p1 as Map<Any, List<Any>>)
        // Adds a key element and then a value element, each built from the descriptor of the
        // matching serializer. It returns Unit rather than the builder.
        16 -> { val keyDescriptor = (first as KSerializer<*>).descriptor
        val valueDescriptor = (second as KSerializer<*>).descriptor
        val builder = p1 as ClassDiscriminatorBaseGenerator
        builder.element("key", keyDescriptor)
        builder.element("value", valueDescriptor)
        Unit
        }
        // The argument is forwarded without a cast, as in kind 20. Kind 25 likewise leaves both
        // second and the argument uncast.
        17 -> Operations.a(first as Operations, second as String, p1)
        18 -> PagerMeasureKt.d(first as MutableState<*>, second as List<*>, p1 as Placeable.PlacementScope)
        // The two nullable Throwable values are passed in the order second, then the argument.
        19 -> Recomposer.c(first as Recomposer, second as Throwable?, p1 as Throwable?)
        20 -> Recomposer.b(first as ControlledComposition, second as ObservedValueSet?, p1)
        21 -> SelectionContainerKt.a(first as CoroutineScope, second as Clipboard, p1 as AnnotatedString)
        22 -> SelectionManager.j(first as SelectionManager, second as (Selection?) -> Unit, p1 as Selection?)
        23 -> SelectionManager_androidKt.d(first as SelectionManager, second as ContextMenuState, p1 as ContextMenuScope)
        24 -> SelectionManager_androidKt.i(first as SelectionManager, second as Context, p1 as TextContextMenuBuilderScope)
        25 -> `SequencesKt___SequencesKt$minus$1`.a(first as Ref.BooleanRef, second, p1)
        26 -> SerializableSaverKt.a(first as KSerializer<*>, second as SaverConfiguration, p1 as Bundle)
        // The Parcel, the ClassLoader and an Int taken from the argument go to the helper; a
        // non-Int argument fails the cast.
        27 -> `SnapshotStateList$Companion$CREATOR$1`.a(first as Parcel, second as ClassLoader, p1 as Int)
        // Fills the area near-black, then draws a soft glow whose center follows the two fraction
        // states across the width and height. For example, fractions 0.5 and 0.25 on a 1000 by 800
        // area put the center at (500, 200), with radius 0.9 times 800, which is 720.
        28 -> { val xFraction = first as State<Number>
        val yFraction = second as State<Number>
        val drawScope = (p1 as DrawScope)
        // Called with no offset or size, drawRect covers the whole draw area, giving the
        // background under the glow.
        drawScope.drawRect(Color(0xFF020202))
        // The gradient and the circle share one center and one radius, so the faint white fades to
        // transparent exactly at the circle's edge.
        drawScope.drawCircle(
        brush = Brush.radialGradient(
        colors = listOf(Color(0x15FFFFFF), Color.Transparent),
        center = Offset(
        (xFraction.value.toFloat() * drawScope.size.width),
        (yFraction.value.toFloat() * drawScope.size.height),
        ),
        radius = drawScope.size.minDimension * .9f,
        ),
        radius = drawScope.size.minDimension * .9f,
        center = Offset(
        (xFraction.value.toFloat() * drawScope.size.width),
        (yFraction.value.toFloat() * drawScope.size.height),
        ),
        )
        }
        else -> SuspendAnimationKt.f(first as (AnimationScope<Any, *>, Any) -> Any, second as TwoWayConverter<*, *>, p1 as AnimationScope<Any, *>)
    }
}
