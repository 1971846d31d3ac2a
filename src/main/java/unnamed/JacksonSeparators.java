/*
 * Holds a shared default Jackson Separators instance; initializing the interface also reads
 * SerializedString.b, which loads that class.
 */
package unnamed;

import com.fasterxml.jackson.core.io.SerializedString;
import com.fasterxml.jackson.core.util.Separators;

public interface JacksonSeparators {
    Separators SEPARATORS = new Separators();

    boolean initialized = initialize();

    static boolean initialize() {
        Object obj = SerializedString.b;
        return true;
    }
}
