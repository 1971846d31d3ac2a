/*
 * Function whose constructor integer picks one of four static library calls to apply to each
 * input, casting the input to a file, a dynamic scheme, a class or a string. Values 0 to 2 pick a
 * specific call, and any other value falls through to the last one.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.function.Function;

import org.apache.commons.io.serialization.ObjectStreamClassPredicate;
import org.apache.commons.logging.impl.Slf4jLogFactory;

public final class SwitchingFunction implements Function {
    public final int switching_field;

    public SwitchingFunction(int i) {
        this.switching_field = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.switching_field) {
            case 0:
                return CrashlyticsReportPersistence.a((File) obj);
            case 1:
                return MaterialDynamicColors.Y1((DynamicScheme) obj);
            case 2:
                return ObjectStreamClassPredicate.b((Class) obj);
            default:
                return Slf4jLogFactory.I((String) obj);
        }
    }
}
