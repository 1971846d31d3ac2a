/*
 * Handles only messages whose what is 1: it recycles the s32 in obj and reports them handled. It
 * returns false for other messages, so the Handler processes them itself.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class RecycleMessageCallback implements Handler.Callback {
    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        if (message.what == 1) {
            ((s32) message.obj).recycle();
            return true;
        }
        return false;
    }
}
