/*
 * Holds a single target object and implements four unrelated callback interfaces, each of which
 * casts the target to the type it needs. The interface a caller uses decides the cast, so the
 * target's type must match: an EntryFragment for attachment changes, an IOBaseStream for apply, a
 * TextEditorDialogFragment for insets, or an ArrayCountingBloomFilter for test.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.valtalio.Diaro.entries.viewedit.EntryFragment;
import com.sandstorm.diary.piceditor.features.addtext.TextEditorDialogFragment;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.collections4.bloomfilter.ArrayCountingBloomFilter;
import org.apache.commons.collections4.bloomfilter.CellExtractor;
import org.apache.commons.io.function.IOBaseStream;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IORunnable;

public final class DelegateAdapter implements CellExtractor.CellPredicate, ActionCallback, OnApplyWindowInsetsListener, IOFunction {
    public final Object target;

    public DelegateAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public void onAttachmentsChanged(boolean z, ArrayList arrayList, ArrayList arrayList2) {
        EntryFragment.updateAttachments((EntryFragment) this.target, z, arrayList, arrayList2);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public Object apply(Object obj) throws IOException {
        // Registers the given IORunnable as a close action on the target stream and returns
        // onClose's result.
        return ((IOBaseStream) this.target).onClose((IORunnable) obj);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // inset() removes the left, right and bottom system-window insets and keeps only the top.
        // The reduced insets go to the dialog window's decor view, not to the view passed in. For
        // example, left 0, top 72, right 0, bottom 120 becomes 0, 72, 0, 0.
        return ViewCompat.onApplyWindowInsets(((TextEditorDialogFragment) this.target).getDialog().getWindow().getDecorView(), windowInsetsCompat.inset(windowInsetsCompat.getSystemWindowInsetLeft(), 0, windowInsetsCompat.getSystemWindowInsetRight(), windowInsetsCompat.getSystemWindowInsetBottom()));
    }

    @Override // org.apache.commons.collections4.bloomfilter.CellExtractor.CellPredicate
    public boolean test(int i, int i2) {
        return ArrayCountingBloomFilter.d((ArrayCountingBloomFilter) this.target, i, i2);
    }
}
