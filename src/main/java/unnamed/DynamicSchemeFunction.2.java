package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.lang.reflect.Method;
import java.util.function.Function;
import java.util.stream.Stream;

public final class DynamicSchemeFunction
  implements Function
{
  public final int kind;

  public DynamicSchemeFunction(int kind)
  {
    this.kind = kind;
  }

  public final Object apply(Object obj)
  {
    // Kinds 0 and 1 apply MaterialDynamicColors.D or R to a DynamicScheme. Any other kind expects
    // a Method array and streams it.
    switch (kind) {
      case 0:
        return MaterialDynamicColors.D((DynamicScheme)obj);
      case 1:
        return MaterialDynamicColors.R((DynamicScheme)obj);
      default:
        return Stream.of((Method[])obj);
    }
  }
}
