/*
 * Predicate that casts its argument to Uri and returns IntentSanitizer.Builder.l for it.
 */
package unnamed;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriPredicate implements Predicate
{
    @Override
    public final boolean test(Object obj)
    {
        return IntentSanitizer.Builder.l((Uri) obj);
    }
}
