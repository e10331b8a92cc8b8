/*
 * Shows the device's current address in a single-choice list and returns the chosen entry to the
 * caller. init starts one location request. The listener appends the result to two parallel lists
 * and checks the first row. The right-hand button reads the checked row and returns its address
 * and coordinates as a result, while the back button finishes without one.
 */
package com.galdelio.eight.module.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选点：列出定位到的地点，选中后返回地址("address")和坐标("location")
 */
public class PoiSearchActivity extends BaseBlueActivity {

    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_right)
    TextView mRight;

    private LocationClient mLocationClient;
    /** 找到的地点 */
    private List<BDLocation> mPoiList = new ArrayList<>();
    /**
     * Address strings shown by the adapter. Index i matches mPoiList index i, which is how a
     * checked row is mapped back to its location.
     */
    private List<String> mAddressList = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_search);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        mCenter.setText(getString(R.string.company_address));
        mRight.setText(getString(R.string.ok));
        // The single-choice row layout, together with CHOICE_MODE_SINGLE, gives the list a checked
        // state that getCheckedItemPosition reads later.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, mAddressList);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        //定位当前位置
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stops after the first callback, so each start yields at most one entry in the
                // lists.
                mLocationClient.stop();
                // TypeCriteriaException is treated as a failed fix. The user gets a toast and both
                // lists stay unchanged.
                if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    Utils.shortToast(PoiSearchActivity.this, getString(R.string.unable_to_get_loaction));
                    return;
                }
                mPoiList.add(location);
                mAddressList.add(location.getAddrStr());
                adapter.notifyDataSetChanged();
                // Checks row 0 so the user can confirm without tapping a row.
                listView.setItemChecked(0, true);
            }
        });
        mLocationClient.start();
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // INVALID_POSITION means nothing is checked, for example when no location has
                // arrived yet. The user gets the same toast, and the activity stays open.
                int position = listView.getCheckedItemPosition();
                if (position == ListView.INVALID_POSITION) {
                    Utils.shortToast(this, getString(R.string.unable_to_get_loaction));
                    return;
                }
                BDLocation poi = mPoiList.get(position);
                Intent data = new Intent();
                data.putExtra("address", poi.getAddrStr());
                // Coordinates are packed as a LatLng under "location", alongside the address
                // string.
                data.putExtra("location", new LatLng(poi.getLatitude(), poi.getLongitude()));
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the client in case no location arrived before the screen closed.
        mLocationClient.stop();
        super.onDestroy();
    }
}
