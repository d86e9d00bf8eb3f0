/*
 * Runnable that shows or hides a progress indicator according to the variant. Variant 0 sets the
 * view VISIBLE. Any other value tells the current drawable to become not visible. It then sets the
 * view INVISIBLE only when neither the progress drawable nor the indeterminate drawable is still
 * visible.
 */
package unnamed;

import android.os.SystemClock;

public final class VisibilityRunnable implements Runnable {
    public final int variant;
    public final ProgressIndicatorBase indicator;

    public VisibilityRunnable(ProgressIndicatorBase indicator, int variant) {
        this.variant = variant;
        this.indicator = indicator;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProgressIndicatorBase indicator = this.indicator;
        switch (this.variant) {
            case 0:
                int hideDelay = indicator.hideDelay;
                if (hideDelay > 0) {
                    SystemClock.uptimeMillis();
                }
                indicator.setVisibility(0);
                return;
            default:
                ((AnimatedVisibilityDrawable) indicator.getCurrentDrawable()).setVisibleAnimated(false, false, true);
                // While either drawable still reports visible, the view's visibility is left
                // unchanged.
                if ((indicator.getProgressDrawable() == null || !indicator.getProgressDrawable().isVisible()) && (indicator.getIndeterminateDrawable() == null || !indicator.getIndeterminateDrawable().isVisible())) {
                    indicator.setVisibility(4);
                    return;
                }
                return;
        }
    }
}
