/*
 * IntPredicate that passes each character code it tests to the static
 * AbstractCharacterFilterReader.a and returns that result.
 */
package unnamed;

import java.util.function.IntPredicate;

import org.apache.commons.io.input.AbstractCharacterFilterReader;

public final class CharacterFilterPredicate implements IntPredicate {
    @Override
    public final boolean test(int i) {
        return AbstractCharacterFilterReader.a(i);
    }
}
