/*
 * Retry handler that declines every error: shouldRetry returns false whatever it is given,
 * including null.
 */
package unnamed;

public final class NonRetryingHandler extends RetryHandler {
   public NonRetryingHandler(RetryConfig config) {
      super(config);
   }

   @Override
   public final boolean shouldRetry(Throwable error) {
      return false;
   }
}
