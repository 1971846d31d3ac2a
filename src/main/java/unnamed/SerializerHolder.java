/*
 * serializer returns DefaultSerializer.INSTANCE rather than creating a serializer.
 */
package unnamed;

public final class SerializerHolder
{
    public final ManagedResource serializer()
    {
        return DefaultSerializer.INSTANCE;
    }
}
