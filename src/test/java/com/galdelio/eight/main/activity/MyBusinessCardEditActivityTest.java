/*
 * Robolectric tests of the card editor: creating a card for a user who has none, and editing an
 * existing card with its three pictures. Each picture goes through a fixed chain. An upload row
 * opens a choice dialog, and choose() taps the gallery or the camera. gallery() or camera()
 * answers that request with a real JPEG, the editor then starts uCrop, and crop() writes the
 * cropped file and answers. Only a successful crop sends the picture to the server, and the test
 * watches for it through the live card map in stored.
 */
package com.galdelio.eight.main.activity;

import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.main.activity.MyBusinessCardActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.MyCardResponse;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** Create my card, then edit it with avatar, logo and background. */
@RunWith(RobolectricTestRunner.class)
public class MyBusinessCardEditActivityTest {

    /**
     * The server's own record of the card being edited, read while the test runs to see the
     * picture fields change from "0" once uploads land.
     */
    private Map<String, Object> stored;

    @Before
    public void setUp() {
        TestSupport.server();
        // A user who has a card, made before the fresh login so that the signed-in user below has
        // none.
        CardCalls.userWithCard("李四", "www.li.example");
        String tel = TestSupport.newTel();
        TestSupport.register(tel, TestSupport.PASSWORD);
        // The newly registered user is signed in and has no card, which createsMyCard relies on.
        TestSupport.login(tel, TestSupport.PASSWORD);
    }

    @Test
    public void createsMyCard() {
        // as the card screen opens it when I have no card: no extras
        final MyBusinessCardEditActivity editor = Robolectric.buildActivity(MyBusinessCardEditActivity.class).setup().get();
        assertEquals("编辑名片", text(editor, R.id.tv_center));
        // The website, the last field, is left empty, so saving is refused with the
        // fill-in-everything toast and the editor keeps running.
        fill(editor, "张三", "经理", "13900000000", "张三公司", "020-7654321", "天河路1号", "");
        editor.findViewById(R.id.tv_right).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());

        // Lets the refusal's posted work run before the second save.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) editor.findViewById(R.id.et_website)).setText("www.zhang.example");
        ((RadioButton) editor.findViewById(R.id.rb_black)).setChecked(true);
        editor.findViewById(R.id.tv_right).performClick();
        // Saving finishes the editor with RESULT_OK once the server has answered.
        waitFor(() -> editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        MyCardResponse.MyCard card = CardCalls.cardOf(Constants.USER_ID);
        // With the black radio button the stored COLOUR is 8; editsMyCardWithItsPictures shows the
        // white button storing 0.
        assertEquals("张三 经理 13900000000 张三公司 020-7654321 天河路1号 www.zhang.example 8", card.getCARD_NAME() + " " + card.getCARD_JOB() + " "
                + card.getCARD_TEL() + " " + card.getCARD_COMPANY() + " " + card.getCARD_PHONE() + " " + card.getCOMPANY_ADDRESS() + " "
                + card.getCOMPANY_URL() + " " + card.getCOLOUR());
    }

    @Test
    public void editsMyCardWithItsPictures() throws Exception {
        // Replaces the fresh user from setUp with one who has a card; the store keys cards by user
        // id, and Constants.USER_ID now names this user.
        CardCalls.userWithCard("王五", "www.wang.example");
        stored = TestSupport.server().store.cards.get(Constants.USER_ID);
        // as the card screen's edit button opens it
        final MyBusinessCardEditActivity editor = Robolectric.buildActivity(MyBusinessCardEditActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyBusinessCardEditActivity.class).putExtra("sign", "edit").putExtra("sth_id", (String) stored.get("CARD_ID"))).setup().get();
        // The edit screen fetches the card by the CARD_ID given in sth_id, so the test waits for
        // it to fill the name field.
        waitFor(() -> "王五".equals(text(editor, R.id.et_username)));
        // The existing card was saved with the black colour, and the editor shows it on the radio
        // buttons.
        assertTrue(((RadioButton) editor.findViewById(R.id.rb_black)).isChecked());

