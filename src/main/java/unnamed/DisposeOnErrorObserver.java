/*
 * Completion handler that disposes the held Disposable on every completion, whatever the cause
 * (including null), and reports that it does not run on cancelling.
 */
package unnamed;

public final class DisposeOnErrorObserver extends Observer {
   public final Disposable disposable;

   public DisposeOnErrorObserver(Disposable disposable) {
      this.disposable = disposable;
   }

   @Override
   public final boolean isOnCancelling() {
      return false;
   }

   @Override
   public final void onCompletion(Throwable cause) {
      this.disposable.dispose();
   }
}
