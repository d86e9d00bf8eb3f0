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
    public void onFocusChange(View v, boolean hasFocus) {
        float s = hasFocus ? scale : 1f;
        v.animate().scaleX(s).scaleY(s).setDuration(150).start();
    }
}