        // no camera permission: no dialog; a refusal is told
        editor.findViewById(R.id.tv_upload_avatar).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        // Under request code 3, one grant (0) and one refusal (-1) are still answered with the
        // refusal toast, so every requested permission has to be granted.
        editor.onRequestPermissionsResult(3, new String[2], new int[]{0, -1});
        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A cancelled crop uploads nothing, so CARD_FACE stays "0" even after the main looper is
        // drained.
        crop(editor, gallery(editor, R.id.tv_upload_avatar), Activity.RESULT_CANCELED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", stored.get("CARD_FACE"));
        crop(editor, gallery(editor, R.id.tv_upload_avatar), Activity.RESULT_OK);
        // Each successful crop starts an upload, and the wait ends when the matching field leaves
        // "0".
        waitFor(() -> !"0".equals(stored.get("CARD_FACE")));
        // The logo takes the camera path and the background the gallery path, so both paths are
        // exercised.
        crop(editor, camera(editor, R.id.tv_upload_logo), Activity.RESULT_OK);
        waitFor(() -> !"0".equals(stored.get("COMPANY_LOGO")));
        crop(editor, gallery(editor, R.id.tv_upload_card_bg), Activity.RESULT_OK);
        waitFor(() -> !"0".equals(stored.get("BAK")));

        ((TextView) editor.findViewById(R.id.et_job)).setText("总监");
        ((RadioButton) editor.findViewById(R.id.rb_white)).setChecked(true);
        editor.findViewById(R.id.tv_right).performClick();
        waitFor(() -> editor.isFinishing());
        MyCardResponse.MyCard card = CardCalls.cardOf(Constants.USER_ID);
        // The job change and the white button (COLOUR 0) are saved together with the pictures
        // already uploaded.
        assertEquals("王五 总监 0", card.getCARD_NAME() + " " + card.getCARD_JOB() + " " + card.getCOLOUR());
        for (String picture : new String[]{card.getCARD_FACE(), card.getCOMPANY_LOGO(), card.getBAK()}) {
            // Each picture field names a file that the server store holds with some bytes in it.
            assertTrue(picture, TestSupport.server().store.files.get(picture).length > 0);
        }
    }

    @Test
    public void offlineEditingMyCardHidesTheSpinner() {
        String server = NetworkService.httpurl;
        NetworkService.httpurl = "http://127.0.0.1:1/";
        try {
            // "edit" with no sth_id makes the editor try to load a card, and the load fails here.
            MyBusinessCardEditActivity editor = Robolectric.buildActivity(MyBusinessCardEditActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    MyBusinessCardEditActivity.class).putExtra("sign", "edit")).setup().get();
            waitFor(() -> "网络不可用".equals(ShadowToast.getTextOfLatestToast()));
            // After the failure the spinner is hidden, not left spinning.
            assertEquals(View.GONE, editor.findViewById(R.id.progressBar).getVisibility());
        } finally {
            NetworkService.httpurl = server;
        }
    }

    private static void fill(Activity editor, String... texts) {
        // The texts go to these fields in this order, and seven are needed or the loop reads past
        // the end of texts.
        int[] ids = {R.id.et_username, R.id.et_job, R.id.et_phone_num, R.id.et_company, R.id.et_company_phone, R.id.et_address, R.id.et_website};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) editor.findViewById(ids[i])).setText(texts[i]);
        }
    }

    /** Taps the upload row and "from the gallery"; the gallery answers with a picture. The crop screen it opens. */
    private static Intent gallery(Activity editor, int row) throws Exception {
        Intent pick = choose(editor, row, R.id.tv_choose_picture);
        // A real JPEG is written to the cache directory, since the editor hands the picked Uri on
        // to the crop screen.
        File file = new File(editor.getCacheDir(), "picked.jpg");
        jpeg(file);
        // Answers the pick request with the file's Uri as data; the editor reacts by starting the
        // crop screen for a result.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return shadowOf(editor).getNextStartedActivityForResult().intent;
    }

    /** Taps the upload row and "take a picture"; the camera writes where it was asked. The crop screen it opens. */
    private static Intent camera(Activity editor, int row) throws Exception {
        // A camera activity is registered for ACTION_IMAGE_CAPTURE with the default category, so
        // the capture intent resolves to something on the test device.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(editor.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(editor.getPackageManager()).addIntentFilterForActivity(camera, filter);
        Intent capture = choose(editor, row, R.id.tv_take_picture);
        // The editor names the photo's destination in EXTRA_OUTPUT. The picture is written to
        // files/camera under that Uri's last path segment, the place the Uri is expected to stand
        // for.
        Uri uri = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        jpeg(new File(new File(editor.getFilesDir(), "camera"), uri.getLastPathSegment()));
        // The camera answers with no data, because the photo is already at EXTRA_OUTPUT.
        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, null);
        return shadowOf(editor).getNextStartedActivityForResult().intent;
    }

    private static Intent choose(Activity editor, int row, int choice) {
        // Drains the main looper so that a dialog left from an earlier step cannot be the latest
        // one found after the tap.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(row).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        return shadowOf(editor).getNextStartedActivityForResult().intent;
    }

    /** The crop screen (uCrop's own) writes the cropped picture where it was asked and answers. */
    private static void crop(Activity editor, Intent crop, int result) throws Exception {
        // The crop screen is uCrop's own activity, which the editor starts for a result.
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The cropped picture is written where uCrop was asked to write it, because the real crop
        // screen never runs.
        jpeg(new File(out.getPath()));
        // The answer carries the output Uri under uCrop's result extra; with RESULT_CANCELED the
        // editor uploads nothing, as the first crop shows.
        shadowOf(editor).receiveResult(crop, result, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
    }

    private static void jpeg(File file) throws Exception {
        // Creates missing parent directories, such as files/camera, before writing.
        file.getParentFile().mkdirs();
        // A small 16 by 9 green bitmap gives a valid, non-empty JPEG.
        Bitmap bitmap = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }
}
