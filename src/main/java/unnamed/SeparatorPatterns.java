/*
 * Holds a zero flags constant and compiles a separator-character pattern when the class loads.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class SeparatorPatterns {
    public static final int NO_FLAGS = 0;

    static {
        Pattern.compile("[-_./;:]");
    }
}
