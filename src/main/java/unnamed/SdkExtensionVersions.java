/*
 * Reads the SDK extension version for platform levels 30 and 31 through
 * SdkExtensions.getExtensionVersion.
 */
package unnamed;

import android.os.ext.SdkExtensions;

public abstract class SdkExtensionVersions {
    public static int getVersionR() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static int getVersionS() {
        return SdkExtensions.getExtensionVersion(31);
    }
}
