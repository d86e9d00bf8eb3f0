package unnamed;

import android.app.NotificationManager;
import android.graphics.RenderNode;

/**
 * Wrappers around RenderNode and NotificationManager platform calls.
 */
public abstract class CompatHelper {

    /**
     * Creates a RenderNode named "Compose".
     */
    public static RenderNode createRenderNode() {
        return new RenderNode("Compose");
    }

    /**
     * Disables the RenderNode's use of a compositing layer.
     */
    public static void disableCompositingLayer(RenderNode renderNode) {
        renderNode.setUseCompositingLayer(false, null);
    }

    public static void enableGmsDelegate(NotificationManager notificationManager) {
        // Sets the package name that may post notifications on this app's behalf.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    /**
     * Offsets the render node horizontally by the given amount.
     */
    public static void offsetNodeHorizontally(RenderNode renderNode, int amount) {
        renderNode.offsetLeftAndRight(amount);
    }

    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        // Passing null removes any notification delegate set earlier.
        notificationManager.setNotificationDelegate(null);
    }

    /**
     * Moves the node's top and bottom by the same amount, so its height is kept.
     */
    public static void offsetNodeVertically(RenderNode renderNode, int amount) {
        renderNode.offsetTopAndBottom(amount);
    }
}
