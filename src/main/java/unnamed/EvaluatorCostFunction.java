/*
 * ToIntFunction that casts its argument to a jsoup Evaluator and returns its a() value.
 */
package unnamed;

import java.util.function.ToIntFunction;

import org.jsoup.select.Evaluator;

public final class EvaluatorCostFunction implements ToIntFunction {
    public final int applyAsInt(Object obj) {
        return ((Evaluator) obj).a();
    }
}
