/*
 * Helpers for the client tests. They create clients, contacts, visits and opportunities by calling
 * NetworkService as the logged-in user, each with a listener that fills a one-slot array checked
 * by TestSupport.ok and turns a failure into an AssertionError. client and opportunity then read
 * the user's list back and pick the new id by name. Other helpers read the server's stored rows,
 * start screens from intents and tap rows in the bottom-sheet picker.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.ClientInfoResponse;
import com.galdelio.eight.common.response.OpportunityResponse;

import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Clients, contacts, visits and opportunities made through the app's own calls (as its screens send them), and what the tests share. */
class ClientCalls {

    private static final NetworkService NET = NetworkService.getInstance();

    /** The logged-in user records a client company of the category; its id. */
    static String client(String name, String typeId) {
        final Object[] got = new Object[1];
        // The address and introduction are built from the name, so tests can assert them; a client
        // named X gets X路1号.
        NET.addClientCompany(Constants.USER_ID, name, typeId, name + "路1号", name + "简介", Constants.CORPORATION_ID, listener(got));
        TestSupport.ok(got);
        got[0] = null;
        // The new id is found by listing the user's clients and matching the name.
        NET.getClientCompany(Constants.USER_ID, Constants.CORPORATION_ID, new NetworkService.OnHttpResponseListener<ClientInfoResponse>() {
            public void onSuccess(ClientInfoResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        String id = null;
        for (ClientInfoResponse.ClientInfo client : TestSupport.<ClientInfoResponse>ok(got).getKey()) {
            // The last match wins, and with no match the result stays null, so names must be
            // unique for each user.
            id = name.equals(client.getCLIENT_NAME()) ? client.getCLIENT_DATUM_ID() : id;
        }
        return id;
    }

    static void customer(String clientId, String name, String phone) {
        final Object[] got = new Object[1];
        // Only the name, phone, the fixed post 经理 and the client id are filled; every other field
        // is sent empty.
        NET.addCustomer(Constants.USER_ID, name, phone, "经理", "", "", "", "", "", "", "", clientId, listener(got));
        TestSupport.ok(got);
    }

    static void visit(String clientId, String purpose, String receiver, String start) {
        final Object[] got = new Object[1];
        // The start is sent as both the start time and the end time.
        NET.addVisit(Constants.USER_ID, clientId, purpose, receiver, start, start, "", "谈了合同", "顺利", "", Constants.CORPORATION_ID, listener(got));
        TestSupport.ok(got);
    }

    /** The logged-in user's opportunity in the stage; its id. */
    static String opportunity(String clientId, String name, String typeId) {
        final Object[] got = new Object[1];
        NET.addOpportunity(Constants.USER_ID, name, typeId, name + "详情", clientId, "1000", Constants.CORPORATION_ID, listener(got));
        TestSupport.ok(got);
        got[0] = null;
        // Lists the user's opportunities in that stage, and the new one is matched by name as in
        // client.
        NET.getDevelop(Constants.USER_ID, typeId, Constants.CORPORATION_ID, new NetworkService.OnHttpResponseListener<OpportunityResponse>() {
            public void onSuccess(OpportunityResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        String id = null;
        for (OpportunityResponse.Opportunity o : TestSupport.<OpportunityResponse>ok(got).getKey()) {
            id = name.equals(o.getBIZ_CHANCE_NAME()) ? o.getBIZ_CHANCE_ID() : id;
        }
        return id;
    }

    static void fail(String opportunityId, String name, String reason) {
        final Object[] got = new Object[1];
        // Marks the opportunity as failed with the fixed values shown and the given reason.
        NET.updateOpportunityFail(name, Constants.USER_ID, opportunityId, "0", "2024-05-06", reason, listener(got));
        TestSupport.ok(got);
    }

    /** The logged-in user's stored row of the stand-in with the value (the server's view of what the app saved). */
    static Map<String, Object> stored(Map<String, Map<String, Object>> table, String field, String value) {
        // Returns the first stored row whose field equals the value and whose USER_ID is the
        // logged-in user, or null. The value must not be null.
        for (Map<String, Object> row : table.values()) {
            if (value.equals(row.get(field)) && Constants.USER_ID.equals(row.get("USER_ID"))) {
                return row;
            }
        }
        return null;
    }

    /** Starts the screen the intent names, as Android would. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs the lifecycle through resume, so the screen's first load has begun when this
        // returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the bottom-sheet picker and taps the row whose text is the label. */
    static void pick(String label) {
        // Polls until the latest dialog is showing and its list has an adapter, so that the rows
        // can be read.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).getAdapter() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Compares the whole row text, so the label must match exactly.
            if (label.equals(firstText(list, i))) {
                list.performItemClick(null, i, 0);
                return;
            }
        }
        // When no row has that label, the test fails instead of tapping nothing.
        throw new AssertionError("no row " + label);
    }

    private static String firstText(ListView list, int i) {
        android.view.View row = AttendanceCalls.row(list, i);
        // Picker rows hold either textView or tv_name, and whichever one the row has is read.
        android.view.View text = row.findViewById(R.id.textView);
        return AttendanceCalls.text(row, text != null ? R.id.textView : R.id.tv_name);
    }

    /**
     * Shared by every call whose reply is a BaseResponse.
     */
    private static NetworkService.OnHttpResponseListener<BaseResponse> listener(final Object[] got) {
        return new NetworkService.OnHttpResponseListener<BaseResponse>() {
            public void onSuccess(BaseResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        };
    }
}
