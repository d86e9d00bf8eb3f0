// Stand-in for BlurView (eightbitlab.com.blurview, not served by any registry reached here): a
// plain FrameLayout that keeps its setup and draws its children unblurred over a translucent fill.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BlurView setupWith(BlurTarget target, BlurAlgorithm algorithm, float scaleFactor, boolean applyNoise) {
        setBackgroundColor(Color.argb(200, 24, 24, 28));
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        return this;
    }
}
