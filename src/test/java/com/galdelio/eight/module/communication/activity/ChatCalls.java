/*
 * Drives the chat screen the way a user would: it opens ChatActivity for a peer looked up by tel
 * in the test server's store, types and sends text through the compose box, and pulls the message
 * list down to start a refresh. Each UI helper idles the main looper after acting, so posted work
 * has run before the caller asserts. card saves the logged-in user's business card through
 * NetworkService, and TestSupport.ok checks that the listener saw a success.
 */
package com.galdelio.eight.module.communication.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The chat screen opened as PersonalDetailsActivity opens it, typing, and pulling its list down. */
class ChatCalls {

    /**
     * Reads the USER_ID the test server stored for the tel; ChatActivity receives it as the
     * "userId" extra, and so do the other screens in these tests.
     */
    static String id(String tel) {
        return (String) TestSupport.server().store.userByTel(tel).get("USER_ID");
    }

    /** The logged-in user's chat with the user of the tel. */
    static ChatActivity open(String tel) {
        return Robolectric.buildActivity(ChatActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(),
                ChatActivity.class).putExtra("userId", id(tel))).setup().get();
    }

    /** The logged-in user saves his business card under the name, as the card editor does. */
    static void card(String name) {
        // One-slot holder that the shared listener fills on success; a failure throws
        // AssertionError from the listener instead.
        final Object[] got = new Object[1];
        NetworkService.getInstance().updateCard(Constants.USER_ID, "", name, name + "公司", "经理", Constants.TEL, "天河路1号", "",
                "", "", "020-1234567", "", "8", ContactsCalls.listener(got));
        TestSupport.ok(got);
    }

    /**
     * Sets the compose text, then presses send through ContactsCalls.click, which idles the looper
     * so the send's posted UI work has finished on return.
     */
    static void say(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
        ContactsCalls.click(chat.findViewById(R.id.btn_send));
    }

    static ListView list(ChatActivity chat) {
        return chat.findViewById(R.id.listView);
    }

    /** Scrolls the message list to its top, drags it down with a finger and lets go, as a user asks for older messages. */
    static void pull(ChatActivity chat) {
        // Selecting row 0 puts the list at its top, which SwipeRefreshLayout requires before a
        // downward drag starts a refresh instead of scrolling the list.
        list(chat).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        SwipeRefreshLayout layout = chat.findViewById(R.id.refresh_layout);
        // All events share one timestamp. The drag goes from y=10 to y=1000 in 50 moves of 20 px
        // each, far past the distance that arms the refresh, and then lifts at 1000.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 1000; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1000, 0));
        if (!layout.isRefreshing()) {
            throw new AssertionError("the pull did not start a refresh");
        }
        // The spinner calls the listener when its animation ends, which takes drawn frames that Robolectric
        // doesn't draw: the test calls it as the spinner would.
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Idles again so the work the listener posts has run before the caller reads the list.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
