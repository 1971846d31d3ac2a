/*
 * Holds a public mutable static UTC offset string, starting at "+00:00", that any code may read or
 * overwrite.
 */
package unnamed;

public abstract class UtcOffsetConstants {
    public static String utcOffset = "+00:00";
}
