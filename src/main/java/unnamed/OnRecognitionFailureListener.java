package unnamed;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.valtalio.Diaro.ocr.TextRecognizerActivity;

/** The text recognition failed: its progress closes and the error is shown. */
public final class OnRecognitionFailureListener implements OnFailureListener {
    public final TextRecognizerActivity activity;

    public OnRecognitionFailureListener(TextRecognizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
