/*
 * On click, checks the sign-in dialog's email and password and, if they pass, starts a login
 * through the session manager. The checks run in order: both fields filled, email format valid,
 * network connected. The first failing check shows its toast and stops.
 */
package unnamed;

import android.view.View;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.profile.SignInActivity;
import com.valtalio.Diaro.profile.SignInDialog;

public final class SignInClickListener implements View.OnClickListener {
   public final SignInDialog dialog;

   public SignInClickListener(final SignInDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(final View view) {
      final SignInDialog dialog = this.dialog;
      final String email = dialog.emailEditText.getText().toString();
      final String password = dialog.passwordEditText.getText().toString();
      // Only exactly empty strings are rejected, so fields containing only spaces pass this check.
      if (!email.equals("") && !password.equals("")) {
         if (!AppUtils3.isValidEmail(email)) {
            AppUtils3.showToast(dialog.getString(R.string.invalid_email));
         } else if (!MyApp.instance.networkStateMonitor.isConnected()) {
            AppUtils3.showToast(dialog.getString(R.string.error_internet_connection));
         } else {
            PhotoPagerCallback callback = dialog.callback;
            // With no callback set, a valid attempt does nothing and shows no message.
            if (callback != null) {
               SignInActivity activity = (SignInActivity) callback.activity;
               // Token, device id and locale are passed as empty strings for an email-and-password
               // login.
               MyApp.instance.sessionManager.startLogin(activity, email, password, "", "", "");
            }
         }
      } else {
         AppUtils3.showToast(dialog.getString(R.string.empty_fields_error));
      }

   }
}
