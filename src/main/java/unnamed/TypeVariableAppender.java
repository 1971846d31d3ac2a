/*
 * Adapts the static TypeUtils.a, which takes an Appendable and a TypeVariable, to the
 * FailableBiConsumer interface.
 */
package unnamed;

import java.lang.reflect.TypeVariable;

import org.apache.commons.lang3.function.FailableBiConsumer;
import org.apache.commons.lang3.reflect.TypeUtils;

public final class TypeVariableAppender implements FailableBiConsumer {
   @Override
   public final void accept(Object appendable, Object typeVariable) {
      TypeUtils.a((Appendable)appendable, (TypeVariable)typeVariable);
   }
}
