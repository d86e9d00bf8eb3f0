package unnamed;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * The Glide transformation of event images (centre crop).
 */
public final class ImageTransform extends CenterCrop {
}
