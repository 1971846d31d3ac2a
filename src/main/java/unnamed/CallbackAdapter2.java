/*
 * Wraps one object so it can serve as any of four callbacks: a deferred-component handler, a task
 * continuation, a success continuation and a map info-window long-click listener. Each method
 * casts the stored target to the type its callback expects and forwards to a static method of that
 * type. Only the method that matches the target's runtime type can run without a
 * ClassCastException, so each instance serves one role.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.maps.android.clustering.view.DefaultAdvancedMarkersClusterRenderer;

public final class CallbackAdapter2 implements Deferred.DeferredHandler, SuccessContinuation, GoogleMap.OnInfoWindowLongClickListener, Continuation {
    /**
     * Set once in the constructor; its runtime type decides which callback method this instance
     * may serve.
     */
    public final Object target;

    public CallbackAdapter2(Object obj) {
        this.target = obj;
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        AnalyticsDeferredProxy.a((AnalyticsDeferredProxy) this.target, provider);
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnInfoWindowLongClickListener
    public final void onInfoWindowLongClick(Marker marker) {
        DefaultAdvancedMarkersClusterRenderer.d((DefaultAdvancedMarkersClusterRenderer) this.target, marker);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        return SessionReportingCoordinator.b((SessionReportingCoordinator) this.target, task);
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        // Here the target is a fetch response, and the continuation's success value is cast to a
        // config container.
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.target, (ConfigContainer) obj);
    }
}
