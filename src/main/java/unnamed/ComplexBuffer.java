/*
 * Stores complex numbers as interleaved pairs in a double array: element n sits at offset + 2n,
 * and the next slot holds its partner. Methods change elements in place, either element by element
 * against another buffer or at one index against a PointD (x, y). A buffer made with the
 * three-argument constructor shares its source's array, so writes through either buffer are seen
 * by both. The bulk methods walk size elements of this buffer and read the same number of pairs
 * from the other buffer, starting at its offset.
 */
package unnamed;

public final class ComplexBuffer {
    public final double[] data;
    public final int size;
    public final int offset;

    /**
     * Replaces each element with itself times the conjugate of the matching element of other:
     * (a+bi)(c-di) = (ac+bd) + (bc-ad)i. For example, (1+2i) with (3+4i) gives 11+2i.
     */
    public final void multiplyConjugateInto(ComplexBuffer other) {
        int otherIndex = other.offset;
        double[] arr = other.data;
        int index = this.offset;
        for (int i = 0; i < this.size; i++) {
            double real = this.data[index];
            double imag = this.data[index + 1];
            double re2 = arr[otherIndex];
            this.data[index] = (re2 * real) + (arr[otherIndex + 1] * imag);
            this.data[index + 1] = (-real) * arr[otherIndex + 1] + (imag * arr[otherIndex]);
            index += 2;
            otherIndex += 2;
        }
    }

    /**
     * Each element becomes its own first slot times the matching element of other. The old second
     * slot is not read, so (a+bi) with (c+di) becomes ac + adi.
     */
    public final void multiplyInto(ComplexBuffer other) {
        int otherIndex = other.offset;
        double[] arr = other.data;
        int start = this.offset;
        int end = start + (this.size << 1);
        for (int idx = start; idx < end; idx += 2) {
            double real = this.data[idx];
            this.data[idx] = arr[otherIndex] * real;
            this.data[idx + 1] = real * arr[otherIndex + 1];
            otherIndex += 2;
        }
    }

    /**
     * Reads the second slot of element n, the same index imagIndex returns.
     */
    public final double getRealAt(int n) {
        return this.data[(n << 1) + this.offset + 1];
    }

    public final void setRealAt(int n, double real) {
        this.data[(n << 1) + this.offset + 1] = real;
    }

    public final int imagIndex(int n) {
        return (n << 1) + this.offset + 1;
    }

    /**
     * Full product with (x+yi): (ax-by) + (ay+bx)i. For example, (1+2i)(3+4i) = -5+10i.
     */
    public final void multiplyAt(int n, PointD other) {
        int realIndex = indexOf(n);
        int imagIdx = imagIndex(n);
        double real = this.data[realIndex];
        double imag = this.data[imagIdx];
        double x = other.x;
        double y = other.y;
        this.data[realIndex] = (real * x) + ((-imag) * y);
        this.data[imagIdx] = (real * y) + (imag * x);
    }

    /**
     * Stores i times the product with (x+yi), that is -(ay+bx) + (ax-by)i. For example, (1+2i)
     * with (3+4i) gives -10-5i.
     */
    public final void multiplyNegatedAt(int n, PointD other) {
        int realIndex = indexOf(n);
        int imagIdx = imagIndex(n);
        double real = this.data[realIndex];
        double imag = this.data[imagIdx];
        double x = other.x;
        double y = other.y;
        this.data[realIndex] = ((-real) * y) + ((-imag) * x);
        this.data[imagIdx] = (real * x) + ((-imag) * y);
    }

    /**
     * Product with the conjugate (x-yi): (ax+by) + (bx-ay)i. For example, (1+2i) with (3+4i) gives
     * 11+2i.
     */
    public final void multiplyConjugateAt(int n, PointD other) {
        int realIndex = indexOf(n);
        int imagIdx = imagIndex(n);
        double real = this.data[realIndex];
        double imag = this.data[imagIdx];
        double x = other.x;
        double y = other.y;
        this.data[realIndex] = (real * x) + (imag * y);
        this.data[imagIdx] = ((-real) * y) + (imag * x);
    }

    /**
     * Stores -i times the conjugate product, that is (bx-ay) - (ax+by)i. For example, (1+2i) with
     * (3+4i) gives 2-11i.
     */
    public final void multiplyConjugateNegatedAt(int n, PointD other) {
        int realIndex = indexOf(n);
        int imagIdx = imagIndex(n);
        double real = this.data[realIndex];
        double imag = this.data[imagIdx];
        double x = other.x;
        double y = other.y;
        this.data[realIndex] = ((-real) * y) + (imag * x);
        this.data[imagIdx] = ((-real) * x) + ((-imag) * y);
    }

    /**
     * Element-wise full complex product with other; both old slots of each element are read before
     * either is overwritten.
     */
    public final void multiplyAllBy(ComplexBuffer other) {
        int otherIndex = other.offset;
        double[] arr = other.data;
        int start = this.offset;
        int end = start + (this.size << 1);
        for (int i = start; i < end; i += 2) {
            double real = this.data[i];
            double imag = this.data[i + 1];
            double re2 = arr[otherIndex];
            double im2 = arr[otherIndex + 1];
            this.data[i] = (real * re2) + ((-imag) * im2);
            this.data[i + 1] = (real * im2) + (imag * re2);
            otherIndex += 2;
        }
    }

    public final double getRealPartAt(int n) {
        return this.data[(n << 1) + this.offset];
    }

    public final void setRealPartAt(int n, double value) {
        this.data[(n << 1) + this.offset] = value;
    }

    public final int indexOf(int n) {
        return (n << 1) + this.offset;
    }

    public final void setAt(int n, double real, double imag) {
        int index = indexOf(n);
        this.data[index] = real;
        this.data[index + 1] = imag;
    }

    /**
     * Squares each element in place: (a+bi)² = (a²-b²) + 2abi. For example, 1+2i becomes -3+4i.
     */
    public final void squareAll() {
        int start = this.offset;
        int end = start + (this.size << 1);
        for (int i = start; i < end; i += 2) {
            double real = this.data[i];
            double imag = this.data[i + 1];
            this.data[i] = (real * real) + ((-imag) * imag);
            this.data[i + 1] = real * 2.0 * imag;
        }
    }

    /**
     * Allocates 2n zeroed doubles, holding n elements starting at slot 0.
     */
    public ComplexBuffer(int n) {
        this.data = new double[n << 1];
        this.size = n;
        this.offset = 0;
    }

    /**
     * A view of elements start through end-1 that shares source's array. start is counted from the
     * array's first slot, not from source's offset.
     */
    public ComplexBuffer(ComplexBuffer source, int start, int end) {
        this.size = end - start;
        this.data = source.data;
        this.offset = start << 1;
    }
}
