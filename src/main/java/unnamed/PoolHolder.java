/*
 * Builds four static caches once at class initialization, each wrapping its own lookup function.
 * All four take their implementation class from the single CacheSettings.useAlternateCache flag
 * read at the start. The two ClassKeyedFactory fields and the two ParameterizedFactory fields use
 * different cache classes.
 */
package unnamed;

public abstract class PoolHolder {

    public static final ClassKeyedFactory bufferPool;
    public static final ClassKeyedFactory intPool;
    public static final ParameterizedFactory primaryFactory;
    public static final ParameterizedFactory secondaryFactory;

    static {
        TypeLookupFunction typeLookup = new TypeLookupFunction();
        ClassKeyedFactory cache;
        // The flag is read once here; changing it after this class is initialized does not affect
        // these fields.
        boolean useAlternate = CacheSettings.useAlternateCache;
        if (useAlternate) {
            cache = new AlternateTypeCache(typeLookup);
        } else {
            cache = new TypeCache(typeLookup);
        }

        bufferPool = cache;
        IndexedFunction indexedLookup = new IndexedFunction(1);
        if (useAlternate) {
            cache = new AlternateTypeCache(indexedLookup);
        } else {
            cache = new TypeCache(indexedLookup);
        }

        intPool = cache;
        ArgumentLookupFunction argumentLookup = new ArgumentLookupFunction();
        // Here a true flag selects TypeArgumentCache and false selects AlternateTypeArgumentCache.
        // That is the reverse of the class-name pairing used for the two caches above.
        if (useAlternate) {
            primaryFactory = new TypeArgumentCache(argumentLookup);
        } else {
            primaryFactory = new AlternateTypeArgumentCache(argumentLookup);
        }

        SerializerLookupFunction serializerLookup = new SerializerLookupFunction();
        if (useAlternate) {
            secondaryFactory = new TypeArgumentCache(serializerLookup);
        } else {
            secondaryFactory = new AlternateTypeArgumentCache(serializerLookup);
        }

    }
}
