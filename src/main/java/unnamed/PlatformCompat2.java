/*
 * Static pass-throughs to platform setters: one sets a JobInfo builder's required network request,
 * the other a window's display-cutout layout mode.
 */
package unnamed;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.view.WindowManager;

public abstract class PlatformCompat2 {

    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest network) {
        builder.setRequiredNetwork(network);
    }


    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams attributes, int mode) {
        attributes.layoutInDisplayCutoutMode = mode;
    }
}
