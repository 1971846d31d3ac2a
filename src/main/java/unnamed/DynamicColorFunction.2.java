package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction
  implements Function
{
  public final int kind;

  public DynamicColorFunction(int kind)
  {
    this.kind = kind;
  }

  public final Object apply(Object obj)
  {
    // Kind 0 maps a DynamicScheme through MaterialDynamicColors.A0. Any other kind expects a
    // Thread and returns its name.
    switch (kind) {
      case 0:
        return MaterialDynamicColors.A0((DynamicScheme)obj);
      default:
        return ((Thread)obj).getName();
    }
  }
}
