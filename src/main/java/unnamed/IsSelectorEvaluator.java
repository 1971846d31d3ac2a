/*
 * Wraps another jsoup Evaluator: e delegates to the wrapped evaluator's b, a adds 2 to the wrapped
 * a (3 becomes 5), and toString prints :is(...) around the inner evaluator.
 */
package unnamed;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Evaluator;

public final class IsSelectorEvaluator extends WrappingEvaluator {
    public IsSelectorEvaluator(Evaluator evaluator) {
        super(evaluator);
    }

    @Override
    public final boolean e(Element element, Node node) {
        return evaluator.b(element, node);
    }

    @Override
    public final int a() {
        return evaluator.a() + 2;
    }

    @Override
    public final String toString() {
        return String.format(":is(%s)", this.evaluator);
    }
}
