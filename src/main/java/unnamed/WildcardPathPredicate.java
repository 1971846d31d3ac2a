/*
 * Predicate that casts each tested object to a String and returns WildcardFilter.a applied to the
 * stored path and that string.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.nio.file.Path;
import java.util.function.Predicate;

import org.apache.commons.io.filefilter.WildcardFilter;

public final class WildcardPathPredicate implements Predicate {
    @NonNull
    public final Path path;

    @Override
    public final boolean test(@NonNull Object o) {
        return WildcardFilter.a(path, (String) o);
    }

    public WildcardPathPredicate(@NonNull Path path) {
        this.path = path;
    }
}
