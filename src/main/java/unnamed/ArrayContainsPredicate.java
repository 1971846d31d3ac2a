/*
 * Predicate over an object array fixed at construction; test passes that array and the tested
 * object to ArrayUtils.m and returns its result.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.commons.lang3.ArrayUtils;

public final class ArrayContainsPredicate implements Predicate
{
    public final Object[] array;

    public ArrayContainsPredicate(Object[] objArr)
    {
        this.array = objArr;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj)
    {
        return ArrayUtils.m(this.array, obj);
    }
}
