/*
 * Reads and writes JSON literal elements. Reading accepts only a literal and throws a decoding
 * error for any other element. Writing picks the first encoder call that the literal's text parses
 * for, trying long, then unsigned long, double and boolean, and otherwise falls back to a string.
 */
package unnamed;

import kotlin.ULong;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlin.text.UStringsKt;

/**
 * Serializer for {@link JsonLiteralValue}.
 */
public final class JsonLiteralSerializer implements KSerializer {

    public static final JsonLiteralSerializer INSTANCE = new JsonLiteralSerializer();
    public static final PrimitiveDescriptor descriptor = KotlinxHelpers
            .createSerialDescriptor("kotlinx.serialization.json.JsonLiteral", SharedInstanceHolder.instance);

    @Override
    public Object deserialize(Decoder decoder) {
        SerializableCompanionBase element = ResourceUtils.asJsonDecoder(decoder).readElement();
        if (element instanceof JsonLiteralValue) return ((JsonLiteralValue) element);
        String message = "Unexpected JSON element, expected JsonLiteral, had "
                + Reflection.getOrCreateKotlinClass(element.getClass());
        throw JsonErrors.decodingError(element.toString(), -1, message);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        JsonLiteralValue input = (JsonLiteralValue) value;
        ResourceUtils.asJsonEncoder(encoder);
        // Quoted literals are written as strings even when their text looks numeric, so "42" stays
        // a string.
        if (input.isString) {
            encoder.encodeString(input.content);
            return;
        }
        Long longValue = StringsKt.toLongOrNull(input.content);
        if (longValue != null) {
            encoder.encodeLong(longValue.longValue());
            return;
        }
        // Only values above Long.MAX_VALUE reach this point, because smaller ones already parsed
        // as Long; for example 18446744073709551615 is written inline as the raw bits -1L.
        ULong uLong = UStringsKt.toULongOrNull(input.content);
        if (uLong != null) {
            Encoder encoder2 = encoder.encodeInline(UnsignedDescriptors.uLong);
            long raw = uLong.unbox_impl();
            encoder2.encodeLong(raw);
            return;
        }
        // Text with a decimal point or an exponent, such as 1.5 or 1e3, becomes a double.
        Double doubleValue = StringsKt.toDoubleOrNull(input.content);
        if (doubleValue != null) {
            encoder.encodeDouble(doubleValue.doubleValue());
            return;
        }
        // Only exactly true or false match here; other text, such as TRUE, is written as a string.
        Boolean booleanValue = StringsKt.toBooleanStrictOrNull(input.content);
        if (booleanValue != null) {
            encoder.encodeBoolean(booleanValue.booleanValue());
        } else {
            encoder.encodeString(input.content);
        }
    }

}
