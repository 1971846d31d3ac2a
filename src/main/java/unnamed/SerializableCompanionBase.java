package unnamed;

/**
 * Abstract base that is serialized through ModelSerializer. It exposes one shared
 * SerializerProvider2 as Companion.
 */
@SerializedWith(with = ModelSerializer.class)
public abstract class SerializableCompanionBase {
    public static final SerializerProvider2 Companion = new SerializerProvider2();
}
