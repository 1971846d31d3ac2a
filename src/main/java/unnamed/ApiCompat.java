/*
 * Thin wrappers over newer Android APIs: one scopes a JobScheduler to the WorkManager job
 * namespace, the other starts a credential request builder from a Bundle.
 */
package unnamed;

import android.app.job.JobScheduler;
import android.credentials.GetCredentialRequest;
import android.os.Bundle;

public abstract class ApiCompat {
    public static JobScheduler getWorkNamespaceScheduler(JobScheduler scheduler) {
        return scheduler.forNamespace("androidx.work.systemjobscheduler");
    }

    public static GetCredentialRequest.Builder newCredentialRequestBuilder(Bundle bundle) {
        return new GetCredentialRequest.Builder(bundle);
    }
}
