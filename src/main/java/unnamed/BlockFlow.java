/*
 * Holds a two-argument Kotlin function as the block of a flow subclass.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class BlockFlow extends kotlinx.coroutines.flow.a {
    public final Function2 block;

    public BlockFlow(Function2 block) {
        this.block = block;
    }
}
