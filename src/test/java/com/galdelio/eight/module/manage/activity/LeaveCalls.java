/*
 * Helpers shared by the leave tests in this package. apply files an application through
 * NetworkService's own upload call with fixed start and end times and the current user's ids from
 * Constants, hands the captured response to TestSupport.ok, and turns any failure callback into a
 * thrown AssertionError. row builds a fresh view for a position from the adapter and joins its
 * name, type and button text with single spaces.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.module.manage.activity.AttendanceCalls.text;

import android.view.View;
import android.widget.ListView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;

/** Leave applications made through the app's own call (as LeaveActivity makes them), and a leave row's texts. */
class LeaveCalls {

    /** The logged-in user applies for leave of the type. */
    static void apply(String typeId, String reason) {
        // A one-element array lets the anonymous listener store the response for TestSupport.ok to
        // check.
        final Object[] got = new Object[1];
        NetworkService.getInstance().uploadLeave(Constants.USER_ID, typeId, "2024-05-06 09:00:00", "2024-05-07 18:00:00",
                Constants.DEPARTMENT_ID, reason, Constants.CORPORATION_ID, new NetworkService.OnHttpResponseListener<BaseResponse>() {
            public void onSuccess(BaseResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        TestSupport.ok(got);
    }

    /** A leave row as the user reads it: name, type and the state button's text. */
    static String row(ListView list, int position) {
        View view = list.getAdapter().getView(position, null, list);
        return text(view, R.id.tv_username) + " " + text(view, R.id.tv_leave_type) + " " + text(view, R.id.btn_agree);
    }
}
