/*
 * Sets a view's top padding to the system bar top inset each time insets are applied, keeps the
 * other three paddings, and returns the insets unconsumed. A separate static helper joins a prefix
 * and four values into an IllegalStateException message and throws it.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.sandstorm.diary.piceditor.features.picker.PhotoPickerActivity;

public final class TopPaddingInsetsListener implements OnApplyWindowInsetsListener {
    @Override public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int requestCode = PhotoPickerActivity.REQUEST_CODE;
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        // The old top padding is replaced rather than added to, so repeated inset passes do not
        // pile up.
        view.setPadding(view.getPaddingLeft(), insets.top, view.getPaddingRight(), view.getPaddingBottom());
        return windowInsetsCompat;
    }

    public static void throwIllegalState(Object first, String prefix, Object second, Object third, Object fourth) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString());
    }
}
