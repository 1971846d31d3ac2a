/*
 * Predicate on an enum value that hands the fixed int target, the int mapper and the tested enum
 * to EnumUtils.c for the result.
 */
package unnamed;

import java.util.function.Predicate;
import java.util.function.ToIntFunction;

import org.apache.commons.lang3.EnumUtils;

public final class EnumValuePredicate implements Predicate {
    public final int target;
    public final ToIntFunction mapper;

    public EnumValuePredicate(int target, ToIntFunction mapper) {
        this.target = target;
        this.mapper = mapper;
    }

    @Override
    public final boolean test(Object obj) {
        return EnumUtils.c(this.target, this.mapper, (Enum)obj);
    }
}
