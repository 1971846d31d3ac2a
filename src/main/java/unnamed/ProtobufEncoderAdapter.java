/*
 * ObjectEncoder that forwards each encode call to a static ProtobufEncoder.Builder method.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.ProtobufEncoder;

public final class ProtobufEncoderAdapter implements ObjectEncoder {
    @Override
    public final void encode(Object obj, Object obj2) {
        // The second argument must be an ObjectEncoderContext, or the cast throws
        // ClassCastException.
        ProtobufEncoder.Builder.a(obj, (ObjectEncoderContext) obj2);
    }
}
