/*
 * Serves two unrelated callbacks through two untyped fields. As a task completion listener, it
 * treats the fields as the main activity and a review manager: after a successful review-info
 * request it launches the in-app review flow and attaches failure and completion listeners. As a
 * critical section, it treats the same fields as an Uploader and a TransportContext and passes
 * them to Uploader.d. Each instance must be built with the pair that matches the callback it will
 * receive.
 */
package unnamed;

import android.content.IntentFilter;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.valtalio.Diaro.main.AppMainActivity;

public final class ReviewFlowListener implements OnCompleteListener, SynchronizationGuard.CriticalSection {
    public final Object activity;
    public final Object reviewManager;

    public ReviewFlowListener(Object activity, Object reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        return Uploader.d((Uploader) this.activity, (TransportContext) this.reviewManager);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        AppMainActivity activity = (AppMainActivity) this.activity;
        ReviewManager reviewManager = (ReviewManager) this.reviewManager;
        IntentFilter intentFilter = AppMainActivity.intentFilter;
        // A failed review-info request is ignored, and no review flow starts.
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(activity, (ReviewInfo) task.getResult()).addOnFailureListener(new ReviewFailureListener()).addOnCompleteListener(new MultiPurposeListener(activity, 0));
        }
    }
}
