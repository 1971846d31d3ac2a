/*
 * Runnable that shows a toast of the stored message, using the application instance as context
 * with its normalColor and defaultTextColor; as a Runnable it can be posted to a Handler so that
 * show runs on a looper thread.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;

public final class ToastRunnable implements Runnable {
    public final String message;
    public ToastRunnable(String message) {
        this.message = message;
    }
    @Override
    public final void run() {
        MyApp app = MyApp.instance;
        Typeface condensedTypeface = ToastHelper.condensedTypeface;
        int normalColor = ContextCompat.getColor(app,R.color.normalColor);
        int defaultTextColor = ContextCompat.getColor(app, R.color.defaultTextColor);
        ToastHelper.makeToast(app, message, null, normalColor, defaultTextColor, false).show();
    }
}
