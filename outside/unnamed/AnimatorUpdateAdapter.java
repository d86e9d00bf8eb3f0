package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * One animator listener serving several targets, chosen by kind.
 */
public final class AnimatorUpdateAdapter
implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateAdapter(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int n = this.kind;
        Object object = this.target;
        switch (n) {
            case 0: {
                float f = ((Float)valueAnimator.getAnimatedValue()).floatValue();
                ShapeBackground background = ((BottomSheetBehavior)object).j;
                // The sheet may have no shape background; the update is then skipped.
                if (background != null) {
                    background.setProgress(f);
                }
                break;
            }
            case 1: {
                float f = ((Float)valueAnimator.getAnimatedValue()).floatValue();
                // Maps progress 0 to 1 to alpha 0 to 255; 0.5 gives 127 after truncation.
                int n2 = (int)(f * 255.0f);
                FadeController fade = (FadeController)object;
                fade.primary.setAlpha(n2);
                fade.secondary.setAlpha(n2);
                // Both layers take the same alpha before one redraw so they never show out of
                // step.
                fade.host.invalidate();
                break;
            }
            case 2: {
                ProgressHolder holder = (ProgressHolder)object;
                // Stores the raw time fraction, not the interpolated value.
                holder.fraction = valueAnimator.getAnimatedFraction();
                break;
            }
            default: {
                ((AnimatedDrawable)object).invalidateSelf();
                break;
            }
        }
    }
}
