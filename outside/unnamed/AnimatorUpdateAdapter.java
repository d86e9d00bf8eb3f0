/*
 * Sends each ValueAnimator frame to one of four targets, picked by the kind code fixed at
 * construction. Kind 0 passes the animated float to a bottom sheet's shape background, kind 1
 * turns it into an alpha for two drawables and redraws their host, and kind 2 stores the animated
 * fraction. Any other kind only invalidates a drawable. The target must have the type its kind
 * casts to, or the cast throws.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class AnimatorUpdateAdapter
implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                float progress = ((Float)valueAnimator.getAnimatedValue()).floatValue();
                ShapeBackground background = ((BottomSheetBehavior)target).j;
                // The background field j may be null, and then the frame's progress is dropped.
                if (background != null) {
                    background.setProgress(progress);
                }
                break;
            }
            case 1: {
                float progress = ((Float)valueAnimator.getAnimatedValue()).floatValue();
                // The float is scaled to the 0–255 alpha range and truncated, so 0.5 gives
                // (int)127.5 = 127 and 1.0 gives 255.
                int alpha = (int)(progress * 255.0f);
                FadeController fade = (FadeController)target;
                fade.primary.setAlpha(alpha);
                fade.secondary.setAlpha(alpha);
                fade.host.invalidate();
                break;
            }
            case 2: {
                ProgressHolder holder = (ProgressHolder)target;
                // Stores the animator's current fraction rather than its animated value, so the
                // holder sees progress apart from the value range.
                holder.fraction = valueAnimator.getAnimatedFraction();
                break;
            }
            default: {
                ((AnimatedDrawable)target).invalidateSelf();
                break;
            }
        }
    }
}
