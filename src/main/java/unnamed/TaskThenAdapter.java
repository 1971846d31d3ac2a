/*
 * Stores two objects and serves two interfaces. As an IOPredicate it passes both stored predicates
 * and the input to IOPredicate.c. As a Task continuation it passes the stored
 * ConfigRealtimeHttpClient, the stored Task and the completed task to ConfigRealtimeHttpClient.a.
 * The stored types must suit whichever interface is called.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

import org.apache.commons.io.function.IOPredicate;

public final class TaskThenAdapter implements Continuation, IOPredicate {
    public final Object first;
    public final Object second;

    public TaskThenAdapter(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override // org.apache.commons.io.function.IOPredicate
    public boolean test(Object obj) {
        return IOPredicate.c((IOPredicate) this.first, (IOPredicate) this.second, obj);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        return ConfigRealtimeHttpClient.a((ConfigRealtimeHttpClient) this.first, (Task) this.second, task);
    }
}
