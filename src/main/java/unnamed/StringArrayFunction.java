package unnamed;

import java.util.function.IntFunction;

import org.apache.commons.lang3.StringUtils;

/**
 * IntFunction that keeps a string array and a separator. Each apply passes both, together with the
 * int, to StringUtils.a.
 */
public final class StringArrayFunction implements IntFunction {
    public final String[] ingredients;
    public final String separator;

    public StringArrayFunction(String[] strArr, String str) {
        this.ingredients = strArr;
        this.separator = str;
    }

    @Override // java.util.function.IntFunction
    public final Object apply(int i) {
        return StringUtils.a(this.ingredients, this.separator, i);
    }
}
