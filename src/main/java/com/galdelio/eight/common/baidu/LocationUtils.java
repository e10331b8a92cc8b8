package com.galdelio.eight.common.baidu;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.global.MyApplication;
import com.galdelio.eight.main.track.CurrentLocation;

/**
 * Locates the device once: creating it starts the request. A fix is kept in CurrentLocation, in
 * Constants.XY ("longitude,latitude") and in Constants.XY_ADDRESS (its address); a failed request
 * leaves them as they were.
 */
public class LocationUtils {

    private final LocationClient mLocationClient;

    public LocationUtils() {
        mLocationClient = new LocationClient(MyApplication.getContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                mLocationClient.stop();
                if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    return;
                }
                CurrentLocation.latitude = location.getLatitude();
                CurrentLocation.longitude = location.getLongitude();
                CurrentLocation.locTime = System.currentTimeMillis();
                Constants.XY = location.getLongitude() + "," + location.getLatitude();
                Constants.XY_ADDRESS = location.getAddrStr();
            }
        });
        mLocationClient.start();
    }
}
