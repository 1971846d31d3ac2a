/*
 * Biometric prompt callback for SecurityCodeActivity. A success unlocks the app and closes the
 * activity with an OK result, and a failed match shows a toast. Errors are shown except for
 * cancellations.
 */
package unnamed;

import androidx.biometric.BiometricPrompt;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.securitycode.SecurityCodeActivity;

public final class SecurityBiometricCallback extends BiometricPrompt.AuthenticationCallback {
    public final SecurityCodeActivity activity;

    public SecurityBiometricCallback(SecurityCodeActivity securityCodeActivity) {
        super();
        this.activity = securityCodeActivity;
    }

    @Override
    public void onAuthenticationError(int i, CharSequence charSequence) {
        super.onAuthenticationError(i, charSequence);
        // Cancellation codes are not shown to the user
        if (i != 5 && i != 10) {
            // 5 and 10 are the prompt's cancel and user-cancel codes and 13 is its negative-button
            // code; any other code shows a toast of the code, a space and the message.
            if (i != 13) {
                AppUtils3.showToast(i + " " + charSequence.toString());
                return;
            }
        }
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        AppUtils3.showToast("Authentication failed");
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authenticationResult) {
        super.onAuthenticationSucceeded(authenticationResult);
        // 8 hides the lock screen and 0 shows the unlocked one, and -1 returns RESULT_OK to the
        // caller before the activity finishes.
        this.activity.lockLayout.setVisibility(8);
        this.activity.unlockedLayout.setVisibility(0);
        this.activity.setResult(-1);
        this.activity.finish();
        MyApp.instance.lockState.locked = false;
    }
}
