package unnamed;

/**
 * A serialization format's settings holder, as ChartDataHelper.discriminatorOf reads it: the
 * property that names a polymorphic value's class.
 */
public final class ClassDescriptor {
    public final Configuration configuration = new Configuration();

    public static final class Configuration {
        public String classDiscriminator = "type";
    }
}
