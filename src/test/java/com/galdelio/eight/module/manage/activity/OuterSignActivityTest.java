/*
 * Robolectric tests of the outer sign screen. With a location reported in setUp, the user enters a
 * remark, takes a photo and signs, and the tests read the sign back from the server as the history
 * screens would. A fake camera activity is registered so the screen's capture intent resolves. The
 * test then writes a JPEG to the URI the screen put in EXTRA_OUTPUT and answers RESULT_OK. Other
 * tests cover the screen being recreated while the camera is open, the city being trimmed from a
 * picked address, a missing location, and an unreachable server, where the spinner hides and the
 * clock stops once the screen is destroyed.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.module.manage.activity.AttendanceCalls.click;
import static com.galdelio.eight.module.manage.activity.AttendanceCalls.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.OuterSignResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.util.Calendar;

/** Outer sign with location, remark and photo. */
@RunWith(RobolectricTestRunner.class)
public class OuterSignActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.newManager(newTel());
        // The screen needs an address to sign; without one it refuses, as refusesWithoutALocation
        // shows.
        AttendanceCalls.here(23.1291, 113.2644);
        AttendanceCalls.located();
    }

    /** Opened from the Work tab's rl_sign. */
    private static OuterSignActivity open() {
        return screen().setup().get();
    }

    /**
     * Returned unbuilt so a test can drive the lifecycle itself, for example saving state and
     * destroying before recreating.
     */
    private static ActivityController<OuterSignActivity> screen() {
        return Robolectric.buildActivity(OuterSignActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OuterSignActivity.class));
    }

    /** The photo tapped: the camera app is asked to write its picture where the screen says (EXTRA_OUTPUT). */
    private static Intent openCamera(OuterSignActivity sign) {
        // The package and class only have to exist in the package manager so that
        // ACTION_IMAGE_CAPTURE resolves; no such app runs.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(sign.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(sign.getPackageManager()).addIntentFilterForActivity(camera, filter);
        // Granted up front so the tap goes straight to the camera intent instead of a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(sign.findViewById(R.id.iv_sign_picture));
        return shadowOf(sign).getNextStartedActivityForResult().intent;
    }

    /** The camera app writes a picture there and answers RESULT_OK. */
    private static void takePicture(OuterSignActivity sign, Intent capture) throws Exception {
        // Writes through the content resolver to the URI the screen chose, so the picture exists
        // before the screen handles RESULT_OK.
        OutputStream out = sign.getContentResolver().openOutputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        out.write(ReportCalls.jpeg());
        out.close();
        shadowOf(sign).receiveResult(capture, Activity.RESULT_OK, null);
        // Empties the queue so that a later peekNextStartedActivity sees only what signing starts.
        shadowOf(sign).clearNextStartedActivities();
    }

    @Test
    public void signsWithPlaceRemarkAndPhoto() throws Exception {
        OuterSignActivity sign = open();
        assertEquals(Constants.XY_ADDRESS, text(sign.getWindow().getDecorView(), R.id.tv_address));
        ((EditText) sign.findViewById(R.id.et_sign_info)).setText("拜访客户");
        takePicture(sign, openCamera(sign));
        ReportCalls.later();
        click(sign.findViewById(R.id.iv_sign));

        // A successful sign starts SignCheckActivity, so a queued activity means the server
        // accepted it.
        waitFor(() -> shadowOf(sign).peekNextStartedActivity() != null);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(sign).getNextStartedActivity();
        assertEquals(SignCheckActivity.class.getName(), next.getComponent().getClassName());
        // The extra is read with a default of true, so false means the screen set it explicitly.
        assertFalse(next.getBooleanExtra("sign", true));

        OuterSignResponse.OuterSign.Sign signed = signedToday();
        assertEquals(Constants.XY_ADDRESS, signed.getLOCALITY_ADDRESS());
        assertEquals("拜访客户", signed.getOUTER_SIGN_MSG());
        // a photo was sent: the history shows it ("0" is no photo)
        assertNotEquals("0", signed.getPIC_PASH());
    }

    /** The user's first outer sign today, as SignCheckActivity and SignHistoryActivity will show it. */
    private static OuterSignResponse.OuterSign.Sign signedToday() {
        final Object[] got = new Object[1];
        Calendar today = Calendar.getInstance();
        // Calendar months count from 0, so adding 1 and padding to two digits gives "03" for
        // March.
        NetworkService.getInstance().getOuterSignDate(Constants.USER_ID, Constants.CORPORATION_ID, "" + today.get(Calendar.YEAR),
                String.format("%02d", today.get(Calendar.MONTH) + 1), new NetworkService.OnHttpResponseListener<OuterSignResponse>() {
            public void onSuccess(OuterSignResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        // Takes the first sign of the first day group; the user is registered fresh in setUp, so
        // this is the sign made in the test.
        return TestSupport.<OuterSignResponse>ok(got).getKey().get(0).getDATA().get(0);
    }

    @Test
    public void thePhotoAndRemarkOutliveTheScreenBeingRecreatedMeanwhile() throws Exception {
        ActivityController<OuterSignActivity> before = screen().setup();
        ((EditText) before.get().findViewById(R.id.et_sign_info)).setText("拜访客户");
        Intent capture = openCamera(before.get());
        Bundle saved = new Bundle();
        // State is saved before destroy, as when the system kills the screen while the camera is
        // open. The capture intent taken earlier is then answered on the new instance.
        before.saveInstanceState(saved).pause().stop().destroy();
        OuterSignActivity sign = screen().setup(saved).get();
        takePicture(sign, capture);
        ReportCalls.later();
        click(sign.findViewById(R.id.iv_sign));
        waitFor(() -> shadowOf(sign).peekNextStartedActivity() != null);
        assertEquals("拜访客户", signedToday().getOUTER_SIGN_MSG());
        // Both values arriving on the server means the new instance recovered the remark and the
        // output URI from the saved bundle.
        assertNotEquals("0", signedToday().getPIC_PASH());
    }

    @Test
    public void keepsAllOfTheAddressAfterItsCity() {
        // With an address that is only the city, nothing is left after the city prefix is cut off.
        // By the same rule, "广州市天河区花市" becomes "天河区花市" below.
        Constants.XY_ADDRESS = "广州市";
        OuterSignActivity sign = open();
        assertEquals("", text(sign.getWindow().getDecorView(), R.id.tv_address));
        click(sign.findViewById(R.id.tv_relocation));
        Intent map = shadowOf(sign).getNextStartedActivityForResult().intent;
        shadowOf(sign).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("address", "广州市天河区花市"));
        assertEquals("天河区花市", text(sign.getWindow().getDecorView(), R.id.tv_address));
        // A picked address equal to the city again shows empty.
        shadowOf(sign).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("address", "广州市"));
        assertEquals("", text(sign.getWindow().getDecorView(), R.id.tv_address));
    }

    @Test
    public void offlineTheSpinnerHidesAndTheClockStopsWithTheScreen() {
        ActivityController<OuterSignActivity> screen = screen().setup();
        String server = NetworkService.httpurl;
        // Nothing answers on port 1 of the loopback address, so the sign request fails with the
        // network toast. The URL is static, so the finally block restores it.
        NetworkService.httpurl = "http://127.0.0.1:1/";
        try {
            click(screen.get().findViewById(R.id.iv_sign));
            waitFor(() -> "网络不可用".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            NetworkService.httpurl = server;
        }
        assertEquals(View.GONE, screen.get().findViewById(R.id.progressBar).getVisibility());

        TextView clock = screen.get().findViewById(R.id.tv_time);
        // Waits until the clock has ticked at least once while the screen is alive.
        waitFor(() -> clock.length() > 0);
        screen.pause().stop().destroy();
        final long passing = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > passing);
        // Cleared 1.5 s after destroy. A tick still running would refill the text within the next
        // 1.5 s, so empty text proves the clock stopped.
        clock.setText("");
        final long later = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > later);
        assertEquals("", clock.getText().toString());
    }

    @Test
    public void refusesWithoutALocation() {
        // With no address the screen shows the relocate hint, and tapping sign only shows a toast
        // and starts nothing.
        Constants.XY_ADDRESS = null;
        OuterSignActivity sign = open();
        assertEquals("定位失败，点击重新定位！", text(sign.getWindow().getDecorView(), R.id.tv_address));
        click(sign.findViewById(R.id.iv_sign));
        assertEquals("定位失败~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sign).peekNextStartedActivity());
    }
}
