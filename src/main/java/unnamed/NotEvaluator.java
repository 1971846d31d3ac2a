/*
 * jsoup Evaluator that inverts a wrapped evaluator: e is true exactly when wrappedMatches is
 * false, a reports the wrapped evaluator's a plus 2, and toString renders :not(inner).
 */
package unnamed;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Evaluator;

public final class NotEvaluator extends WrappingEvaluator {
    public NotEvaluator(Evaluator evaluator) {
        super(evaluator);
    }

    @Override
    public final int a() {
        return evaluator.a() + 2;
    }

    @Override
    public final boolean e(Element element, Node element1) {
        return !this.wrappedMatches(element, element1);
    }

    @Override
    public final String toString() {
        return String.format(":not(%s)", new Object[]{this.evaluator});
    }
}
