/*
 * Opens the forgot-security-code confirmation dialog on click, unless one tagged
 * DIALOG_FORGOT_SECURITY_CODE is already shown, and attaches a SecurityCodeListener as its confirm
 * action.
 */
package unnamed;

import android.view.View;

import com.valtalio.Diaro.R;
import com.valtalio.Diaro.generaldialogs.ConfirmDialog;
import com.valtalio.Diaro.securitycode.SecurityCodeActivity;

public final class ForgotSecurityCodeListener implements View.OnClickListener {
    public final SecurityCodeActivity activity;

    public ForgotSecurityCodeListener(SecurityCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SecurityCodeActivity activity2 = activity;
        // The tag lookup stops repeated taps from stacking duplicate dialogs.
        if (activity2.getSupportFragmentManager().findFragmentByTag("DIALOG_FORGOT_SECURITY_CODE") == null) {
            final ConfirmDialog confirmDialog = new ConfirmDialog();
            confirmDialog.title = activity2.getString(R.string.forgot_security_code);
            confirmDialog.setMessage(activity2.getString(R.string.security_code_will_be_sent_to_email));
            confirmDialog.show(activity2.getSupportFragmentManager(), "DIALOG_FORGOT_SECURITY_CODE");
            // show only schedules the fragment transaction, so setting the listener right after it
            // still happens before any user input.
            confirmDialog.onConfirmListener = new SecurityCodeListener(activity2);
        }
    }
}
