/*
 * Handles a row tap in the location select dialog: it reads the row's uid from the adapter's
 * cursor, reports it to the dialog's listener if one is set, then closes the dialog.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.valtalio.Diaro.locations.LocationSelectDialog;

import org.apache.commons.lang3.StringUtils;

public final class LocationItemClickListener implements AdapterView.OnItemClickListener {
    public final LocationSelectDialog dialog;

    public LocationItemClickListener(LocationSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        LocationSelectDialog dialog = this.dialog;
        var itemPosCursor = (Cursor) dialog.adapter.getItem(position);
        // The adapter item is a Cursor already moved to the tapped row; the uid is read from its
        // "uid" column.
        dialog.selectedLocationUid = itemPosCursor.getString(itemPosCursor.getColumnIndex("uid"));
        if (dialog.listener != null) {
            // The "no_location" sentinel is reported as an empty string. Without a listener,
            // selectedLocationUid keeps the sentinel.
            if (StringUtils.equals(dialog.selectedLocationUid, "no_location")) {
                dialog.selectedLocationUid = "";
            }
            dialog.listener.onLocationSelected(dialog.selectedLocationUid);
        }
        // Dismissed whether or not a listener was notified.
        this.dialog.alertDialog.dismiss();
    }
}
