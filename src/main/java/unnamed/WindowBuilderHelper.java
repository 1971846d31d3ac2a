/*
 * Static helpers that each call one setter on a platform builder: the clip on a
 * ContentInfo.Builder, and the privacy indicator bounds on a WindowInsets.Builder.
 */
package unnamed;

import android.content.ClipData;
import android.graphics.Rect;
import android.view.ContentInfo;
import android.view.WindowInsets;

public abstract class WindowBuilderHelper {
    public static void setBuilderClip(ContentInfo.Builder builder, ClipData clipData) {
        builder.setClip(clipData);
    }

    public static void setPrivacyBounds(WindowInsets.Builder builder, Rect rect) {
        builder.setPrivacyIndicatorBounds(rect);
    }
}
