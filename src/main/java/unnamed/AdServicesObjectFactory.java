/*
 * Static helpers that build a ReportImpressionRequest and a CallingAppInfo straight from their
 * arguments, so callers never touch those constructors themselves; noOp does nothing.
 */
package unnamed;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.ReportImpressionRequest;
import android.content.pm.SigningInfo;
import android.service.credentials.CallingAppInfo;

public abstract class AdServicesObjectFactory {
    /**
     * Passes both arguments unchanged to the ReportImpressionRequest constructor.
     */
    public static ReportImpressionRequest newReportImpressionRequest(long adSelectionId, AdSelectionConfig config) {
        return new ReportImpressionRequest(adSelectionId, config);
    }

    public static CallingAppInfo newCallingAppInfo(String packageName, SigningInfo signingInfo, String origin) {
        return new CallingAppInfo(packageName, signingInfo, origin);
    }

    public static void noOp() {
        // no-op
    }
}
