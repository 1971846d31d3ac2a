/*
 * Passes the recognized Text from the recognition task's success callback to the handler's handle
 * method unchanged.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.text.Text;

/** Hands the text recognition's result to its handler. */
public final class OnRecognitionSuccessListener implements OnSuccessListener<Text> {
    public final RecognitionResultHandler handler;

    public OnRecognitionSuccessListener(RecognitionResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(Text result) {
        handler.handle(result);
    }
}
