/*
 * Unary operator that passes a Path to PathUtils.c and returns that result.
 */
package unnamed;

import java.nio.file.Path;
import java.util.function.UnaryOperator;

import org.apache.commons.io.file.PathUtils;

public final class PathNormalizer implements UnaryOperator {
    @Override
    public final Object apply(Object obj) {
        return PathUtils.c((Path) obj);
    }
}
