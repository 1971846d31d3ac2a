/*
 * Passes each accepted value, cast to String, to IntentSanitizer.b; a non-string throws
 * ClassCastException.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Consumer;

public final class StringSanitizerConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        IntentSanitizer.b((String) obj);
    }
}
