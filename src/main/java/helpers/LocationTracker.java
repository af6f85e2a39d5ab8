package helpers;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Gives the last known position, from GPS first, then the network, then the passive provider.
 */
public class LocationTracker {
    public LocationManager locationManager;

    public LocationTracker(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Returns null when no provider knows a position or location access is not granted. */
    public Location getLocation() {
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
        try {
            for (String provider : providers) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return null;
    }
}
