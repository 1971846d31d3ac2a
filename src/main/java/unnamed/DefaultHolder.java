/*
 * Provides one shared instance of an ItemHolder subclass with no members of its own.
 */
package unnamed;

public final class DefaultHolder extends ItemHolder {
   public static final DefaultHolder INSTANCE = new DefaultHolder();
}
