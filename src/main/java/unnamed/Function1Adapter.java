/*
 * Adapts a Kotlin Function1 to ListMapper: map passes the list to the function and casts the
 * result to ManagedResource, so any other result type throws ClassCastException.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class Function1Adapter extends ListMapper {
    public final Function1 function;

    public Function1Adapter(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final ManagedResource map(List list) {
        return (ManagedResource) this.function.invoke(list);
    }
}
