// Stand-in for ML Kit's TextRecognizer: the recognition engine is not here; it sees the text a test gives it (TextRecognition.testSeenText), else none.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

public class TextRecognizer {

    public Task<Text> process(InputImage image) {
        return new Task<Text>(new Text(TextRecognition.seenText), null) {
        };
    }

    // Nothing is held by this stand-in, so there is nothing to release.
    public void close() {
    }
}
