/*
 * Compares two objects cast to Class by delegating to ClassUtils.h, so non-Class arguments fail
 * the cast.
 */
package unnamed;

import java.util.Comparator;

import org.apache.commons.lang3.ClassUtils;

public final class ClassComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ClassUtils.h((Class) obj, (Class) obj2);
    }
}
