package unnamed;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/**
 * Glide cross-fade of the given duration.
 */
public final class TaggedWrapper extends DrawableCrossFadeFactory {
    public TaggedWrapper(int duration, boolean isCrossFadeEnabled) {
        super(duration, isCrossFadeEnabled);
    }
}
