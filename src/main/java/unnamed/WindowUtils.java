package unnamed;

import android.view.Window;

import androidx.core.view.WindowCompat;

public final class WindowUtils {
    public static void setEdgeToEdge(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }
}
