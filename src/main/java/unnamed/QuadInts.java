/*
 * Immutable value of four ints, set once by the constructor in first-to-fourth order.
 */
package unnamed;

public final class QuadInts {
    public final int first;
    public final int fourth;
    public final int second;
    public final int third;

    public QuadInts(int i, int i2, int i3, int i4) {
        this.first = i;
        this.second = i2;
        this.third = i3;
        this.fourth = i4;
    }
}
