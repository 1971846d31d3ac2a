/*
 * Carries a receiver and four captured values into one of two Play Services task callbacks. As an
 * OnFailureListener, it treats them as a credential provider, a clear request, a cancellation
 * signal, an executor and a callback, and passes them with the exception to a static method of
 * CredentialProviderPlayServicesImpl. As a Continuation, it treats them as a ConfigFetchHandler,
 * two Tasks, a Date and a Map, and returns ConfigFetchHandler.a applied to them and the finished
 * task. An instance works only through the method whose types match what was passed in.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.Executor;

public final class TaskContinuation implements Continuation, OnFailureListener {
    public final Object receiver;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public TaskContinuation(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        this.receiver = obj;
        this.first = obj2;
        this.second = obj3;
        this.third = obj4;
        this.fourth = obj5;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        CredentialProviderPlayServicesImpl.$r8$lambda$1UTL_i4hwhJk_BYM4Zcx0ZRJ19w((CredentialProviderPlayServicesImpl) this.receiver, (ClearCredentialStateRequest) this.first, (CancellationSignal) this.second, (Executor) this.third, (CredentialManagerCallback) this.fourth, exc);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        return ConfigFetchHandler.a((ConfigFetchHandler) this.receiver, (Task) this.first, (Task) this.second, (Date) this.third, (Map) this.fourth, task);
    }
}
