package unnamed;

import android.content.DialogInterface;
import android.content.IntentFilter;

import com.valtalio.Diaro.main.AppMainActivity;

/**
 * Click handler that ignores both the dialog and which button was pressed.
 */
public final class FilterDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Only reads the activity's static filter; no other action on click
        IntentFilter f = AppMainActivity.intentFilter;
    }
}
