/*
 * A deferred action that, when executed, asks the system to grant one permission to the stored
 * activity under the stored request code. The result then reaches that activity's permission
 * callback carrying the same code.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public final class PermissionRequester implements ShowDialogAction {
    public final AppCompatActivity activity;
    public final String permission;
    public final int requestCode;

    public PermissionRequester(AppCompatActivity appCompatActivity, String str, int i) {
        this.activity = appCompatActivity;
        this.permission = str;
        this.requestCode = i;
    }

    @Override // unnamed.ShowDialogAction
    public final void execute() {
        int i = this.requestCode;
        String[] strArr = {this.permission};
        ActivityCompat.requestPermissions(this.activity, strArr, i);
    }
}
