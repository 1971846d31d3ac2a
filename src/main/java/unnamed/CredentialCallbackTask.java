/*
 * Runs one of three tasks, chosen by the mode set at construction. Modes 0 and 1 forward the
 * target and argument to credential-provider controllers. Any other mode handles a credential
 * response for the sign-in screen. There, the target is an ImagePickerState whose host is the
 * SignInActivity, and a Google ID token credential is unpacked and handed to the app's session
 * manager. Any other credential shape shows a failure toast.
 */
package unnamed;

import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.Credential;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.playservices.controllers.CredentialProviderController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.profile.SignInActivity;

public final class CredentialCallbackTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object argument;

    public CredentialCallbackTask(Object target, Object argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object argument = this.argument;
        Object target = this.target;
        switch (mode) {
            case 0:
                CreateDigitalCredentialController.c((CreateDigitalCredentialController)target, (CreateCredentialResponse)argument);
                break;
            case 1:
                CredentialProviderController.a((CredentialManagerCallback)target, argument);
                break;
            default:
                ImagePickerState state = (ImagePickerState)target;
                GetCredentialResponse response = (GetCredentialResponse)argument;
                SignInActivity activity = (SignInActivity)state.host;
                // Only custom credentials are checked for a Google ID token, and anything else
                // goes straight to the failure toast below.
                if (response.getCredential() instanceof CustomCredential) {
                    Credential credential = response.getCredential();
                    // The type must match the Google ID token credential type exactly, and any
                    // other custom type shows the failure toast.
                    if ("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL".equals(credential.getType())) {
                        GoogleIdTokenCredential googleCredential = GoogleIdTokenCredential.createFrom(credential.getData());
                        String id = googleCredential.getId();
                        String idToken = googleCredential.getIdToken();
                        String displayName = googleCredential.getDisplayName();
                        String givenName = googleCredential.getGivenName();
                        String familyName = googleCredential.getFamilyName();
                        if (googleCredential.getProfilePictureUri() != null) {
                            googleCredential.getProfilePictureUri().toString();
                        }

                        // Fall back to the display name when no given name is present
                        if (givenName == null && displayName != null) {
                            givenName = displayName;
                        }

                        // Null token, given name and family name become empty strings, and the
                        // third argument is always empty, so signIn gets no nulls from here.
                        MyApp.instance.sessionManager.signIn(activity, id, "",
                                idToken == null ? "" : idToken,
                                givenName == null ? "" : givenName,
                                familyName == null ? "" : familyName);
                        // Leaving the switch here keeps the failure toasts below from showing
                        // after a successful sign-in call.
                        break;
                    }

                    IdGenerator.showToast(activity.getString(R.string.signin_with_google_failed));
                    credential.getType();
                    break;
                }

                IdGenerator.showToast(activity.getString(R.string.signin_with_google_failed));
                response.getCredential().getClass();
        }

    }
}
