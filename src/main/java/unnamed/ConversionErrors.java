/*
 * Appends two values to the given builder, then throws a ConversionException carrying the whole
 * text, so it never returns normally.
 */
package unnamed;

import org.apache.commons.beanutils.ConversionException;

public final class ConversionErrors {
    public static void appendAndThrow(StringBuilder builder, Object obj, Object obj2) {
        builder.append(obj);
        builder.append(obj2);
        throw new ConversionException(builder.toString());
    }
}
