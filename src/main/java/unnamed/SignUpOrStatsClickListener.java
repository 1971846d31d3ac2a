/*
 * Click listener for two screens, selected by mode. Mode 0 validates a SignUpDialog's form. When
 * every check passes and a sign-in holder is attached, it cancels any running task and starts a
 * SignUpTask with the entered email and password. Any other mode steps a StatsFragment back one
 * month or one year, depending on its period type, and reloads the stats.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.profile.SignInActivity;
import com.valtalio.Diaro.profile.SignUpDialog;
import com.valtalio.Diaro.stats.StatsFragment;

public final class SignUpOrStatsClickListener implements View.OnClickListener {
    public final int mode;
    public final Fragment fragment;

    public SignUpOrStatsClickListener(Fragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                SignUpDialog signUpDialog = (SignUpDialog) fragment;
                String string = signUpDialog.emailField.getText().toString();
                String string2 = signUpDialog.passwordField.getText().toString();
                String string3 = signUpDialog.confirmPasswordField.getText().toString();
                // The checks run in a fixed order and stop at the first failure, each with its own
                // toast: empty fields, invalid email, mismatched passwords, then no network.
                // Fields are compared as typed, so text made only of spaces counts as filled.
                if (string.equals("") || string2.equals("") || string3.equals("")) {
                    AppUtils3.showToast(signUpDialog.getString(R.string.empty_fields_error));
                    break;
                } else if (!AppUtils3.isValidEmail(string)) {
                    AppUtils3.showToast(signUpDialog.getString(R.string.invalid_email));
                    break;
                } else if (!string2.equals(string3)) {
                    AppUtils3.showToast(signUpDialog.getString(R.string.passwords_dont_match_error));
                    break;
                } else if (!MyApp.getInstance().networkStateMonitor.isOnline()) {
                    AppUtils3.showToast(signUpDialog.getString(R.string.error_internet_connection));
                    break;
                } else {
                    SignInHolder signInHolder = signUpDialog.signInHolder;
                    // With no signInHolder attached, a valid form does nothing and shows no toast.
                    if (signInHolder != null) {
                        SignInActivity signInActivity = (SignInActivity) signInHolder.activity;
                        TaskManager taskManager = MyApp.getInstance().taskManager;
                        // Only one sign-up runs at a time: the current task is cancelled with
                        // interruption before it is replaced, and any exception from that cancel
                        // is ignored.
                        try {
                            AsyncTask currentTask = taskManager.currentTask;
                            if (currentTask != null) {
                                currentTask.cancel(true);
                            }
                        } catch (Exception e) {
                            // Cancelling the previous task is best effort.
                        }
                        SignUpTask signUpTask = new SignUpTask();
                        // The task gets everything it needs from these fields, and its result
                        // starts out null.
                        signUpTask.result = null;
                        signUpTask.activity = signInActivity;
                        signUpTask.email = string;
                        signUpTask.password = string2;
                        // The sign_up analytics event is logged before the task starts, so it is
                        // recorded whatever the request's outcome.
                        FirebaseAnalytics.getInstance(signInActivity).logEvent("sign_up", new Bundle());
                        // The task is stored before it runs, so the next attempt can find and
                        // cancel it.
                        taskManager.currentTask = signUpTask;
                        AppUtils3.executeTask(signUpTask);
                        break;
                    }
                }
                break;
            default:
                StatsFragment statsFragment = (StatsFragment) fragment;
                // For periodType 0 the month moves back one, so March becomes February. For 1 the
                // year moves back one. Any other value changes neither, and the stats are still
                // reloaded.
                if (statsFragment.periodType == 0) {
                    statsFragment.selectedMonth = statsFragment.selectedMonth.minusMonths(1);
                }
                if (statsFragment.periodType == 1) {
                    statsFragment.selectedYear = statsFragment.selectedYear.minusYears(1);
                }
                statsFragment.loadStats(statsFragment.periodType);
                break;
        }
    }
}
