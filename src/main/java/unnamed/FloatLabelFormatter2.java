/*
 * Label formatter that looks up the text in a list, truncating the float to an index. For example,
 * 2.7 reads the entry at index 2.
 */
package unnamed;

import java.util.List;

public final class FloatLabelFormatter2 extends FloatLabelFormatter {

    public final List labels;

    public FloatLabelFormatter2(List list) {
        this.labels = list;
    }

    @Override
    public final String formatLabel(float f) {
        return (String) this.labels.get((int) f);
    }
}
