/*
 * The constructor sets the client to ask for an address and registers the listener before it calls
 * start, so no result can arrive before the listener is in place. The listener stops the client
 * before it does anything else, so each instance handles one result; a later location needs a new
 * LocationUtils. Only the criteria-exception type is dropped, and every other location type is
 * stored. The track upload's outcome is ignored: both of its callbacks are empty, and nothing
 * retries it.
 */
package com.galdelio.eight.common.baidu;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.global.MyApplication;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.main.track.CurrentLocation;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Locates the device once: creating it starts the request. A fix is kept in CurrentLocation, in
 * Constants.XY ("longitude,latitude") and in Constants.XY_ADDRESS (its address); a failed request
 * leaves them as they were. A logged-in user's fix is reported as a point of his track.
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
                // The stored time is when this callback ran; it is not read from the location
                // result.
                CurrentLocation.locTime = System.currentTimeMillis();
                // Longitude comes first: a longitude of 116.4 and a latitude of 39.9 give
                // "116.4,39.9".
                Constants.XY = location.getLongitude() + "," + location.getLatitude();
                Constants.XY_ADDRESS = location.getAddrStr();
                if (Constants.USER_ID != null) {
                    // locTime is formatted as "yyyy-MM-dd HH:mm:ss" in the device's default time
                    // zone, and a null address goes out as an empty form field.
                    NetworkService.getInstance().uploadTrack(Constants.USER_ID, Constants.CORPORATION_ID, String.valueOf(CurrentLocation.longitude),
                            String.valueOf(CurrentLocation.latitude), Constants.XY_ADDRESS, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(CurrentLocation.locTime)),
                            new NetworkService.OnHttpResponseListener<BaseResponse>() {
                                @Override
                                public void onSuccess(BaseResponse response) {
                                }

                                @Override
                                public void onFailure(Exception error, String msg) {
                                }
                            });
                }
            }
        });
        mLocationClient.start();
    }
}
