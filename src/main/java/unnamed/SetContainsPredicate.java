/*
 * Predicate over a set fixed at construction; evaluate passes that set and the tested object to
 * SetUtils.a and returns its result.
 */
package unnamed;

import java.util.Set;

import org.apache.commons.collections4.Predicate;
import org.apache.commons.collections4.SetUtils;

public final class SetContainsPredicate implements Predicate
{
    public final Set set;

    public SetContainsPredicate(Set set)
    {
        this.set = set;
    }

    @Override // org.apache.commons.collections4.Predicate
    public final boolean evaluate(Object obj)
    {
        return SetUtils.a(this.set, obj);
    }
}
