// Stand-in for ML Kit's TextRecognition: gives the stand-in recogniser.
package com.google.mlkit.vision.text;

import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

public final class TextRecognition {
    static String seenText = "";

    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptions options) {
        return new TextRecognizer();
    }

    /** Test-only: the text the recogniser "sees" in every image from now on. */
    public static void testSeenText(String text) {
        seenText = text;
    }
}
