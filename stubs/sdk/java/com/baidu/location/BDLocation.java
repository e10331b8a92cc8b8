/*
 * Stand-in for the Baidu location SDK's BDLocation: the result of a location request. A failed
 * request has the type TypeCriteriaException and, as in the Baidu SDK, 4.9E-324 as its latitude
 * and longitude.
 */
package com.baidu.location;

public class BDLocation {

    // A position is known.
    public static final int TypeGpsLocation = 61;
    // No position is known.
    public static final int TypeCriteriaException = 62;

    private final int mLocType;
    private final double mLatitude;
    private final double mLongitude;
    private final String mAddrStr;

    BDLocation(int locType, double latitude, double longitude, String addrStr) {
        mLocType = locType;
        mLatitude = latitude;
        mLongitude = longitude;
        mAddrStr = addrStr;
    }

    public int getLocType() {
        return mLocType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /**
     * The address text, or null when no position is known or no address was asked for.
     */
    public String getAddrStr() {
        return mAddrStr;
    }
}
