/*
 * Guava Function bound to a value graph and one node. apply passes them, together with its
 * argument, to ImmutableValueGraph.a.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.graph.ImmutableValueGraph;
import com.google.common.graph.ValueGraph;

public final class ValueGraphFunction implements Function {
    public final ValueGraph graph;
    public final Object node;

    public ValueGraphFunction(ValueGraph graph, Object node) {
        this.graph = graph;
        this.node = node;
    }

    @Override
    public final Object apply(Object obj) {
        return ImmutableValueGraph.a(this.graph, this.node, obj);
    }
}
