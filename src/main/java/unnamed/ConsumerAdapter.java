/*
 * Lets a plain Consumer serve where an IOConsumer is expected by forwarding every value unchanged.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;

public final class ConsumerAdapter implements IOConsumer {
   public final Consumer consumer;

   public ConsumerAdapter(Consumer consumer) {
      this.consumer = consumer;
   }

   @Override
   public final void accept(Object value) {
      this.consumer.accept(value);
   }
}
