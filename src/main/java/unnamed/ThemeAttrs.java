/*
 * One-entry attribute id array used to resolve the subscriptions button color from a theme.
 */
package unnamed;

import com.valtalio.Diaro.R;

public abstract class ThemeAttrs {
    public static final int[] attrIds;

    static {
        int[] iArr = new int[1];
        iArr[0] = R.attr.appGetSubscriptionsBtnColor1;
        attrIds = iArr;
    }
}
