/*
 * Builds a message by putting the prefix in front of the number.
 */
package unnamed;

public final class MessageAppender {

    /** (5, "got ") gives "got 5". */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
