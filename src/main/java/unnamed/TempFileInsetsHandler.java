/*
 * Serves two unrelated roles. As an IOQuadFunction, it creates a temporary file from a directory,
 * prefix, suffix and attribute array. As a window insets listener, it pads a view by the system
 * bar insets on the left, top and right. Its static helpers build a message by appending three
 * values to a prefix and always throw, so callers use them only to fail.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.yalantis.ucrop.UCropActivity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

import kotlin.NoWhenBranchMatchedException;

import org.apache.commons.io.function.IOQuadFunction;

public final class TempFileInsetsHandler implements IOQuadFunction, OnApplyWindowInsetsListener {
    public static void failUnmatchedBranch() {
        throw new NoWhenBranchMatchedException();
    }

    /**
     * The int is appended last as a char; for example, prefix "a", values 1, 2, 3 and c 93 give
     * the message "a123]".
     */
    public static void throwIllegalArgumentWithChar(int c, String prefix, Object first, Object second, Object third) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).append((char) c)
                .toString());
    }

    public static void throwIllegalState(String prefix, Object first, Object second, Object third) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    public static void throwIllegalArgument(String prefix, Object first, Object second, Object third) {
        String message = new StringBuilder(prefix).append(first).append(second).append(third).toString();
        throw new IllegalArgumentException(message);
    }

    @Override
    public Object apply(Object obj, Object obj2, Object obj3, Object obj4) throws IOException {
        // Each argument must have the cast type or a ClassCastException is thrown; obj4 may be an
        // empty array, and a failed creation throws IOException.
        return Files.createTempFile((Path) obj, (String) obj2, (String) obj3, (FileAttribute[]) obj4);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Bitmap.CompressFormat format = UCropActivity.L;
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        // The bottom padding is forced to 0 so the content can reach under the bottom bar; the
        // insets are returned unchanged.
        view.setPaddingRelative(insets.left, insets.top, insets.right, 0);
        return windowInsetsCompat;
    }
}
