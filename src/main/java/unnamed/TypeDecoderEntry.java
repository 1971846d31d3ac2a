/*
 * Immutable entry pairing an input class and an output class with the SocketAdapterFactory stored
 * for that pair.
 */
package unnamed;

public final class TypeDecoderEntry {
    public final Class inputType;
    public final Class outputType;
    public final SocketAdapterFactory decoder;

    public TypeDecoderEntry(Class inputType, Class outputType, SocketAdapterFactory decoder) {
        this.inputType = inputType;
        this.outputType = outputType;
        this.decoder = decoder;
    }
}
