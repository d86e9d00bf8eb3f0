/*
 * Animation update listener that moves a side sheet's margin from startMargin down to 0 as the
 * animation runs. On each frame it computes the margin for the current animated fraction and hands
 * it, with the sheet's margin layout params, to applyMargin on the behavior. It then requests a
 * new layout of the sheet.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final SideSheetBehavior behavior;
    public final ViewGroup.MarginLayoutParams params;
    public final int startMargin;
    public final View sheet;

    public SideSheetAnimationListener(SideSheetBehavior behavior, ViewGroup.MarginLayoutParams params, int startMargin, View sheet) {
        super();
        this.behavior = behavior;
        this.params = params;
        this.startMargin = startMargin;
        this.sheet = sheet;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The margin value comes from MathUtils.interpolate between startMargin and 0 at the
        // animated fraction, which runs from start to end of the animation.
        this.behavior.b.applyMargin(params, MathUtils.interpolate(startMargin, 0, animation.getAnimatedFraction()));
        // Changing layout params does not move the view until a layout pass runs, so one is
        // requested on every frame.
        sheet.requestLayout();
    }
}
