/*
 * Tests the details screen for three kinds of user: a stranger, the user himself, and a friend,
 * with 张三 logged in and friends with 李四. open builds the screen from a USER_ID extra and waits
 * until the phone field shows the tel, which marks the end of the user load. The tests click views
 * and read toasts, dialogs and started intents, and log in as another user where a result must be
 * seen from his side.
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
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Send a friend request, set a remark, call or e-mail, from a user's details. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDetailsActivityTest {

    private String me;
    private String friend;
    private String stranger;

    @Before
    public void setUp() {
        TestSupport.server();
        me = user(newTel(), "张三");
        friend = user(newTel(), "李四");
        stranger = user(newTel(), "王五");
        ContactsCalls.friends(me, friend);
    }

    /**
     * Looks the id up in the server store and blocks until tv_phone equals the tel, so callers
     * never read a half-loaded screen.
     */
    private PersonalDetailsActivity open(String tel) {
        String id = (String) TestSupport.server().store.userByTel(tel).get("USER_ID");
        final PersonalDetailsActivity details = Robolectric.buildActivity(PersonalDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalDetailsActivity.class).putExtra("userId", id)).setup().get();
        waitFor(() -> text(details, R.id.tv_phone).equals(tel));
        return details;
    }

    @Test
    public void sendsAFriendRequestOnlyToAStranger() {
        PersonalDetailsActivity details = open(stranger);
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_add_friend).getVisibility());
        click(details.findViewById(R.id.btn_add_friend));
        waitFor(() -> "好友请求已发送".equals(ShadowToast.getTextOfLatestToast()));

        // On the user's own page, add-friend answers with the already-a-contact toast; on the
        // friend's page the button is hidden.
        click(open(me).findViewById(R.id.btn_add_friend));
        assertEquals("此用户已在你的联系人列表中", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, open(friend).findViewById(R.id.btn_add_friend).getVisibility());

        // the stranger finds the request when he logs in
        user(stranger);
        // The request shows as row 0 of ApplyAndNoticeActivity's list, with the reason built from
        // the asker's name.
        ListView requests = Robolectric.buildActivity(ApplyAndNoticeActivity.class).setup().get().findViewById(R.id.listView);
        assertEquals("张三请求加您为好友", text(requests, 0, R.id.tv_reason));
    }

    @Test
    public void setsARemarkButNotAnEmptyOne() {
        PersonalDetailsActivity details = open(friend);
        click(details.findViewById(R.id.ll_username));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty field gives a toast and leaves the dialog open, so the same
        // dialog is filled in and confirmed again.
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_add)).setText("小李");
        click(dialog.findViewById(R.id.tv_confirm));
        // The dialog closes once the save has returned, so its closing is polled.
        waitFor(() -> !dialog.isShowing());
        assertEquals("小李", text(details, R.id.tv_username));

        // A fresh screen shows the remark as the name and moves the real name to the nickname
        // line.
        details = open(friend);
        assertEquals("小李", text(details, R.id.tv_username));
        assertEquals(":李四", text(details, R.id.tv_nickname));
    }

    @Test
    public void callsWithPermissionAndHasNoMailToWrite() {
        PersonalDetailsActivity details = open(friend);
        // The friend has set no e-mail, so tapping it only shows a toast.
        click(details.findViewById(R.id.tv_email));
        assertEquals("对方未设置邮箱", ShadowToast.getTextOfLatestToast());

        click(details.findViewById(R.id.tv_phone));
        // Without CALL_PHONE the tap asks for the permission, and the request shows up as a
        // started activity. The denial is delivered by hand as request code 1 and yields a toast.
        details.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(details).getNextStartedActivity().getAction());

        // Once the permission is granted, the tap starts ACTION_CALL at once with a tel: URI of
        // the friend's number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(details.findViewById(R.id.tv_phone));
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + friend, call.getDataString());
    }
}
