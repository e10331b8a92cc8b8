/*
 * Tests the contacts tab shown through ContactsCalls.host. setUp registers 张三, 李四 and Amy and
 * makes 张三 friends with both, which leaves 张三 logged in. Rows are read through the adapter, which
 * counts a header at 0 and a totals footer at the end. Clicks and long presses go through the
 * list's listeners, and the tests check the started intents, dialogs and toasts.
 */
package com.galdelio.eight.module.communication.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.module.communication.activity.ContactsCalls.click;
import static com.galdelio.eight.module.communication.activity.ContactsCalls.text;
import static com.galdelio.eight.module.communication.activity.ContactsCalls.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.module.communication.fragment.ContactsFragment;
import com.galdelio.eight.module.communication.hyphenate.GroupsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Browse contacts A to Z and open one; delete one (not yourself); the header's entries. */
@RunWith(RobolectricTestRunner.class)
public class ContactsFragmentTest {

    private String me;
    private String li;
    private String amy;

    @Before
    public void setUp() {
        TestSupport.server();
        me = user(newTel(), "张三");
        li = user(newTel(), "李四");
        amy = user(newTel(), "Amy");
        // Each friends call ends with me logged in, so every test builds the fragment as 张三.
        ContactsCalls.friends(me, li);
        ContactsCalls.friends(me, amy);
    }

    @Test
    public void listsAtoZAndOpensDetails() {
        ListView list = ContactsCalls.host(new ContactsFragment()).findViewById(R.id.listView);
        // header, Amy (A), 李四 (L), me (my id: #), footer
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Amy", text(list, 1, R.id.tv_username));
        assertEquals("A", text(list, 1, R.id.tv_header));
        assertEquals("李四", text(list, 2, R.id.tv_username));
        assertEquals("L", text(list, 2, R.id.tv_header));
        // The own entry shows USER_ID as its name, and the footer's count of 3 includes it.
        assertEquals(Constants.USER_ID, text(list, 3, R.id.tv_username));
        assertEquals("3位联系人", text(list, 4, R.id.tv_contacts_total));

        // Row 1 is Amy. The started intent is turned into the details activity, whose phone field
        // loads asynchronously, hence the wait.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf((FragmentActivity) list.getContext()).getNextStartedActivity();
        PersonalDetailsActivity details = Robolectric.buildActivity(PersonalDetailsActivity.class, next).setup().get();
        waitFor(() -> text(details, R.id.tv_phone).equals(amy));
        assertEquals("Amy", text(details, R.id.tv_username));
    }

    @Test
    public void deletesAContactButNotYourself() {
        final ListView list = ContactsCalls.host(new ContactsFragment()).findViewById(R.id.listView);
        // Position 3 is the user's own row, and deleting it is refused with a toast.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 3, 3);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        assertEquals("不能删除自己~", ShadowToast.getTextOfLatestToast());

        // Position 2 is 李四. The delete's result arrives asynchronously, so the success toast is
        // polled.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // the list no longer shows 李四
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(Constants.USER_ID, text(list, 2, R.id.tv_username));
        // nor do the chat server and the app's server hold the friendship
        user(li);
        // Logged in as 李四, the list holds only the header, his own row and the footer (3 rows), so
        // the friendship is gone for him too.
        assertEquals(3, ContactsCalls.host(new ContactsFragment()).<ListView>findViewById(R.id.listView).getAdapter().getCount());
    }

    @Test
    public void theHeaderRowIsNoContact() {
        ListView list = ContactsCalls.host(new ContactsFragment()).findViewById(R.id.listView);
        // Position 0 is the header: a click must start nothing and a long press must open no
        // dialog.
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf((FragmentActivity) list.getContext()).getNextStartedActivity());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aDeleteEndsAfterTheUserLeft() {
        ContactsFragment fragment = new ContactsFragment();
        FragmentActivity host = ContactsCalls.host(fragment);
        ListView list = host.findViewById(R.id.listView);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        // the user leaves before the main thread hears of the delete
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        // The fragment is removed right after the click, before the delete reports back; the test
        // passes only if the success toast still arrives.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void headerOpensRequestsDirectoryGroupsAndPublicBusiness() {
        FragmentActivity host = ContactsCalls.host(new ContactsFragment());
        // rows and screens are parallel arrays: clicking rows[i] must start screens[i].
        int[] rows = {R.id.ll_notice, R.id.ll_company_contacts, R.id.ll_group, R.id.ll_shanghui_shanghao};
        Class<?>[] screens = {ApplyAndNoticeActivity.class, ColleagueActivity.class, GroupsActivity.class, PublicBusinessActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(host.findViewById(rows[i]));
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
        click(host.findViewById(R.id.iv_right));
        assertEquals(AddFriendActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // A user with no groups sees GroupsActivity's empty text.
        GroupsActivity groups = Robolectric.buildActivity(GroupsActivity.class).setup().get();
        assertEquals("暂无群聊", text(groups, R.id.tv_error));
    }
}
