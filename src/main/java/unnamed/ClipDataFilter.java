/*
 * Predicate that casts its argument to ClipData and returns IntentSanitizer.Builder.q's verdict on
 * it.
 */
package unnamed;

import android.content.ClipData;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ClipDataFilter implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return IntentSanitizer.Builder.q((ClipData) obj);
    }
}
