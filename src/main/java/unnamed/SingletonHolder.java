/*
 * Holds a single shared instance in a static field plus one untyped value; nothing shown here
 * assigns either.
 */
package unnamed;

public final class SingletonHolder {
    public static SingletonHolder instance;
    public Object value;
}
