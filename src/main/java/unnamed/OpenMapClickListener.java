/*
 * Opens the edited location in a maps app. It first tries a geo URI with a query marker at the
 * same point; if starting that activity throws, it falls back to a web maps URL. Both attempts use
 * request code 34.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valtalio.Diaro.locations.LocationAddEditActivity;

import java.util.Locale;

public final class OpenMapClickListener implements View.OnClickListener {
    public final LocationInfo location;
    public final LocationAddEditActivity task;

    public OpenMapClickListener(LocationInfo locationInfo, LocationAddEditActivity locationAddEditActivity) {
        this.location = locationInfo;
        this.task = locationAddEditActivity;
    }

    @Override
    public final void onClick(View view) {
        LocationInfo locationInfo = this.location;
        LocationAddEditActivity locationAddEditActivity = this.task;
        try {
            // Locale.ENGLISH keeps the decimal point a period, and %f prints six decimals, so
            // 52.5, 13.4 becomes geo:52.500000,13.400000?q=52.500000,13.400000.
            locationAddEditActivity.startActivityForResult(new Intent("android.intent.action.VIEW", Uri.parse(String.format(Locale.ENGLISH, "geo:%f,%f?q=%f,%f", locationInfo.latitude, locationInfo.longitude, locationInfo.latitude, locationInfo.longitude))), 34);
        } catch (Exception e) {
            e.toString();
            // The fallback concatenates the doubles directly, so 52.5 appears as 52.5; an
            // exception thrown here is not caught.
            locationAddEditActivity.startActivityForResult(new Intent("android.intent.action.VIEW", Uri.parse("http://maps.google.com/maps?q=" + locationInfo.latitude + "," + locationInfo.longitude)), 34);
        }
    }
}
