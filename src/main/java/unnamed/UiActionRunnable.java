/*
 * Runnable that performs one of four small actions chosen by kind, with payload cast to whatever
 * that branch needs. Kinds 0 and 1 call static helpers on CreateDigitalCredentialController and
 * Fragment. Kind 2 enables a LockState, and any other kind shows a toast.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;
import androidx.fragment.app.Fragment;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;

public final class UiActionRunnable implements Runnable {
    public final int kind;

    public UiActionRunnable(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                CreateDigitalCredentialController.p((CreateDigitalCredentialController) payload);
                return;
            case 1:
                Fragment.c((Fragment) payload);
                return;
            case 2:
                ((LockState) payload).enabled = true;
                return;
            default:
                // Any kind other than 0 to 2 treats payload as the toast text. The toast uses the
                // application instance as its context and the normalColor and defaultTextColor
                // colors.
                String text = (String) payload;
                MyApp myApp = MyApp.instance;
                ToastHelper.makeToast(myApp, text, null, ContextCompat.getColor(myApp, R.color.normalColor), ContextCompat.getColor(myApp, R.color.defaultTextColor), false).show();
                return;
        }
    }

    public final Object payload;

}
