package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The binding classes' view lookups (ViewBindings.findChildViewById with the arguments swapped).
 */
public final class Logging {
    public static <T extends View> T findRequiredView(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
