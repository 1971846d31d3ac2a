/*
 * Supplier that reads the held StrBuilder's null text on each get, so later changes to that
 * setting show up.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.lang3.text.StrBuilder;

public final class NullTextSupplier implements Supplier
{
    public final StrBuilder builder;

    public NullTextSupplier(StrBuilder strBuilder)
    {
        this.builder = strBuilder;
    }

    @Override // java.util.function.Supplier
    public final Object get()
    {
        return this.builder.getNullText();
    }
}
