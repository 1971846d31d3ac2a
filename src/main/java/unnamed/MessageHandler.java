/*
 * Dispatches frame-loader messages by what. Code 1 hands the FrameTarget to onFrameReady, and code
 * 2 clears that target through the loader's request manager.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class MessageHandler implements Handler.Callback {
    public final FrameLoader owner;

    public MessageHandler(FrameLoader frameLoader) {
        owner = frameLoader;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int i = message.what;

        FrameLoader frameLoader = owner;
        if (i == 1) {
            frameLoader.onFrameReady((FrameTarget) message.obj);
            // Only code 1 reports the message as handled. Code 2 and unknown codes return false,
            // so the Handler's own handleMessage still runs for them.
            return true;
        } else if (i != 2) {
            return false;
        } else {
            FrameTarget frameTarget = (FrameTarget) message.obj;
            frameLoader.requestManager.clear(frameTarget);
            return false;
        }
    }
}
