/*
 * Kotlin Function1 that casts each argument to a platform credential Action and returns the result
 * of the BeginGetCredentialUtil companion's g for it.
 */
package unnamed;

import android.service.credentials.Action;

import androidx.credentials.provider.utils.BeginGetCredentialUtil;

import kotlin.jvm.functions.Function1;

public final class CredentialActionMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return ((BeginGetCredentialUtil.Companion) null).g((Action) obj);
    }
}
