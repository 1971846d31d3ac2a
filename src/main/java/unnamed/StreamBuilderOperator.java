/*
 * IntUnaryOperator that maps each int through the static AbstractStreamBuilder.a, passing the
 * stored builder with the value and returning its result.
 */
package unnamed;

import java.util.function.IntUnaryOperator;

import org.apache.commons.io.build.AbstractStreamBuilder;

public final class StreamBuilderOperator implements IntUnaryOperator {
    public final AbstractStreamBuilder builder;

    public StreamBuilderOperator(AbstractStreamBuilder abstractStreamBuilder) {
        this.builder = abstractStreamBuilder;
    }

    @Override
    public final int applyAsInt(int i) {
        return AbstractStreamBuilder.a(this.builder, i);
    }
}
