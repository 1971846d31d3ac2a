/*
 * Static helpers for Dropbox Stone serialization and for building strings.
 */
package unnamed;

import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;

public abstract class StoneSerializerHelpers {

    /**
     * Passes the field name to the given za1 object, then returns a nullable boolean serializer
     * that depends on neither argument.
     */
    public static StoneSerializer nullableBoolean(final String __field, final za1 __g) {
        __g.o(__field);
        return StoneSerializers.nullable(StoneSerializers.boolean_());
    }

    /**
     * The capacity only presizes the builder; the four strings are appended in order, and a longer
     * total just makes the builder grow.
     */
    public static String concat(final int __capacity, final String __s1, final String __s2, final String __s3, final String __s4) {
        return new StringBuilder(__capacity).append(__s1).append(__s2).append(__s3).append(__s4).toString();
    }

}
