package unnamed;

import java.util.function.Consumer;

import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableRunnable;

public final class FailableRunnableConsumer
  implements Consumer
{
  public final void accept(Object obj)
  {
    // Any argument that is not a FailableRunnable throws ClassCastException here.
    FailableRunnable failableRunnable = (FailableRunnable)obj;
    Failable.n(failableRunnable);
  }
}
