/*
 * One step in a permission-request chain that handles background location only. It finishes at
 * once when that permission was not requested or is already granted. Below API 29 it moves the
 * permission to the skipped set. Otherwise it launches the request through the invisible fragment,
 * but only after fine or coarse location is granted.
 */
package unnamed;

import android.os.Build;

import com.permissionx.guolindev.request.InvisibleFragment;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BackgroundLocationPermissionStep extends PermissionRequestStep {
    @Override
    public final void requestPermissions() {
        PermissionRequest request = this.request;
        if (request.specialPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
            // Background location became a separate runtime permission in API 29, so older devices
            // record it as skipped rather than asking.
            if (Build.VERSION.SDK_INT < 29) {
                request.specialPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                request.skippedPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
                finish();
                return;
            }
            if (PermissionUtils.isGranted(request.getActivity(), "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                finish();
                return;
            }
            boolean accessFineLocationGranted = PermissionUtils.isGranted(request.getActivity(), "android.permission.ACCESS_FINE_LOCATION");
            boolean accessCoarseLocationGranted = PermissionUtils.isGranted(request.getActivity(), "android.permission.ACCESS_COARSE_LOCATION");
            // The platform grants background location only after a foreground location grant, so
            // without fine or coarse location the step just finishes.
            if (accessFineLocationGranted || accessCoarseLocationGranted) {
                List permissionsToRequest = CollectionsKt.emptyList();
                launchSettingsRequest(permissionsToRequest);
                return;
            }
        }
        finish();
    }

    @Override
    public final void launchSettingsRequest(List permissions) {
        PermissionRequest request = this.request;
        InvisibleFragment fragment = request.getInvisibleFragment();
        // The request and this step are stored on the fragment before launching. The permissions
        // argument is ignored, and only background location is launched.
        fragment.b = request;
        fragment.c = this;
        fragment.e.launch("android.permission.ACCESS_BACKGROUND_LOCATION");
    }
}
