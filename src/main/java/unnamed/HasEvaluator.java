/*
 * Selector evaluator that matches an element when its wrapped evaluator matches some other node in
 * the element's subtree or, for combinations that contain a previous-sibling evaluator, one of the
 * element's siblings. Subtree traversal uses NodeIterator instances borrowed from a shared static
 * pool.
 */
package unnamed;

import java.util.ArrayList;

import org.jsoup.internal.SoftPool;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.NodeIterator;
import org.jsoup.select.CombiningEvaluator;
import org.jsoup.select.Evaluator;

public final class HasEvaluator extends WrappingEvaluator {
    /**
     * Static pool so repeated matches reuse iterators instead of allocating one per call.
     */
    public static final SoftPool<NodeIterator> iteratorPool =
            new SoftPool<>(new PooledObjectSupplier(1));

    /**
     * Computed once in the constructor, so matches does not re-inspect the wrapped evaluator on
     * each call.
     */
    public final boolean hasSiblingMatch;

    public HasEvaluator(Evaluator evaluator) {
        super(evaluator);

        // sibling evaluators in a combination need the element's siblings checked too
        boolean scanA = false;
        if (evaluator instanceof CombiningEvaluator) {
            for (Evaluator ev : ((CombiningEvaluator) evaluator).a) {
                if (ev instanceof PreviousSiblingEvaluator || ev instanceof ImmediatePreviousSiblingEvaluator) {
                    scanA = true;
                    break;
                }
            }
        }
        hasSiblingMatch = scanA;
    }

    @Override
    public final boolean e(Element root, Node node) {
        return false;
    }

    @Override
    public final boolean matches(Element root, Element element) {


        // The element itself is skipped, so only its other siblings are tested, with the element
        // passed as root.
        if (hasSiblingMatch) {
            for (Element el = element.firstElementSibling(); el != null; el = el.nextElementSibling()) {
                if (el != element && evaluator.matches(element, el))
                    return true;
            }
        }

        // Borrow iterator + traverse, return when found
        final SoftPool<NodeIterator> pool = iteratorPool;
        NodeIterator it = pool.borrow();
        it.restart(element);
        try {
            while (it.hasNext()) {
                Node node = it.next();
                // node != element excludes the starting element, so only its descendants can
                // satisfy the match.
                if (node != element && evaluator.b(element, node))
                    return true;
            }
        } finally {
            // Released in finally, so the iterator returns to the pool both on an early return
            // true and on an exception.
            pool.release(it);
        }
        return false;
    }

    @Override
    public final int a() {
        // Ten times the wrapped evaluator's value from the same method.
        return 10 * evaluator.a();
    }

    @Override
    public final String toString() {
        return String.format(":has(%s)", evaluator);
    }
}
