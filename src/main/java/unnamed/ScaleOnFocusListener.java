/*
 * Each focus change animates the view's scale over 150 ms.
 */
package unnamed;

import android.view.View;

/**
 * Scales a view up while it has focus.
 */
public final class ScaleOnFocusListener implements View.OnFocusChangeListener {
    private final float scale;

    public ScaleOnFocusListener(float scale) {
        this.scale = scale;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // With 1.2f a focused view grows to 120% and returns to 100% on blur.
        float targetScale = hasFocus ? scale : 1f;
        view.animate().scaleX(targetScale).scaleY(targetScale).setDuration(150).start();
    }
}
