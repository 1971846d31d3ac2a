/*
 * Reverse-geocodes a latitude and longitude off the main thread and reports to whichever caller is
 * set on the task. The background step keeps the first address found. When a fragment is set, it
 * matches that address to a stored location by formatted address or by coordinates within 0.001,
 * or else builds a new location entity. A matched location that lacks an address has it filled in.
 * The caller sets the coordinates and locationPicker or fragment before execute. onPostExecute
 * then updates the picker's texts and map, or passes the location and an updated flag to the
 * fragment.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.entries.viewedit.EntryFragment;

import java.util.List;
import java.util.Objects;

public final class GeocodeTask extends AsyncTask {
    public Address address;
    public EntryFragment fragment;
    public LocationPicker locationPicker;
    public boolean locationUpdated;
    public double latitude;
    public double longitude;
    public LocationEntity location;

    @Override
    public final Object doInBackground(Object[] objArr) {
        List<Address> fromLocation;
        LocationEntity locationEntity;
        Geocoder geocoder = new Geocoder(MyApp.instance);
        try {
            // Geocoder failures are caught and treated as no result, so address stays as it was.
            fromLocation = geocoder.getFromLocation(this.latitude, this.longitude, 1);
        } catch (Exception e) {
            e.toString();
            fromLocation = null;
        }
        if (fromLocation != null && fromLocation.size() > 0) {
            this.address = fromLocation.get(0);
        }
        Objects.toString(this.address);
        if (this.fragment != null) {
            String formatAddress = ResourceUtils.formatAddress(this.address);
            String formatCoordinate = ResourceUtils.formatCoordinate(this.latitude);
            String formatCoordinate2 = ResourceUtils.formatCoordinate(this.longitude);
            Cursor cursor = MyApp.instance.databaseManager.getQueryHelper().getLocationsCursor("", null, false);
            try {
                while (true) {
                    if (cursor.moveToNext()) {
                        LocationEntity locationEntity2 = new LocationEntity(cursor);
                        // An exact match on the formatted address is tried first. An empty
                        // formatted address never matches, so it falls through to the coordinate
                        // test.
                        if (!formatAddress.equals("") && locationEntity2.address.equals(formatAddress)) {
                            locationEntity = locationEntity2;
                            break;
                        }
                        try {
                            // Coordinates are compared as formatted text parsed back to doubles: a
                            // formatted latitude of 54.6872 matches a stored 54.6880, since they
                            // differ by 0.0008. Rows whose coordinates fail to parse are skipped
                            // by the catch.
                            if (Math.abs(Double.parseDouble(locationEntity2.latitude) - Double.parseDouble(formatCoordinate)) <= 0.001d && Math.abs(Double.parseDouble(locationEntity2.longitude) - Double.parseDouble(formatCoordinate2)) <= 0.001d) {
                                locationEntity = locationEntity2;
                                break;
                            }
                        } catch (Exception e2) {
                            e2.toString();
                        }
                    } else {
                        locationEntity = null;
                        break;
                    }
                }
            } finally {
                cursor.close();
            }
            this.location = locationEntity;
            // When no row matches, the fragment gets a new entity built from the formatted values,
            // flagged as updated.
            if (locationEntity == null) {
                this.locationUpdated = true;
                this.location = new LocationEntity("", "", formatAddress, formatCoordinate, formatCoordinate2, 13);
            } else if (TextUtils.isEmpty(locationEntity.address) && !TextUtils.isEmpty(formatAddress)) {
                this.locationUpdated = true;
                ContentValues values = ContentValuesFactory.create("address", formatAddress);
                MyApp.instance.databaseManager.updateRow("diaro_locations", this.location.uid, values);
                this.location.address = formatAddress;
            }
        }
        Boolean result = Boolean.TRUE;
        return result;
    }

    @Override
    public final void onPostExecute(Object obj) {
        Boolean bool = (Boolean) obj;
        try {
            LocationPicker picker = this.locationPicker;
            // The picker takes priority: when it is set, the fragment is never notified.
            if (picker != null) {
                Address address = this.address;
                double d = this.latitude;
                double d2 = this.longitude;
                // The picker's setAddress is used when an address was found or either coordinate
                // is exactly 0.0. Otherwise the address text is cleared and the formatted
                // coordinates are shown.
                if (address != null || d == 0.0d || d2 == 0.0d) {
                    picker.setAddress(address, d, d2);
                    this.locationPicker.updateViews();
                    this.locationPicker.showOnMap(this.latitude, this.longitude);
                    return;
                }
                picker.addressText = "";
                picker.latitudeText = ResourceUtils.formatCoordinate(d);
                this.locationPicker.longitudeText = ResourceUtils.formatCoordinate(this.longitude);
                this.locationPicker.updateViews();
                this.locationPicker.showOnMap(this.latitude, this.longitude);
                return;
            }
            EntryFragment entryFragment = this.fragment;
            if (entryFragment != null) {
                boolean updated = this.locationUpdated;
                LocationEntity locationEntity = this.location;
                // A location exists here whenever the background step ran with the fragment set.
                if (locationEntity != null) {
                    entryFragment.onAddressGeocode(locationEntity, updated);
                }
            }
        } catch (Exception e) {
            // Any exception from the view updates is caught and dropped.
            e.toString();
        }
    }
}
