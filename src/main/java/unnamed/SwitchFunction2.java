/*
 * Function with three behaviors chosen by mode. Mode 0 calls MaterialDynamicColors.V0 with the
 * stored colors and the input scheme. Mode 1 calls Streams.ArrayCollector.a with the stored
 * collector and the input list. Any other mode calls ThreadUtils.c with the stored string and the
 * input ThreadGroup.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.List;
import java.util.function.Function;

import org.apache.commons.lang3.Streams;
import org.apache.commons.lang3.ThreadUtils;

public final class SwitchFunction2 implements Function {
    public final int mode;
    public final Object target;

    public SwitchFunction2(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                return MaterialDynamicColors.V0((MaterialDynamicColors) target, (DynamicScheme) obj);
            case 1:
                return Streams.ArrayCollector.a((Streams.ArrayCollector) target, (List) obj);
            default:
                return ThreadUtils.c((String) target, (ThreadGroup) obj);
        }
    }
}
