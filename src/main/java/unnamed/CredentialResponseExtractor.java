/*
 * Reads the get-credential response parcelable, typed by the given class, from a provider's result
 * Intent under the credentials service extra key.
 */
package unnamed;

import android.content.Intent;

public abstract class CredentialResponseExtractor {
    public static Object getCredentialResponse(Intent providerIntentResult, Class clz) {
        return providerIntentResult.getParcelableExtra(
                "android.service.credentials.extra.GET_CREDENTIAL_RESPONSE", clz);
    }
}
