/*
 * Static helpers for Android notification setup, plus one file-system helper. The channel builders
 * return new NotificationChannel objects with fixed ids and names, and other helpers turn on
 * lights or vibration or set or clear a channel's sound. createSymbolicLink wraps
 * Files.createSymbolicLink so its checked IOException can be thrown without being declared. The
 * foreground-service helper wraps PendingIntent.getForegroundService with a fixed request code.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

public abstract class NotificationChannels {
    /**
     * The fallback channel has default importance; the restored channel below has low
     * importance.
     */
    public static NotificationChannel createFallbackChannel() {
        // Building the object does not register the channel; it only takes effect once it is
        // passed to NotificationManager.createNotificationChannel.
        return new NotificationChannel("fcm_fallback_notification_channel", "Miscellaneous", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createRestoredChannel() {
        return new NotificationChannel("restored_OS_notifications", "Restored", NotificationManager.IMPORTANCE_LOW);
    }

    public static void createSymbolicLink(Path linkName, Path targetPath, FileAttribute[] attrs) {
        try {
            // Any failure, IOException included, is rethrown unchanged and is not wrapped.
            Files.createSymbolicLink(linkName, targetPath, attrs);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells the compiler this path ends
            // here.
            throw sneakyThrow(thrown);
        }
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static NotificationChannelGroup createChannelGroup(String id, String name) {
        return new NotificationChannelGroup(id, name);
    }

    public static void silenceSound(NotificationChannel channel) {
        // A null sound URI makes the channel post its notifications with no sound.
        channel.setSound(null, null);
    }

    /**
     * Set the notification channel sound.
     */
    public static void setChannelSound(NotificationChannel channel, Uri soundUri) {
        // The audio attributes are null, so the platform picks the attributes used for this sound.
        channel.setSound(soundUri, null);
    }

    public static PendingIntent getForegroundServicePendingIntent(Context context, Intent intent, int flags) {
        // The request code is always 0, so calls with equal intents get the same PendingIntent,
        // and the flags decide whether it is reused, updated or cancelled.
        return PendingIntent.getForegroundService(context, 0, intent, flags);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails, and the original throwable
        // reaches the caller as is.
        throw (T) thrown;
    }
}
