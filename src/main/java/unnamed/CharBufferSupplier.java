/*
 * Supplies a freshly allocated 2048-element char array each time get is called; it never hands out
 * the same array twice.
 */
package unnamed;

import java.util.function.Supplier;

import org.jsoup.internal.SoftPool;
import org.jsoup.parser.CharacterReader;

public final class CharBufferSupplier implements Supplier {
    @Override // java.util.function.Supplier
    public final Object get() {
        SoftPool softPool = CharacterReader.v;
        return new char[2048];
    }
}
