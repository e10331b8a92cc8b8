/*
 * Shared setup and reading helpers for the contact and chat tests. Users are registered and logged
 * in through the app's NetworkService calls against the test server, then logged in to the chat
 * client. Friendships are made on both servers in a fixed order: ask, log in as the other user,
 * accept, log back in. Every network call reports into a one-slot array that TestSupport.ok
 * checks, and a failure throws AssertionError from the listener. The remaining helpers host
 * fragments in a bare activity, click with a looper idle, and read TextView text from views or
 * adapter rows.
 */
package com.galdelio.eight.module.communication.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.RegisterResponse;
import com.galdelio.eight.common.response.UserInfoResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.module.communication.hyphenate.DemoDBManager;
import com.galdelio.eight.module.communication.hyphenate.DemoHelper;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Users logged in to the app and to chat as LoginActivity does, friends made through the app's calls, and list reading. */
class ContactsCalls {

    /** Registers a user under the name. */
    static String user(String tel, String name) {
        // Registration needs an SMS code. checkCode makes the server issue one, and register then
        // reads it back from the server's smsCodes store.
        final Object[] got = new Object[1];
        NetworkService.getInstance().checkCode(tel, RuntimeEnvironment.getApplication(), listener(got));
        TestSupport.ok(got);
        // Cleared so that the second TestSupport.ok sees register's result and not checkCode's.
        got[0] = null;
        NetworkService.getInstance().register(tel, name, Utils.md(TestSupport.PASSWORD), "d", "n",
                TestSupport.server().store.smsCodes.get(tel), new NetworkService.OnHttpResponseListener<RegisterResponse>() {
            public void onSuccess(RegisterResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        TestSupport.ok(got);
        return tel;
    }

    /** Logs the user in to the app and to chat, and keeps his friends' names, as LoginActivity does; returns his USER_ID. */
    static String user(String tel) {
        // Must come first: the lines below read Constants.USER_ID, TEL and USER_NAME as the now
        // logged-in user's.
        TestSupport.login(tel, TestSupport.PASSWORD);
        final Object[] got = new Object[1];
        NetworkService.getInstance().getAllUsername(Constants.USER_ID, new NetworkService.OnHttpResponseListener<UserInfoResponse>() {
            public void onSuccess(UserInfoResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        // Friend names are cached in the "config" preferences keyed by friend id, and remarks
        // under id + "BAK". commit writes synchronously, so the cache is in place before any
        // screen is built.
        SharedPreferences.Editor edit = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        for (UserInfoResponse.UserInfo info : TestSupport.<UserInfoResponse>ok(got).getKey()) {
            edit.putString(info.getFRIENDS_ID(), info.getUSER_NAME()).putString(info.getFRIENDS_ID() + "BAK", info.getBAK_NAME());
        }
        edit.commit();
        // Closes the open chat database and names the new current user before the chat login, so
        // each switch of user starts from this one.
        DemoDBManager.getInstance().closeDB();
        DemoHelper.getInstance().setCurrentUserName(Constants.TEL);
        // The chat login's callbacks do nothing, and the method returns without waiting for them.
        EMClient.getInstance().login(Constants.USER_ID, "YOUR_IM_PASSWORD", new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String error) { }
            public void onProgress(int progress, String status) { }
        });
        return Constants.USER_ID;
    }

    /** The logged-in user asks the user (by tel) to be friends, as PersonalDetailsActivity does. */
    static void ask(String tel) {
        // The same message, built from the asker's name, goes to both the chat server (addContact)
        // and the app server (applyFriendAdd).
        String id = (String) TestSupport.server().store.userByTel(tel).get("USER_ID");
        EMClient.getInstance().contactManager().addContact(id, Constants.USER_NAME + "请求加您为好友");
        final Object[] got = new Object[1];
        NetworkService.getInstance().applyFriendAdd(Constants.USER_ID, id, Constants.USER_NAME + "请求加您为好友", listener(got));
        TestSupport.ok(got);
    }

    /** The two users become friends: the first asks, the second accepts; the first is logged in after. */
    static void friends(String tel, String otherTel) {
        // Order matters. The request is sent as the first user and accepted while logged in as the
        // second, so Constants.USER_ID is the replier's during replyFriendAdd. The first user is
        // logged back in last, so callers continue as him.
        String id = user(tel);
        ask(otherTel);
        user(otherTel);
        EMClient.getInstance().contactManager().acceptInvitation(id);
        final Object[] got = new Object[1];
        NetworkService.getInstance().replyFriendAdd(Constants.USER_ID, id, "1", listener(got));
        TestSupport.ok(got);
        user(tel);
    }

    /**
     * Fills got[0] on success for TestSupport.ok to check; a failure throws at once with the
     * server's message.
     */
    static NetworkService.OnHttpResponseListener<BaseResponse> listener(final Object[] got) {
        return new NetworkService.OnHttpResponseListener<BaseResponse>() {
            public void onSuccess(BaseResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        };
    }

    /** Shows the fragment in a plain host activity, as the main screen's tabs do. */
    static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, and the idle then runs the work it posted, so
        // the fragment's views can be found on return.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of a view in the list's row at the position (headers count). */
    static String text(ListView list, int position, int id) {
        // Builds a fresh row through the adapter with no recycled view, so the read does not
        // depend on what the ListView has laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Searches the whole decor view, so views outside the content frame are found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
