package unnamed;

import com.google.mlkit.vision.text.Text;
import com.valtalio.Diaro.ocr.TextRecognizerActivity;

/** Kind 1: the recognised text goes into the text recognizer's text field, and its progress closes. */
public final class RecognitionResultHandler {
    public final TextRecognizerActivity activity;
    public final int kind;

    public RecognitionResultHandler(TextRecognizerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void handle(Text text) {
        activity.loadingDialog.dismiss();
        activity.binding.textResultView.setText(text.getText());
    }
}
