/*
 * Serves as the callback for several unrelated sources and reads its single target according to
 * the method called: zooming casts it to MatrixImageView, billing setup to BillingManager and
 * credential results to CredentialHelper. An instance therefore works only for the methods whose
 * cast matches the object it was built with, and any other call throws ClassCastException.
 */
package unnamed;

import androidx.credentials.CredentialManagerCallback;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import java.util.HashMap;

public final class BillingCallbackHandler implements CredentialManagerCallback, BillingClientStateListener {

    public final Object target;

    public BillingCallbackHandler() {
        this.target = new HashMap();
    }

    public void zoomBy(float scale, float pivotX, float pivotY) {
        MatrixImageView matrixImageView = (MatrixImageView) target;
        // Zooming in stops once the current scale reaches maxScale, while any factor below 1 is
        // always applied, e.g. at the limit 1.2 is ignored but 0.8 shrinks the image.
        if (matrixImageView.getCurrentScale() < matrixImageView.maxScale || scale < 1.0f) {
            matrixImageView.displayMatrix.postScale(scale, scale, pivotX, pivotY);
            matrixImageView.applyMatrix();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is the billing library's OK; any other code reports onStart to the
        // listener, OK reports onFinish, and with no listener set nothing happens.
        if (billingResult.getResponseCode() != 0) {
            ResultListener resultListener = ((BillingManager) target).listener;
            if (resultListener != null) {
                billingResult.getDebugMessage();
                resultListener.onStart();
                return;
            }
            return;
        }
        ResultListener resultListener2 = ((BillingManager) target).listener;
        if (resultListener2 != null) {
            resultListener2.onFinish();
        }
    }

    /**
     * Both credential callbacks post their follow-up through runOnUiThread, so it runs on the
     * activity's main thread whichever thread delivered the result.
     */
    @Override
    public void onError(Object obj) {
        ((CredentialHelper) target).activity.runOnUiThread(new DispatchRunnable3(this, 1));
    }

    @Override
    public void onResult(Object obj) {
        ((CredentialHelper) target).activity.runOnUiThread(new DispatchRunnable7(this, 1));
    }

    public BillingCallbackHandler(Object obj) {
        this.target = obj;
    }

    public static final HandlerDefaults DEFAULT_INSTANCE = new HandlerDefaults();
}
