/*
 * Base class whose registerComponents hook does nothing unless a subclass overrides it to register
 * Glide components.
 */
package unnamed;

import android.content.Context;

public abstract class GlideModule {
    public GlideModule() {
        super();
    }

    public void registerComponents(Context context, com.bumptech.glide.Glide glide, com.bumptech.glide.Registry registry) {
    }
}
