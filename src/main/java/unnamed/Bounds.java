/*
 * Mutable rectangle holder for position x, y and size width, height, with no checks on values.
 */
package unnamed;

public final class Bounds {
    public int x;
    public int y;
    public int width;
    public int height;
}
