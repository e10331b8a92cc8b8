/*
 * A punch row for the slot that can be punched now. The constructor computes once whether the last
 * known location is inside the company's sign-in radius, shows the address and range result, and
 * wires relocate and punch buttons to the adapter's listeners. Punching sends the stored position
 * with range and time-status flags, and a server stat of 0 lets the adapter reload the rows
 * through onPunchListener.
 */
package com.galdelio.eight.module.manage.view;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.view.View;

import com.galdelio.eight.R;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.AttenTodayResponse;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.SignNumResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.module.manage.adapter.AttendanceAdapter;

import java.util.List;

/**
 * 可以打卡的一行：显示当前位置和是否在考勤范围内，可重新定位，点击打卡后重新加载
 */
public class AttenPrepareRow extends AttenRow {

    public AttenPrepareRow(Context context, AttenTodayResponse.AttenToday atten, List<SignNumResponse.SignNum> signNumList,
                           int position, AttendanceAdapter adapter, String upDown, String time, final String status) {
        super(context, atten, signNumList, position, adapter, upDown, time, status);
        // The range result is fixed when the row is built, so it reflects Constants.XY at that
        // moment. A later relocation only takes effect when the adapter builds a new row.
        final boolean inRange = isInRange();
        mAddress.setVisibility(VISIBLE);
        // The address shown is the last reverse-geocoded one; when it is absent, a fixed failure
        // text is shown instead.
        if (Constants.XY_ADDRESS != null) {
            mAddress.setText(Constants.XY_ADDRESS);
        } else {
            mAddress.setText("定位失败");
        }
        mRange.setVisibility(VISIBLE);
        mRange.setText(inRange ? "已进入考勤范围" : "不在考勤范围内");
        mRelocation.setVisibility(VISIBLE);
        // Relocation is left to whoever set the adapter's onRelocationListener. It must be set
        // before a tap, or the call fails on null.
        mRelocation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AttenPrepareRow.this.adapter.onRelocationListener.OnRelocation();
            }
        });
        mPunch.setVisibility(VISIBLE);
        mPunch.setText(upDown + "班打卡");
        // The punch is allowed whether or not the row is in range; inRange and status are captured
        // from construction time.
        mPunch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                punch(inRange, status);
            }
        });
    }

    /**
     * 当前位置（Constants.XY，"经度,纬度"）是否在公司位置的打卡范围（米）内；未定位时为 false
     */
    private boolean isInRange() {
        // Only the first sign setting is used, so signNumList must have at least one entry. The
        // entry is read before the location check, so an empty list fails even when there is no
        // location.
        SignNumResponse.SignNum signNum = signNumList.get(0);
        if (Constants.XY == null) {
            return false;
        }
        // Both strings hold longitude first, so index 1 is latitude. For example, "113.32,23.13"
        // becomes latitude 23.13 and longitude 113.32. A string without a comma fails at index 1.
        String[] here = Constants.XY.split(",");
        String[] company = signNum.getLOCALITY_XY().split(",");
        float[] distance = new float[1];
        // Location.distanceBetween writes the distance in metres into distance[0].
        Location.distanceBetween(Double.parseDouble(here[1]), Double.parseDouble(here[0]),
                Double.parseDouble(company[1]), Double.parseDouble(company[0]), distance);
        // The boundary is inclusive, so with a SIGN_IN_RANGE of "300", a distance of exactly 300.0
        // m still counts as in range.
        return distance[0] <= Double.parseDouble(signNum.getSIGN_IN_RANGE());
    }

    /**
     * 打卡：不在范围内或时间不正常也可以打，但记为异常
     */
    private void punch(boolean inRange, String status) {
        // Without coordinates nothing is sent; the user gets a short toast and the row is left
        // unchanged.
        if (Constants.XY == null) {
            Utils.shortToast(context, "定位失败~");
            return;
        }
        // The range flag is "0" in range and "1" out of range. The time flag is "0" only when
        // status equals the normal-status text exactly, and "1" otherwise. Both are sent alongside
        // the slot's SIGN_IN_ORDER and the current coordinates and address.
        NetworkService.getInstance().signIn(Constants.USER_ID, Constants.CORPORATION_ID, atten.getSIGN_IN_ORDER(),
                Constants.XY, Constants.XY_ADDRESS, inRange ? "0" : "1", "正常".equals(status) ? "0" : "1",
                new NetworkService.OnHttpResponseListener<BaseResponse>() {
                    // The reply is handled through runOnUiThread, so the toast and the reload run
                    // on the main thread; this requires context to be an Activity.
                    @Override
                    public void onSuccess(final BaseResponse response) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.shortToast(context, response.getMsg());
                                // The server message is always toasted, but the adapter reloads
                                // only on stat 0. Any other stat keeps the row as it was.
                                if (response.getStat() == 0) {
                                    adapter.onPunchListener.OnPunch();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception error, String msg) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.shortToast(context, context.getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
    }
}
