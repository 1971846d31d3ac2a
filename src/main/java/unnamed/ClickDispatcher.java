/*
 * Routes a click by its action code: 0 forwards to EntryFragment.handleViewClick, 1 opens the
 * location editor from a LocationSelectDialog, and any other code submits a SecurityCodeActivity.
 * Each branch casts the target object, so the target's type must match the code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valtalio.Diaro.entries.viewedit.EntryFragment;
import com.valtalio.Diaro.locations.LocationAddEditActivity;
import com.valtalio.Diaro.locations.LocationSelectDialog;
import com.valtalio.Diaro.securitycode.SecurityCodeActivity;

public final class ClickDispatcher implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int id = action;
        Object obj = target;

        switch (id) {
            case 0:
                EntryFragment.handleViewClick((EntryFragment) obj, view);
                return;
            case 1:
                LocationSelectDialog locationSelectDialog = (LocationSelectDialog) obj;
                Intent intent = new Intent(locationSelectDialog.getActivity(), LocationAddEditActivity.class);
                // The editor opens for a new location, with skip_sc true and a null locationUid,
                // and its result returns to the dialog under request code 29.
                intent.putExtra("skip_sc", true);
                intent.putExtra("locationUid", (String) null);
                locationSelectDialog.startActivityForResult(intent, 29);
                return;
            // Every code other than 0 and 1 lands here, so a wrong code with a target that is not
            // a SecurityCodeActivity fails with ClassCastException.
            default:
                SecurityCodeActivity securityCodeActivity = (SecurityCodeActivity) obj;
                int i = SecurityCodeActivity.currentMode;
                securityCodeActivity.submit(true);
        }
    }
}
