/*
 * Predicate whose test depends on the kind code set at construction. For kind 0, the operand and
 * the tested object are Comparables and both go to ComparableUtils.d. For any other kind, the
 * operand is a Class and the tested object is a Field, and both go to FieldUtils.a.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.function.Predicate;

import org.apache.commons.lang3.compare.ComparableUtils;
import org.apache.commons.lang3.reflect.FieldUtils;

public final class FilterPredicate implements Predicate {
    public final Object operand;
    public final /* synthetic */ int kind;

    public /* synthetic */ FilterPredicate(Object operand, int kind) {
        this.kind = kind;
        this.operand = operand;
    }

    @Override  public final boolean test(Object obj) {
        int i = this.kind;
        Object operandValue = this.operand;
        switch (i) {
            case 0:
                Comparable comparable = (Comparable) obj;
                return ComparableUtils.d((Comparable) operandValue, comparable);
            default:
                Field field = (Field) obj;
                return FieldUtils.a((Class) operandValue, field);
        }
    }
}
