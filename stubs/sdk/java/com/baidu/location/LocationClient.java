/*
 * Stand-in for the Baidu location SDK's LocationClient: locates once per start() from the host's
 * LocationManager, taking the newest last known location of any provider, and hands the result to
 * the registered listeners on the main thread. The address comes from the host's Geocoder; when
 * it has none, the address text is made of the coordinates.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
    private LocationClientOption mOption = new LocationClientOption();

    private final Runnable mLocate = new Runnable() {
        @Override
        public void run() {
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    /**
     * Requests one location; the listeners receive it once the main thread gets to it.
     */
    public void start() {
        mHandler.post(mLocate);
    }

    /**
     * Drops a request whose result has not been delivered yet.
     */
    public void stop() {
        mHandler.removeCallbacks(mLocate);
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            Location location;
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                // The app may not read the location.
                location = null;
            }
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        if (newest == null) {
            return new BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE, null);
        }
        // The coordinates are passed on as the host's Location gives them. The Baidu SDK instead
        // converts them to the coordinate type set on its LocationClientOption, which this stub
        // has no setting for.
        double latitude = newest.getLatitude();
        double longitude = newest.getLongitude();
        String addrStr = null;
        if (mOption.mIsNeedAddress) {
            Address address = geocode(latitude, longitude);
            if (address != null && address.getMaxAddressLineIndex() >= 0) {
                addrStr = address.getAddressLine(0);
            } else {
                addrStr = String.format(Locale.US, "纬度%.6f,经度%.6f", latitude, longitude);
            }
        }
        return new BDLocation(BDLocation.TypeGpsLocation, latitude, longitude, addrStr);
    }

    /**
     * The host's address for the point, or null when it has no geocoder or knows no address.
     */
    private Address geocode(double latitude, double longitude) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(mContext, Locale.CHINA).getFromLocation(latitude, longitude, 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException e) {
            return null;
        }
    }
}
