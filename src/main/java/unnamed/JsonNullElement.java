/*
 * Singleton element for JSON null: its text is the literal null, and it is serialized by
 * JsonNullElementSerializer.
 */
package unnamed;

@SerializableWith(with = JsonNullElementSerializer.class)
public final class JsonNullElement extends SerializedText {
    public static final JsonNullElement INSTANCE = new JsonNullElement();

    public final ManagedResource serializer() {
        return JsonNullElementSerializer.INSTANCE;
    }

    @Override
    public final String text() {
        return "null";
    }
}
