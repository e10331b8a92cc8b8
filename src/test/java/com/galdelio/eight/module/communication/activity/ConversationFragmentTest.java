/*
 * Tests the conversations tab against the chat client and the test server. setUp leaves 张三 logged
 * in with two incoming conversations: 100 texts from 王五, who is not a friend, and then, from his
 * friend 李四, a text followed by a card-flagged text. The tests read rows through the adapter,
 * swipe a row open with raw touch events, and check the search and add buttons on an empty list.
 */
package com.galdelio.eight.module.communication.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.module.communication.activity.ContactsCalls.click;
import static com.galdelio.eight.module.communication.activity.ContactsCalls.text;
import static com.galdelio.eight.module.communication.activity.ContactsCalls.user;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.module.communication.fragment.ConversationFragment;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The conversations, newest first, with names, unread counts and last messages; delete one by swiping; search and add. */
@RunWith(RobolectricTestRunner.class)
public class ConversationFragmentTest {

    private String me;
    private String li;
    private String wang;

    /** The logged-in user sends the user (by tel) a text, as the chat screen does. */
    private static EMMessage send(String tel, String text) throws InterruptedException {
        // The 2 ms pause keeps successive messages from sharing a timestamp, so which message is
        // last, and the newest-first order, are fixed.
        Thread.sleep(2);
        EMMessage message = EMMessage.createTxtSendMessage(text, (String) TestSupport.server().store.userByTel(tel).get("USER_ID"));
        EMClient.getInstance().chatManager().sendMessage(message);
        return message;
    }

    @Before
    public void setUp() throws InterruptedException {
        TestSupport.server();
        me = user(newTel(), "张三");
        li = user(newTel(), "李四");
        wang = user(newTel(), "王五");
        ContactsCalls.friends(me, li);
        user(wang);
        // Sent to 张三 while logged in as 王五; 100 messages push the unread badge past 99.
        for (int i = 0; i < 100; i++) {
            send(me, "在吗" + i);
        }
        user(li);
        send(me, "你好");
        // The em_sendCard attribute marks the text as a business card, and the list shows such a
        // message as "[个人名片]" instead of its body.
        EMMessage card = EMMessage.createTxtSendMessage("名片", (String) TestSupport.server().store.userByTel(me).get("USER_ID"));
        card.setAttribute("em_sendCard", true);
        EMClient.getInstance().chatManager().sendMessage(card);
        user(me);
    }

    @Test
    public void listsSwipesAwayAndOpens() {
        FragmentActivity host = ContactsCalls.host(new ConversationFragment());
        ListView list = host.findViewById(R.id.listView);
        assertEquals("消息", text(host, R.id.tv_center));
        // 李四's conversation is newer, so it is row 0 with 2 unread. 王五, who is not a friend, shows
        // as his USER_ID, and his 100 unread show as "99+".
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("李四", text(list, 0, R.id.tv_username));
        assertEquals("2", text(list, 0, R.id.tv_unread));
        assertEquals("[个人名片]", text(list, 0, R.id.tv_message));
        assertEquals(TestSupport.server().store.userByTel(wang).get("USER_ID"), text(list, 1, R.id.tv_username));
        assertEquals("99+", text(list, 1, R.id.tv_unread));
        assertEquals("在吗99", text(list, 1, R.id.tv_message));

        list.performItemClick(null, 1, 1);
        assertEquals(TestSupport.server().store.userByTel(wang).get("USER_ID"), shadowOf(host).getNextStartedActivity().getStringExtra("userId"));

        // slide the first row open to the left, then tap its delete button
        View row = list.getChildAt(0);
        // Touches at the row's vertical middle. Ten moves of 25 px take x from 300 to 50 within
        // 100 ms, a fast leftward swipe that opens the row's menu.
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 300 - i * 25, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, 50, y, 0));
        // The row's second child holds the swipe menu, and its first child is the delete button;
        // the menu must be visible after the swipe.
        View delete = ((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(0);
        assertEquals(View.VISIBLE, ((View) delete.getParent()).getVisibility());
        click(delete);
        // Only 王五's row remains, still showing "99+".
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("99+", text(list, 0, R.id.tv_unread));

        // the sender still has his side of it
        user(li);
        // Deleting on 张三's side leaves 李四's copy of the conversation.
        assertEquals(1, ContactsCalls.host(new ConversationFragment()).<ListView>findViewById(R.id.listView).getAdapter().getCount());
    }

    @Test
    public void searchAndAddOpenTheirPagesAndNoneShowsALine() {
        // Registers a fresh user with no messages, then logs him in with the inner call's returned
        // tel.
        user(user(newTel(), "赵六"));
        FragmentActivity host = ContactsCalls.host(new ConversationFragment());
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_error).getVisibility());
        assertEquals("暂无会话", text(host, R.id.tv_error));
        click(host.findViewById(R.id.iv_search));
        assertEquals(AddFriendBySearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        click(host.findViewById(R.id.iv_add));
        assertEquals(AddFriendActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
