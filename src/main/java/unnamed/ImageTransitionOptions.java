package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * Glide transition options for drawables; setting transitionFactory applies it.
 */
public final class ImageTransitionOptions extends TransitionOptions<ImageTransitionOptions, Drawable> {
    private TransitionFactory<? super Drawable> transitionFactory;

    public TransitionFactory<? super Drawable> getTransitionFactory() {
        return transitionFactory;
    }

    public void setTransitionFactory(TransitionFactory<? super Drawable> factory) {
        transitionFactory = factory;
        transition(factory);
    }
}
