/*
 * Base for serializable values that expose their content through text(). toString returns that
 * text, and serialization goes through SerializerRegistry.
 */
package unnamed;

@SerializableWith(with = SerializerRegistry.class)
public abstract class SerializedText extends SerializableCompanionBase {
    public static final SerializerProvider3 Companion = new SerializerProvider3();

    public abstract String text();

    @Override
    public String toString() {
        return text();
    }
}
