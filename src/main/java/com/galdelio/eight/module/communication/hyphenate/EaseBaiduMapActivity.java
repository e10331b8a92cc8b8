/*
 * Takes one position fix with its address and shows the address. When the caller passes company
 * coordinates, it also shows the distance to them. The confirm button returns a result only after
 * a good fix has arrived; before that it shows a toast instead. The listener stops the client on
 * its first callback, and onDestroy stops it again for the case where no callback came.
 */
package com.galdelio.eight.module.communication.hyphenate;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.utils.Utils;

/**
 * 地图定位：定位当前位置并显示地址；调用方给了公司坐标("Longitude"/"Latitude")和考勤范围("radius")时，
 * 同时显示离公司的距离。确定后返回"longitude"、"latitude"和"address"
 */
public class EaseBaiduMapActivity extends BaseBlueActivity {

    private TextView mAddress;
    private TextView mDistance;
    private LocationClient mLocationClient;
    /** 定位结果，定位成功前为 null */
    private BDLocation mLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidumap);
        init();
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.tv_center)).setText(getString(R.string.location_info));
        TextView mRight = (TextView) findViewById(R.id.tv_right);
        mRight.setText(getString(R.string.ok));
        mAddress = (TextView) findViewById(R.id.tv_address);
        mDistance = (TextView) findViewById(R.id.tv_distance);
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mLocation is set only by a successful callback, so this check also covers a fix
                // that failed.
                if (mLocation == null) {
                    Utils.shortToast(EaseBaiduMapActivity.this, getString(R.string.unable_to_get_loaction));
                    return;
                }
                Intent data = new Intent();
                // Both coordinates go back as strings, not as doubles.
                data.putExtra("longitude", String.valueOf(mLocation.getLongitude()));
                data.putExtra("latitude", String.valueOf(mLocation.getLatitude()));
                data.putExtra("address", mLocation.getAddrStr());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        // Without this option the fix carries no address, and there would be nothing to show in
        // mAddress or to return.
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping on the first callback makes this a single fix instead of a stream of
                // updates.
                mLocationClient.stop();
                // A TypeCriteriaException result leaves mLocation unchanged, so confirm still
                // refuses.
                if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    mAddress.setText(getString(R.string.unable_to_get_loaction));
                    return;
                }
                mLocation = location;
                mAddress.setText(location.getAddrStr());
                showDistance();
            }
        });
        mLocationClient.start();
    }

    /**
     * 离公司的距离和考勤范围，只在调用方给了公司坐标时显示
     */
    private void showDistance() {
        // These input keys are capitalised, unlike the lowercase keys of the result.
        String longitude = intent.getStringExtra("Longitude");
        String latitude = intent.getStringExtra("Latitude");
        if (longitude == null || latitude == null) {
            return;
        }
        float[] distance = new float[1];
        // distanceBetween takes latitude before longitude and writes metres into distance[0]. For
        // example, a fix about 0.001 degrees of latitude north of the company gives roughly 111,
        // shown as 距公司111米.
        Location.distanceBetween(mLocation.getLatitude(), mLocation.getLongitude(),
                Double.parseDouble(latitude), Double.parseDouble(longitude), distance);
        mDistance.setVisibility(View.VISIBLE);
        // The radius is shown as the caller passed it and is never compared with the distance.
        mDistance.setText("距公司" + Math.round(distance[0]) + "米，考勤范围" + intent.getStringExtra("radius") + "米");
    }

    @Override
    protected void onDestroy() {
        // When a fix came in, the client is already stopped and this is a second stop.
        mLocationClient.stop();
        super.onDestroy();
    }
}
