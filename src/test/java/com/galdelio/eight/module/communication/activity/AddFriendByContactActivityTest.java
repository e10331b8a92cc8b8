/*
 * Covers building the friend list from the phone book. A fake contacts provider supplies three
 * people: two registered users and one unknown number. The test first denies the contacts
 * permission, then grants it and uploads. Each row must then show the right action: already added,
 * add, or invite. It sends an invitation and a request, searches within the list, and checks that
 * the list is kept for reopening but not handed to the next user who logs in on the device.
 */
package com.galdelio.eight.module.communication.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.module.communication.activity.ContactsCalls.click;
import static com.galdelio.eight.module.communication.activity.ContactsCalls.text;
import static com.galdelio.eight.module.communication.activity.ContactsCalls.user;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.main.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Upload the phone book, then add its users, invite the others; a friend shows as added. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendByContactActivityTest {

    /** The phone's contacts: 李四 and 王五 by their numbers, 赵六 with a number nobody registered. */
    public static class Contacts extends ContentProvider {
        /**
         * Each entry is a name followed by a phone number, and it must be set before the provider
         * is registered. Its static scope lets the test fill it while Robolectric creates the
         * instance.
         */
        static String[][] people;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Phone queries get id and number columns, and any other query gets id and display
            // name. The row index is the contact id, so a name and its number match up by
            // position. For example, index 1 pairs 赵六 with 13912345678.
            boolean phones = uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            MatrixCursor cursor = new MatrixCursor(phones ? new String[]{"contact_id", "data1"} : new String[]{"_id", "display_name"});
            for (int i = 0; i < people.length; i++) {
                cursor.addRow(new Object[]{String.valueOf(i), people[i][phones ? 1 : 0]});
            }
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void uploadsThePhoneBookAndAddsOrInvites() throws InterruptedException {
        TestSupport.server();
        String me = user(newTel(), "张三");
        String li = user(newTel(), "李四");
        String wang = user(newTel(), "王五");
        // Only the second contact user is a friend, which is why his row shows as already added.
        ContactsCalls.friends(me, li);
        Contacts.people = new String[][]{{"王五", wang}, {"赵六", "13912345678"}, {"李四", li}};
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);

        final AddFriendByContactActivity activity = Robolectric.buildActivity(AddFriendByContactActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.listView);
        // Before any upload, the list holds a single row.
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Request code 10 covers both contacts permissions; denying them must show the refusal
        // toast.
        activity.onRequestPermissionsResult(10, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("获取联系人权限已被拒绝", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // Once access is granted, the right-hand title action uploads the phone book. The result
        // has 3 contact rows plus a summary row at index 3.
        click(activity.findViewById(R.id.tv_right));
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("通讯录3位联系人", text(list, 3, R.id.tv_contacts_total));
        // The existing friend sorts first, then the registered non-friend with an add button, then
        // the unknown number with an invite button.
        assertEquals("李四", text(list, 0, R.id.tv_username));
        assertEquals("已添加", text(list, 0, R.id.btn_add_friend));
        assertEquals("添加", text(list, 1, R.id.btn_add_friend));
        assertEquals("邀请", text(list, 2, R.id.btn_add_friend));

        click(list.getAdapter().getView(2, null, list).findViewById(R.id.btn_add_friend));
        Intent sms = shadowOf(activity).getNextStartedActivity();
        // Invite opens an SMS intent addressed to that contact's number.
        assertEquals("smsto:13912345678", sms.getDataString());
        click(list.getAdapter().getView(1, null, list).findViewById(R.id.btn_add_friend));
        // The add button sends a friend request asynchronously; the confirmation toast arrives
        // later.
        waitFor(() -> "好友请求已发送".equals(ShadowToast.getTextOfLatestToast()));

        click(activity.findViewById(R.id.iv_search));
        // An empty search is refused locally with a toast.
        assertEquals("搜索不能为空~", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_search_friend)).setText("王");
        click(activity.findViewById(R.id.iv_search));
        // A one-character search leaves two rows. The first is the requested user, whose button
        // now shows the pending state, and a second tap only repeats the waiting toast.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("等待验证", text(list, 0, R.id.btn_add_friend));
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.btn_add_friend));
        assertEquals("请求已发送，请耐心等待...", ShadowToast.getTextOfLatestToast());

        // the whole list was kept: the screen shows it again on opening
        ListView again = Robolectric.buildActivity(AddFriendByContactActivity.class).setup().get().findViewById(R.id.listView);
        assertEquals(4, again.getAdapter().getCount());

        // the next user to log in on this phone has no kept list: his own is fetched
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(wang);
        ((EditText) login.findViewById(R.id.et_password)).setText(TestSupport.PASSWORD);
        // This pause comes before the login tap.
        Thread.sleep(600);
        click(login.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);
        // After another account logs in, the screen shows a single row again rather than the four
        // kept rows.
        assertEquals(1, Robolectric.buildActivity(AddFriendByContactActivity.class).setup().get().<ListView>findViewById(R.id.listView).getAdapter().getCount());
    }
}
