/*
 * Forwards each received content payload to ViewCompat.a and returns its result, which the
 * interface treats as the part left unhandled, or null when all of it was used.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;
import androidx.core.view.ViewCompat;

public final class ContentReceiveBehavior implements OnReceiveContentViewBehavior {
    @Override
    @Nullable
    public final ContentInfoCompat onReceiveContent(@NonNull ContentInfoCompat payload) {
        return ViewCompat.a(payload);
    }
}
