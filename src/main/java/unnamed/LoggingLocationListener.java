/*
 * Location listener with no lasting effect: provider enable and disable are empty, and location
 * and status updates are only turned into strings that are then discarded.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.util.Objects;

public final class LoggingLocationListener implements LocationListener
{
    @Override // android.location.LocationListener
    public final void onLocationChanged(Location location)
    {
        // Objects.toString returns "null" for a null location instead of throwing.
        Objects.toString(location);
    }

    @Override // android.location.LocationListener
    public final void onProviderDisabled(String str)
    {
    }

    @Override // android.location.LocationListener
    public final void onProviderEnabled(String str)
    {
    }

    @Override // android.location.LocationListener
    public final void onStatusChanged(String str, int i, Bundle bundle)
    {
        Objects.toString(bundle);
    }
}
