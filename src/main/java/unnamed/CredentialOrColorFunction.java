/*
 * Function serving two callers, chosen by mode. Mode 0 passes the target, as a
 * CredentialActionMapper, and the input to BeginGetCredentialUtil.Companion.c. Every other mode
 * passes the target, as MaterialDynamicColors, and the input, as a DynamicScheme, to
 * MaterialDynamicColors.I.
 */
package unnamed;

import androidx.credentials.provider.utils.BeginGetCredentialUtil;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class CredentialOrColorFunction implements Function {
    public final int mode;
    public final Object target;

    public CredentialOrColorFunction(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.mode;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                return ((BeginGetCredentialUtil.Companion) null).c((CredentialActionMapper) obj2, obj);
            default:
                return MaterialDynamicColors.I((MaterialDynamicColors) obj2, (DynamicScheme) obj);
        }
    }
}
