/*
 * Checks each requested permission, records the granted ones on the shared request, and then
 * either finishes or asks the system for permissions. requestAgain re-requests the union of the
 * permissions already granted and the list passed in.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class PendingSetResolver extends PermissionRequestStep {
    @Override
    public final void request() {
        List deniedPermissions = new ArrayList();
        PermissionRequest permissionRequest = this.permissionRequest;
        LinkedHashSet permissions = permissionRequest.permissions;
        Iterator iterator = permissions.iterator();

        while(iterator.hasNext()) {
            String permission = (String)iterator.next();
            if (PermissionUtils.isGranted(permissionRequest.getActivity(), permission)) {
                permissionRequest.grantedPermissions.add(permission);
            } else {
                deniedPermissions.add(permission);
            }
        }

        // When none are denied the step finishes without asking, and otherwise the full set is
        // requested, including the permissions already granted.
        if (deniedPermissions.isEmpty()) {
            finish();
        } else {
            permissionRequest.requestPermissions(permissions, this);
        }

    }

    @Override
    public final void requestAgain(List permissions) {
        PermissionRequest permissionRequest = this.permissionRequest;
        HashSet pending = new HashSet(permissionRequest.grantedPermissions);
        pending.addAll(permissions);
        // The set is empty only when nothing was granted and the list passed in is empty.
        if (!pending.isEmpty()) {
            permissionRequest.requestPermissions(pending, this);
        } else {
            finish();
        }

    }
}
