/*
 * LongPredicate bound to one SimpleBloomFilter and one int array; each test passes both, plus the
 * tested long, to SimpleBloomFilter.d and returns its result.
 */
package unnamed;

import java.util.function.LongPredicate;

import org.apache.commons.collections4.bloomfilter.SimpleBloomFilter;

public final class BloomFilterPredicate3 implements LongPredicate
{
    public final SimpleBloomFilter filter;
    /**
     * The constructor stores the given array as is, so the same instance reaches every test call.
     */
    public final int[] indices;

    public BloomFilterPredicate3(SimpleBloomFilter simpleBloomFilter, int[] iArr)
    {
        this.filter = simpleBloomFilter;
        this.indices = iArr;
    }

    @Override // java.util.function.LongPredicate
    public final boolean test(long j)
    {
        return SimpleBloomFilter.d(this.filter, this.indices, j);
    }
}
