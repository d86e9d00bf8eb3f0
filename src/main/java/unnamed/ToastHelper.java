package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a toast on the main thread, from any thread.
 */
public final class ToastHelper {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(Context context, int duration, String text) {
        // A toast needs a looper thread; posting to the main looper lets callers on any thread use
        // this.
        handler.post(() -> Toast.makeText(context, text, duration).show());
    }
}
