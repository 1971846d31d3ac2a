/*
 * Growable double array. Field a holds the storage and b the number of values in use, which d()
 * reports.
 */
package unnamed;

import java.util.Arrays;

import kotlin.ranges.RangesKt;

public final class qc0 extends ex1 {
	public double[] a;
	public int b;

	@Override
	public final Object a() {
		// Copies only the first b values, so spare capacity never appears in the result.
		double[] copyOf = Arrays.copyOf(this.a, this.b);
		return copyOf;
	}

	@Override
	public final void b(int required) {
		int capacity = this.a.length;
		if (capacity < required) {
			double[] values = this.a;
			// Grows to the larger of the request and twice the capacity. For example, capacity 4
			// with a request of 5 gives 8.
			this.a = Arrays.copyOf(values, RangesKt.coerceAtLeast(required, values.length * 2));
		}
	}

	@Override
	public final int d() {
		return this.b;
	}
}
