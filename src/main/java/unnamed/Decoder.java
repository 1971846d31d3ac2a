/*
 * Declares a decoder that reads primitives, strings, enums, nulls and serializable values.
 * beginStructure returns a CompositeDecoder for a structure's elements, and decodeInline returns
 * another Decoder for an inline value.
 */
package unnamed;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;

public interface Decoder {
    CompositeDecoder beginStructure(SerialDescriptor descriptor);
    boolean decodeBoolean();
    byte decodeByte();
    char decodeChar();
    double decodeDouble();
    int decodeEnum(SerialDescriptor descriptor);
    float decodeFloat();
    Decoder decodeInline(SerialDescriptor descriptor);
    int decodeInt();
    long decodeLong();
    boolean decodeNotNullMark();
    Void decodeNull();
    /**
     * The given DeserializationStrategy decides how the value is read from this decoder.
     */
    Object decodeSerializableValue(DeserializationStrategy deserializer);
    short decodeShort();
    String decodeString();
}
