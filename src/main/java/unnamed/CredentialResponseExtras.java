/*
 * Reads the parcelable create-credential response extra from an Intent, typed by the given class.
 */
package unnamed;

import android.content.Intent;

public abstract class CredentialResponseExtras {

    public static Object getCreateCredentialResponse(Intent data, Class type) {
        return data.getParcelableExtra("android.service.credentials.extra.CREATE_CREDENTIAL_RESPONSE", type);
    }
}
