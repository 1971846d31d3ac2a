/*
 * Static helper that attaches a Bundle of extras to a ContentInfo builder.
 */
package unnamed;

import android.os.Bundle;
import android.view.ContentInfo;

public abstract class ContentInfoExtras {
    public static void setExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }
}
