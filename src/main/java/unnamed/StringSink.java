/*
 * Callback that takes one string at a time and returns nothing.
 */
package unnamed;

public interface StringSink {
    void accept(String str);
}
