/*
 * Runs the Runnable carried by a message whose what is 1 and reports it handled; any other message
 * returns false, so the Handler's own handling runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class RunnableMessageCallback implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        if (message.what != 1) {
            return false;
        }
        ((Runnable)message.obj).run();
        return true;
    }
}
