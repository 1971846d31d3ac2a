/*
 * Holds one BadgeDrawableHolder, created when the class initializes, and shares it through a
 * static field.
 */
package unnamed;

public abstract class SharedInstanceHolder2 {
    public static final BadgeDrawableHolder SHARED_INSTANCE = new BadgeDrawableHolder();
}
