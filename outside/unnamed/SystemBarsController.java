/*
 * Drives the status and navigation bars of one window through one of two back ends, chosen by mode
 * at construction. With mode 1 it holds the window's WindowInsetsController; with any other value
 * it holds the supplied SystemBarsHost and works mostly through the decor view's system UI
 * visibility bits and window flags. Each public method switches on mode, then either edits those
 * bits through addSystemUiFlags and clearSystemUiFlags or calls the insets controller, directly or
 * through WindowInsetsHelper. Some insets-controller paths also mirror the change into the
 * visibility bits when a window is held.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class SystemBarsController extends BaseSystemBars {
    /**
     * Typed as Object because it holds a WindowInsetsController when mode is 1 and a
     * SystemBarsHost otherwise; each method casts it according to mode.
     */
    public final Object controller;
    /**
     * Selects the branch taken in every method. The constructor treats 1 as the insets-controller
     * case and any other value as host-backed, while most methods test for 0 and let every other
     * value fall to the insets-controller branch.
     */
    public final int mode;
    public final Window window;

    public SystemBarsController(Window window, SystemBarsHost systemBarsHost, int mode) {
        super(0);
        this.mode = mode;
        // Both branches store the window; only the object kept in controller differs.
        switch (mode) {
            case 1:
                this.controller = window.getInsetsController();
                this.window = window;
                return;
            default:
                this.window = window;
                this.controller = systemBarsHost;
                return;
        }
    }

    @Override
    public final void hideSystemBars() {
        Object controller = this.controller;
        switch (this.mode) {
            case 0:
                // The loop visits the powers of two from 1 to 256, and only 1, 2 and 4 pass the
                // mask 7. Type 1 sets visibility flag 4 and type 2 sets flag 2, so a decor view at
                // 0 ends at 6.
                for (int type = 1; type <= 256; type <<= 1) {
                    if ((7 & type) != 0) {
                        if (type != 1) {
                            if (type != 2) {
                                if (type == 8) {
                                    ((SystemBarsHost) controller).delegate.hide();
                                }
                            } else {
                                addSystemUiFlags(2);
                            }
                        } else {
                            addSystemUiFlags(4);
                        }
                    }
                }
                return;
            default:
                ((WindowInsetsController) controller).hide(7);
                return;
        }
    }

    @Override
    public void setNavigationBarLight(boolean light) {
        // Only mode 1 acts here; any other mode returns without changing anything.
        switch (this.mode) {
            case 1:
                Window window = this.window;
                // When a window is held, decor flag 16 is set or cleared first, and then the same
                // light setting is applied through the insets controller.
                if (light) {
                    if (window != null) {
                        addSystemUiFlags(16);
                    }
                    WindowInsetsHelper.setLightNavigationBars((WindowInsetsController) this.controller);
                    return;
                }
                if (window != null) {
                    clearSystemUiFlags(16);
                }
                WindowInsetsHelper.clearLightNavigationBars((WindowInsetsController) this.controller);
                return;
            default:
                return;
        }
    }

    @Override
    public final void setStatusBarLight(boolean light) {
        Window window = this.window;
        switch (this.mode) {
            case 0:
                // In mode 0, turning light on first clears window flag 67108864, then adds the
                // flag at Integer.MIN_VALUE, then sets visibility flag 8192. Turning it off only
                // clears 8192 and leaves both window flags as they are.
                if (light) {
                    window.clearFlags(67108864);
                    window.addFlags(Integer.MIN_VALUE);
                    addSystemUiFlags(8192);
                    return;
                } else {
                    clearSystemUiFlags(8192);
                    return;
                }
            default:
                Object controller = this.controller;
                // With a window held, bit 8192 is mirrored before the WindowInsetsHelper call;
                // with a null window only the helper runs.
                if (light) {
                    if (window != null) {
                        addSystemUiFlags(8192);
                    }
                    WindowInsetsHelper.setLightStatusBars((WindowInsetsController) controller);
                    return;
                }
                if (window != null) {
                    clearSystemUiFlags(8192);
                }
                WindowInsetsHelper.clearLightStatusBars((WindowInsetsController) controller);
                return;
        }
    }

    @Override
    public void setSystemBarsBehavior() {
        Window window = this.window;
        switch (this.mode) {
            case 0:
                // Mode 0 tags the decor view with value 2 under key 356039078, clears visibility
                // flag 2048 and sets 4096. It dereferences window without a null check.
                window.getDecorView().setTag(356039078, 2);
                clearSystemUiFlags(2048);
                addSystemUiFlags(4096);
                return;
            default:
                // In the insets-controller mode a held window gets the same visibility-bit
                // treatment as mode 0, and the method returns before WindowInsetsHelper is
                // reached. Only a null window leads to the helper call.
                if (window != null) {
                    window.getDecorView().setTag(356039078, 2);
                    clearSystemUiFlags(2048);
                    addSystemUiFlags(4096);
                    return;
                }
                WindowInsetsHelper.applySystemBarsBehavior((WindowInsetsController) this.controller);
                return;
        }
    }

    @Override
    public final void showSystemBars() {
        Object controller = this.controller;
        switch (this.mode) {
            case 0:
                // Mirrors hideSystemBars. Type 1 clears visibility flag 4 and also window flag
                // 1024, and type 2 clears flag 2, so a decor view at 6 ends at 0.
                for (int type = 1; type <= 256; type <<= 1) {
                    if ((7 & type) != 0) {
                        if (type != 1) {
                            if (type != 2) {
                                if (type == 8) {
                                    ((SystemBarsHost) controller).delegate.show();
                                }
                            } else {
                                clearSystemUiFlags(2);
                            }
                        } else {
                            clearSystemUiFlags(4);
                            this.window.clearFlags(1024);
                        }
                    }
                }
                return;
            default:
                ((WindowInsetsController) controller).show(7);
                return;
        }
    }

    /**
     * ORs the given bits into the decor view's current system UI visibility, leaving all other
     * bits as they were. Both branches do the same thing, and window must be non-null in either.
     */
    public final void addSystemUiFlags(int flags) {
        Window window = this.window;
        switch (this.mode) {
            case 0:
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(flags | decorView.getSystemUiVisibility());
                return;
            default:
                View decorView2 = window.getDecorView();
                decorView2.setSystemUiVisibility(flags | decorView2.getSystemUiVisibility());
                return;
        }
    }

    /**
     * ANDs the complement of the given bits into the current visibility. For example, 6 with flags
     * 2 becomes 6 & ~2 = 4, and bits that were already clear stay clear.
     */
    public final void clearSystemUiFlags(int flags) {
        Window window = this.window;
        switch (this.mode) {
            case 0:
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility((~flags) & decorView.getSystemUiVisibility());
                return;
            default:
                View decorView2 = window.getDecorView();
                decorView2.setSystemUiVisibility((~flags) & decorView2.getSystemUiVisibility());
                return;
        }
    }
}
