/*
 * Click handler that forwards any click to the main activity's onViewClicked, passing null rather
 * than the clicked view.
 */
package unnamed;

import android.view.View;

import com.valtalio.Diaro.main.AppMainActivity;

public final class AppMainClickListener implements View.OnClickListener {
    public final MainScreenController host;

    public AppMainClickListener(MainScreenController mainScreenController) {
        this.host = mainScreenController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityHost activity = this.host.helper.activity;
        // When the helper holds no activity, the click is ignored.
        if (activity != null) {
            ((AppMainActivity) activity).onViewClicked(null);
        }
    }
}
