/*
 * Int unary operator that returns the result of a static FailableIntUnaryOperator helper for its
 * argument.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

public final class FailableIntOperator
  implements FailableIntUnaryOperator
{
  public final int applyAsInt(int i) {
    return FailableIntUnaryOperator.b(i);
  }
}
