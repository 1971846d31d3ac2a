/*
 * Implements two unrelated single-method interfaces, delegating the double bi-function to a static
 * FailableToDoubleBiFunction helper and the interpolation to a static Transition helper.
 */
package unnamed;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import org.apache.commons.lang3.function.FailableToDoubleBiFunction;

public final class DoubleInterpolator
  implements FailableToDoubleBiFunction, Interpolator
{
  public final double applyAsDouble(Object obj, Object obj2)
  {
    return FailableToDoubleBiFunction.a(obj, obj2);
  }
  
  public final float getInterpolation(float f)
  {
    float ret = Transition.f(f);
    return ret;
  }
}
