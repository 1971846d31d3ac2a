/*
 * Matches a node only when a chain of evaluators matches the node and its successive ancestors.
 * The last evaluator in the list tests the node itself, and each earlier one tests the next parent
 * up. The reported cost starts at 2 and adds the cost of the evaluator passed to the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Evaluator;

public final class ChainedEvaluator extends WrappingEvaluator {

    public final ArrayList<Evaluator> evaluators = new ArrayList();
    /**
     * Base cost of 2 plus the a() cost of each evaluator added in the constructor.
     */
    public int totalCost = 2;

    public ChainedEvaluator(final Evaluator evaluator) {
        super(evaluator);

        this.evaluators.add(evaluator);
        this.totalCost += evaluator.a();
    }

    @Override
    public final int a() {
        return this.totalCost;
    }

    @Override
    public final void c() {
        // c() is forwarded to each chained evaluator before the superclass runs its own.
        final Iterator it = this.evaluators.iterator();
        while (it.hasNext()) {
            final Evaluator ce = (Evaluator) it.next();
            ce.c();
        }
        super.c();
    }

    @Override
    public final boolean matchesChain(final Element root, Node node) {
        // every evaluator must match the node and its ancestors in turn
        if (node == root) {
            // The root itself never matches, even when the evaluators would accept it.
            return false;
        }

        // Example: with evaluators [A, B], B must accept the node and A its parent; if either
        // fails the result is false.
        for (int i = evaluators.size() - 1; i >= 0; i--) {
            // Running out of ancestors before the evaluators are used up counts as no match.
            if (node == null) {
                return false;
            }

            if (((Evaluator) evaluators.get(i)).b(root, node)) {
                node = node.parent();
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public final String toString() {
       // Evaluators are printed in list order, separated by " > ".
       return StringUtil.join(evaluators, " > ");
    }
}
