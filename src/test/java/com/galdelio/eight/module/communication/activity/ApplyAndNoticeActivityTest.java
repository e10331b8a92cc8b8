/*
 * Covers the friend-request notice screen. setUp makes 李四 and Amy each send a request to 张三,
 * switching the current user with ContactsCalls.user before each ask. 张三 then opens the notices
 * from ContactsFragment and refuses one request and accepts the other. Going back returns
 * RESULT_OK, which makes the contacts list reload with the new friend and clears the unread dot. A
 * user who received no requests sees the empty notice view.
 */
package com.galdelio.eight.module.communication.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.module.communication.activity.ContactsCalls.click;
import static com.galdelio.eight.module.communication.activity.ContactsCalls.text;
import static com.galdelio.eight.module.communication.activity.ContactsCalls.user;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.module.communication.fragment.ContactsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Read friend requests, accept one and refuse another; the contacts then show the new friend. */
@RunWith(RobolectricTestRunner.class)
public class ApplyAndNoticeActivityTest {

    private String me;
    private String li;
    private String amy;

    @Before
    public void setUp() {
        TestSupport.server();
        me = user(newTel(), "张三");
        li = user(newTel(), "李四");
        amy = user(newTel(), "Amy");
        // ContactsCalls.user switches the current user, and ContactsCalls.ask then sends that
        // user's request to 张三.
        user(li);
        ContactsCalls.ask(me);
        user(amy);
        ContactsCalls.ask(me);
    }

    @Test
    public void acceptsOneAndRefusesTheOther() {
        user(me);
        FragmentActivity host = ContactsCalls.host(new ContactsFragment());
        // Pending requests must show the unread dot before the notices are opened.
        assertEquals(View.VISIBLE, host.findViewById(R.id.iv_notice_unread).getVisibility());
        click(host.findViewById(R.id.ll_notice));
        Intent request = shadowOf(host).getNextStartedActivity();
        ApplyAndNoticeActivity notice = Robolectric.buildActivity(ApplyAndNoticeActivity.class, request).setup().get();
        final ListView list = notice.findViewById(R.id.listView);
        // newest first
        assertEquals(2, list.getAdapter().getCount());
        // Amy asked last, so her request heads the list.
        assertEquals("Amy请求加您为好友", text(list, 0, R.id.tv_reason));
        assertEquals("李四请求加您为好友", text(list, 1, R.id.tv_reason));

        View amyRow = list.getAdapter().getView(0, null, list);
        click(amyRow.findViewById(R.id.btn_refuse));
        // Each toast is awaited before the next tap, so the two answers cannot be confused.
        waitFor(() -> "已拒绝".equals(ShadowToast.getTextOfLatestToast()));
        View liRow = list.getAdapter().getView(1, null, list);
        click(liRow.findViewById(R.id.btn_agree));
        waitFor(() -> "已添加好友".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已拒绝", text(list, 0, R.id.tv_status));
        assertEquals("已同意", text(list, 1, R.id.tv_status));
        // An accepted row loses its agree button.
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.btn_agree).getVisibility());

        // Back must finish with RESULT_OK. The host receives that result by hand here, because
        // Robolectric does not deliver it.
        notice.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(notice).getResultCode());
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, null);
        ListView contacts = host.findViewById(R.id.listView);
        // header, 李四, me, footer
        assertEquals(4, contacts.getAdapter().getCount());
        assertEquals(View.INVISIBLE, host.findViewById(R.id.iv_notice_unread).getVisibility());
    }

    @Test
    public void aUserWithNoRequestsSeesNone() {
        // 李四 only sent a request and received none, so his notice list is empty.
        user(li);
        ApplyAndNoticeActivity notice = Robolectric.buildActivity(ApplyAndNoticeActivity.class).setup().get();
        assertEquals(View.VISIBLE, notice.findViewById(R.id.ll_error).getVisibility());
        assertEquals("暂无通知", text(notice, R.id.tv_error));
    }
}
