/*
 * Base jsoup evaluator that ignores the root argument and tests only the candidate. Both Element
 * and LeafNode matches go to one abstract matchesNode, so subclasses check any node type the same
 * way; d() returns true.
 */
package unnamed;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.LeafNode;
import org.jsoup.nodes.Node;
import org.jsoup.select.Evaluator;

public abstract class NodeEvaluator extends Evaluator {
    @Override // org.jsoup.select.Evaluator
    public final boolean d() {
        return true;
    }

    @Override // org.jsoup.select.Evaluator
    public final boolean matches(Element element, Element element2) {
        return matchesNode(element2);
    }

    @Override // org.jsoup.select.Evaluator
    public final boolean matches(Element element, LeafNode leafNode) {
        return matchesNode(leafNode);
    }

    public abstract boolean matchesNode(Node node);
}
