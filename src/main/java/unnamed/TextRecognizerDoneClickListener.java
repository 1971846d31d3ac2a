package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valtalio.Diaro.ocr.TextRecognizerActivity;

/** Kind 2: the text recognizer's done button hands the text of its field back to its caller. */
public final class TextRecognizerDoneClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public TextRecognizerDoneClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        TextRecognizerActivity activity = (TextRecognizerActivity) target;
        Intent data = new Intent().putExtra(Intent.EXTRA_TEXT, activity.binding.textResultView.getText().toString());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
