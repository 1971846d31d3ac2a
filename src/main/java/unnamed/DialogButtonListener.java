/*
 * View click listener that, by type, either dismisses a crop dialog (type 0) or submits a
 * forgot-password request from a forgot-password dialog (any other type). The submit path checks
 * the typed email and the network state in turn, shows the first failure as a toast and stops.
 * Only when every check passes does it cancel any task held in the session manager's photoTask
 * slot, store and start a new ForgotPasswordTask there, and close the dialog.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.profile.ForgotPasswordDialog;
import com.sandstorm.diary.piceditor.features.crop.CropDialogFragment;

public final class DialogButtonListener implements View.OnClickListener {
    public final int actionType;
    public final DialogFragment dialog;

    public DialogButtonListener(DialogFragment dialogFragment, int i) {
        this.actionType = i;
        this.dialog = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.actionType;
        DialogFragment dialogFragment = this.dialog;
        switch (type) {
            case 0:
                ((CropDialogFragment) dialogFragment).dismiss();
                return;
            default:
                ForgotPasswordDialog forgotPasswordDialog = (ForgotPasswordDialog) dialogFragment;
                String email = forgotPasswordDialog.emailEditText.getText().toString();
                // Checks run empty, then format, then connectivity, so an empty field gets the
                // empty-email message rather than the invalid-email one.
                if (email.equals("")) {
                    IdGenerator.showToast(forgotPasswordDialog.getString(R.string.enter_diaro_account_email_error));
                    return;
                } else if (!IdGenerator.isValidEmail(email)) {
                    IdGenerator.showToast(forgotPasswordDialog.getString(R.string.invalid_email));
                    return;
                } else if (!MyApp.instance.networkStateMonitor.isConnected()) {
                    IdGenerator.showToast(forgotPasswordDialog.getString(R.string.error_internet_connection));
                    return;
                } else {
                    AsyncTaskManager asyncTaskManager = MyApp.instance.sessionManager;
                    FragmentActivity activity = forgotPasswordDialog.getActivity();
                    try {
                        // Cancelling whatever task already sits in the shared slot keeps only one
                        // such request tracked. Failures while cancelling are ignored so the new
                        // request still starts.
                        AsyncTask photoTask = asyncTaskManager.photoTask;
                        if (photoTask != null) {
                            photoTask.cancel(true);
                        }
                    } catch (Exception ignored) {
                    }
                    ForgotPasswordTask forgotPasswordTask = new ForgotPasswordTask();
                    forgotPasswordTask.errorMessage = null;
                    forgotPasswordTask.activity = activity;
                    forgotPasswordTask.email = email;
                    // The task is stored before it runs, so a later click can find it and cancel
                    // it.
                    asyncTaskManager.photoTask = forgotPasswordTask;
                    IdGenerator.executeAsyncTask(forgotPasswordTask);
                    ((ForgotPasswordDialog) dialogFragment).alertDialog.dismiss();
                    return;
                }
        }
    }
}
