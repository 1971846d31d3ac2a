/*
 * Firebase ValueEncoder that casts the value to Boolean and the context to ValueEncoderContext,
 * then passes both to JsonDataEncoderBuilder.a.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class BooleanValueEncoder implements ValueEncoder {
   @Override
   public final void encode(Object value, Object context) {
      JsonDataEncoderBuilder.a((Boolean)value, (ValueEncoderContext)context);
   }
}
