package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.AttaResponse;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.ReportResponse;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Reports made through the app's own calls (as ReportActivity and AddReportActivity make them), and
 * the small steps the report tests share: a picture from the camera or the gallery, a dialog's button.
 */
class ReportCalls {

    /**
     * The add actions that draft sends; which one was sent also decides which id draft reads from
     * the response.
     */
    static final String DAY_ADD = "BulletinAction_bulletinDayAdd.action";
    static final String WEEK_ADD = "BulletinAction_bulletinWeekAdd.action";

    /** A new draft of the kind of the add action, for the logged-in user; its id. */
    static String draft(String addAction) {
        // The listener cannot assign a local variable, so the response goes into this array slot.
        final Object[] got = new Object[1];
        NetworkService.getInstance().getReportId(Constants.USER_ID, Constants.CORPORATION_ID, addAction, new NetworkService.OnHttpResponseListener<ReportResponse>() {
            public void onSuccess(ReportResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        ReportResponse.Report report = TestSupport.<ReportResponse>ok(got).getKey().get(0);
        // Any action other than DAY_ADD is treated as weekly and reads WEEKLY_ID.
        return DAY_ADD.equals(addAction) ? report.getJOURNAL_ID() : report.getWEEKLY_ID();
    }

    /** A submitted daily report of the logged-in user; its id. */
    static String daily(String summary, String date) {
        // The id comes from a draft first; the upload below fills that same report, and the id is
        // returned so that a picture can be attached to it.
        String id = draft(DAY_ADD);
        final Object[] got = new Object[1];
        // The plan, feedback and problem texts are fixed here, and ReportDetailActivityTest checks
        // exactly these texts on the detail screen.
        NetworkService.getInstance().uploadDayReport(Constants.USER_ID, Constants.CORPORATION_ID, summary, "计划", "体会", "问题", date, id, "0", new NetworkService.OnHttpResponseListener<BaseResponse>() {
            public void onSuccess(BaseResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        TestSupport.ok(got);
        return id;
    }

    /** A submitted weekly report of the logged-in user. */
    static void weekly(String summary, String start, String end) {
        String id = draft(WEEK_ADD);
        final Object[] got = new Object[1];
        NetworkService.getInstance().uploadWeekReport(Constants.USER_ID, Constants.CORPORATION_ID, "0", summary, "计划", "体会", "问题", start, end, id, new NetworkService.OnHttpResponseListener<BaseResponse>() {
            public void onSuccess(BaseResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        TestSupport.ok(got);
    }

    /** Uploads a picture to the report as AddReportActivity does; its DAILY_PATH. */
    static String attach(String reportId) {
        final Object[] got = new Object[1];
        // The picture is sent as Base64 with the DEFAULT flags, which break lines, unlike the
        // NO_WRAP encoding that the sign test uses.
        NetworkService.getInstance().uploadAtta(android.util.Base64.encodeToString(jpeg(), android.util.Base64.DEFAULT), reportId, new NetworkService.OnHttpResponseListener<AttaResponse>() {
            public void onSuccess(AttaResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        // The path of the first entry returned; the detail tests compare it with the url the
        // big-image screen is given.
        return TestSupport.<AttaResponse>ok(got).getKey().get(0).getDAILY_PATH();
    }

    /** A small JPEG picture. */
    static byte[] jpeg() {
        return jpeg(Color.BLUE);
    }

    /** A small JPEG picture of one colour. */
    static byte[] jpeg(int color) {
        // An 8 by 8 bitmap filled with one colour and compressed at quality 90 gives a valid JPEG
        // of only a few hundred bytes.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * Takes a picture in AddReportActivity: the camera app writes it where the screen asked (its
     * EXTRA_OUTPUT) and answers RESULT_OK.
     */
    static void camera(Activity add) throws Exception {
        // The result carries no data, since the camera's picture is in the file and not in the
        // intent.
        shadowOf(add).receiveResult(takePicture(add), Activity.RESULT_OK, null);
    }

    /** The camera app's part alone: the picture written where the screen asked; the intent that started it. */
    static Intent takePicture(Activity add) throws Exception {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, filter);
        Intent capture = choose(add, R.id.tv_take_picture);
        // the screen shares its file in its files/camera folder (PictureUtils.createCameraFile)
        Uri uri = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is written under the name the screen's Uri ends in, inside files/camera, so the
        // screen finds the picture there when it gets RESULT_OK.
        OutputStream out = new FileOutputStream(new File(new File(add.getFilesDir(), "camera"), uri.getLastPathSegment()));
        out.write(jpeg());
        out.close();
        // The capture intent is returned because receiveResult needs the very intent the screen
        // started for its result.
        return capture;
    }

    /** Picks a picture from the gallery in AddReportActivity. */
    static void gallery(Activity add) throws Exception {
        Intent pick = choose(add, R.id.tv_choose_picture);
        // The gallery result carries a file Uri in its data, unlike the camera's, so the picture
        // is written to the cache directory first.
        File file = new File(add.getCacheDir(), "picked.jpg");
        FileOutputStream out = new FileOutputStream(file);
        out.write(jpeg());
        out.close();
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Taps the add-a-picture button (permissions granted) and one choice of its dialog; the intent it starts. */
    private static Intent choose(Activity add, int choice) {
        // Both permissions are granted before the tap so that the screen goes straight to its
        // dialog instead of asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        AttendanceCalls.click(add.findViewById(R.id.iv_upload_attachment));
        tap(choice);
        // The intent comes from the next activity started for a result, which is the camera or
        // gallery request the chosen item sent.
        return shadowOf(add).getNextStartedActivityForResult().intent;
    }

    /** Taps a view of the dialog shown last. */
    static void tap(int id) {
        // Acts only on the dialog shown last, so the caller must tap right after the dialog opens.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        // Idling the main looper runs what the click posted before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest dialog's tv_info. */
    static String dialogInfo() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_info)).getText().toString();
    }

    /** Lets a second tap on a button count (Utils.isFastDoubleClick ignores taps within 500 ms of the clock). */
    static void later() throws InterruptedException {
        // 600 ms is past the 500 ms window, so the next tap is not ignored.
        Thread.sleep(600);
    }

    /** The rows a list shows (its loading footer not counted), -1 before its first load. */
    static int rows(ListView list) {
        // With 20 reports and the loading footer showing, the adapter counts 21 and this returns
        // 20; -1 keeps waits on a count from passing before the adapter is set.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** The text a list row shows. */
    static String row(ListView list, int position) {
        // Builds a fresh row view through the adapter with no view to reuse, so the row need not
        // be on screen.
        View view = list.getAdapter().getView(position, null, list);
        return ((TextView) view.findViewById(R.id.textView)).getText().toString();
    }

    /** Waits until the view is shown. */
    static void shown(final View view) {
        waitFor(() -> view.getVisibility() == View.VISIBLE);
    }
}
