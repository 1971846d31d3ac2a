/*
 * Consumer bound to an IteratorChain: each accepted object must be a Set, and it is passed with
 * the chain to CompositeSet.a.
 */
package unnamed;

import java.util.Set;
import java.util.function.Consumer;

import org.apache.commons.collections4.iterators.IteratorChain;
import org.apache.commons.collections4.set.CompositeSet;

public final class SetAddConsumer implements Consumer {
    public final IteratorChain chain;

    public SetAddConsumer(IteratorChain iteratorChain) {
        this.chain = iteratorChain;
    }

    @Override
    public final void accept(Object obj) {
        CompositeSet.a(this.chain, (Set) obj);
    }
}
