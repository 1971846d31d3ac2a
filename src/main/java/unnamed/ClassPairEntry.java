package unnamed;

/** A registry entry of UCropBuilder's buckets: a data class and the resource class it decodes to. */
public final class ClassPairEntry {
    public final Class dataClass;
    public final Class resourceClass;

    public ClassPairEntry(Class dataClass, Class resourceClass) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
    }
}
