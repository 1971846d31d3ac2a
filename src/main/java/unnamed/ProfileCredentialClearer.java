/*
 * One class serves three roles through a single stored target: a Play Services success listener,
 * an IO function over an IOSpliterator, and a profile-screen action that clears saved credentials.
 * Only the credential path has its own logic. It checks the network through MyApp's monitor, then
 * asks CredentialManager to clear the credential state. The result goes to a CredentialCallback
 * built with kind 1.
 */
package unnamed;

import android.content.Context;
import android.os.CancellationSignal;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CredentialManager;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.google.android.gms.tasks.OnSuccessListener;
import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.profile.ProfileActivity;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSpliterator;

public final class ProfileCredentialClearer implements OnSuccessListener, ShowDialogAction, IOFunction {
    public final Object target;

    /**
     * Created when the class is first loaded. A callback queued here runs only after the ones
     * queued before it.
     */
    private static final Executor CLEAR_CALLBACK_EXECUTOR = Executors.newSingleThreadExecutor();

    public ProfileCredentialClearer(Object obj) {
        this.target = obj;
    }

    @Override
    public void onSuccess(Object obj) {
        CredentialProviderPlayServicesImpl.$r8$lambda$wBiSTxUbOhG0ep8ucfM6ivfiSz8((CredentialResponseHandler) this.target, obj);
    }

    @Override
    public Object apply(Object obj) {
        // Advances the spliterator by one element and hands it to the given consumer. The boxed
        // result is false when no element remained.
        return ((IOSpliterator) this.target).tryAdvance((IOConsumer) obj);
    }

    /**
     * Runs only when MyApp.instance.networkStateMonitor.isConnected() is true. Otherwise it shows the
     * connection error toast and returns before any request is made.
     */
    @Override
    public void clearCredentialState() {
        boolean z;
        // Casting the target here means this method may be called only on an instance built with a
        // ProfileActivity.
        Context activity = (ProfileActivity) this.target;
        int i = ProfileActivity.initMarker;
        if (MyApp.instance.networkStateMonitor.isConnected()) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            AppUtils3.showToast(activity.getString(com.valtalio.Diaro.R.string.error_internet_connection));
            return;
        }
        ClearCredentialStateRequest request = new ClearCredentialStateRequest();
        // All calls share one single-thread executor for the callback. The CancellationSignal
        // is not kept, so this request cannot be cancelled from here.
        CredentialManager.create(activity).clearCredentialStateAsync(request, new CancellationSignal(), CLEAR_CALLBACK_EXECUTOR, new CredentialCallback(activity, 1));
    }
}
