package com.galdelio.eight.module.manage.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.TrackResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

/** What the work-tab tests of managers share: reading list rows, and the tracks a user's app reported. */
class ManageCalls {

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The text of a one-line row (item_industry_listview). */
    static String line(ListView list, int position) {
        return ((TextView) AttendanceCalls.row(list, position).findViewById(R.id.textView)).getText().toString();
    }

    /** How many points of the user's track of today the server keeps. */
    static int tracks(String userId) {
        final Object[] got = new Object[1];
        NetworkService.getInstance().getTrack(userId, Constants.CORPORATION_ID, today(), new NetworkService.OnHttpResponseListener<TrackResponse>() {
            public void onSuccess(TrackResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        return TestSupport.<TrackResponse>ok(got).getKey().size();
    }

    /** The logged-in user's app locates the device at the point, as at login, and reports it. */
    static void locatedAt(double latitude, double longitude) {
        int before = tracks(Constants.USER_ID);
        AttendanceCalls.here(latitude, longitude);
        AttendanceCalls.located();
        TestSupport.waitFor(() -> tracks(Constants.USER_ID) == before + 1);
    }
}
