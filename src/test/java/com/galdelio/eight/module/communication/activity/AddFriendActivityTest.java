/*
 * Covers adding a friend from AddFriendActivity in two ways: searching by phone number and
 * scanning a QR code. setUp registers three users with names, where the first and the second are
 * already friends, and keeps their phone numbers. The search helper opens the search screen from
 * home, types the number padded with spaces, and submits it. The scan helper opens
 * CaptureActivity, feeds its camera one blank frame and then one generated QR frame, and returns
 * the capture result to home. These tests read requests and results through Robolectric shadows
 * rather than real screen transitions.
 */
package com.galdelio.eight.module.communication.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.module.communication.activity.ContactsCalls.click;
import static com.galdelio.eight.module.communication.activity.ContactsCalls.text;
import static com.galdelio.eight.module.communication.activity.ContactsCalls.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.module.communication.QR.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Find a user by phone and open him to add; scan his QR code. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendActivityTest {

    /**
     * Phone numbers as returned by ContactsCalls.user; they serve both as search text and as keys
     * into the server store.
     */
    private String friend;
    private String stranger;
    private AddFriendActivity home;

    @Before
    public void setUp() {
        TestSupport.server();
        String me = user(newTel(), "张三");
        friend = user(newTel(), "李四");
        stranger = user(newTel(), "王五");
        ContactsCalls.friends(me, friend);
        // This is built after the accounts exist, and every test starts its flows from this
        // screen.
        home = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
    }

    /**
     * The search screen is built from the intent that home started, so it receives whatever extras
     * home sets.
     */
    private AddFriendBySearchActivity search(String text) {
        click(home.findViewById(R.id.ll_add_by_search));
        AddFriendBySearchActivity search = Robolectric.buildActivity(AddFriendBySearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.et_search_friend)).setText(" " + text + " ");
        // The typed text has a space on each side, so this checks that the info line shows it
        // trimmed.
        assertEquals(text, ContactsCalls.text(search, R.id.tv_search_info));
        click(search.findViewById(R.id.ll_search));
        return search;
    }

    @Test
    public void findsUsersByPhone() {
        final AddFriendBySearchActivity search = search(stranger);
        final ListView list = search.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("王五", text(list, 0, R.id.tv_username));
        // The status is empty for a user who is not yet a friend. Compare the friend's row checked
        // below.
        assertEquals("", text(list, 0, R.id.tv_status));
        list.getAdapter().getView(0, null, list).performClick();
        Intent details = shadowOf(search).getNextStartedActivity();
        // A tap on the row must open the details screen with the user's server USER_ID as the
        // "userId" extra.
        assertEquals(TestSupport.server().store.userByTel(stranger).get("USER_ID"), details.getStringExtra("userId"));

        final ListView found = search(friend).findViewById(R.id.listView);
        waitFor(() -> found.getAdapter() != null);
        assertEquals("已添加", text(found, 0, R.id.tv_status));

        // An unregistered number gives the no-data toast and hides the search row. The wait is
        // needed because the answer is asynchronous.
        final AddFriendBySearchActivity none = search("13999999999");
        waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, none.findViewById(R.id.ll_search).getVisibility());
    }

    @Test
    public void offlineTheSearchStopsItsSpinner() {
        String server = NetworkService.httpurl;
        // Port 1 on the loopback address refuses connections. The real address is restored in
        // finally.
        NetworkService.httpurl = "http://127.0.0.1:1/";
        try {
            AddFriendBySearchActivity search = search(stranger);
            waitFor(() -> "网络不可用".equals(ShadowToast.getTextOfLatestToast()));
            // On failure the spinner must be hidden again, not left spinning behind the toast.
            assertEquals(View.GONE, search.findViewById(R.id.progressBar).getVisibility());
        } finally {
            NetworkService.httpurl = server;
        }
    }

    /** The camera's preview frame (NV21) showing a QR code of the text. */
    private static byte[] frame(Camera camera, String text) throws Exception {
        // The QR code is encoded as a square with the preview's height on each side, so it fits
        // the frame's height.
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
        // An NV21 frame is a full-size luma plane followed by chroma at half the size. For
        // example, 640×480 gives 307200 luma bytes plus 153600, 460800 in all. Only luma is
        // written; chroma stays 0.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark modules are luma 0 and light ones 255. Columns at or beyond the square's
                // width are white, so the code sits at the left with a white margin.
                frame[y * size.width + x] = (byte) (x < size.height && code.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    /**
     * The caller must already have granted the camera permission, or no capture intent follows the
     * click.
     */
    private CaptureActivity scan(String text) throws Exception {
        click(home.findViewById(R.id.rl_add_by_scan));
        Intent request = shadowOf(home).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), request.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, request).setup().get();
        // The activity's camera is read from its private mCamera field so the test can push
        // preview frames into it.
        Camera camera = ReflectionHelpers.getField(capture, "mCamera");
        // A blank frame of the right size holds no code, so the scanner must keep running.
        shadowOf(camera).invokePreviewCallback(new byte[camera.getParameters().getPreviewSize().width * camera.getParameters().getPreviewSize().height * 3 / 2]);
        assertFalse(capture.isFinishing());
        shadowOf(camera).invokePreviewCallback(frame(camera, text));
        // The capture screen's result code and intent are handed to home as an activity result,
        // the same way a real return would arrive.
        shadowOf(home).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return capture;
    }

    @Test
    public void scansAUsersCode() throws Exception {
        click(home.findViewById(R.id.rl_add_by_scan));
        // Without the permission, the click's started intent is consumed and discarded before the
        // denial is simulated.
        shadowOf(home).getNextStartedActivity();
        // Request code 3 is the camera request; a denial must show the refusal toast.
        home.onRequestPermissionsResult(3, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拍照权限已被拒绝", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String id = (String) TestSupport.server().store.userByTel(stranger).get("USER_ID");
        // A code of "userId" followed by the id must be accepted, and home then opens that user's
        // details with the bare id.
        assertEquals(Activity.RESULT_OK, shadowOf(scan("userId" + id)).getResultCode());
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(id, details.getStringExtra("userId"));

        // Any other text is rejected with the scan-failed toast.
        scan("http://www.app.example/");
        assertEquals("Scan failed!", ShadowToast.getTextOfLatestToast());
    }
}
