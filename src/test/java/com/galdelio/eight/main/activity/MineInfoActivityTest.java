/*
 * Tests the profile screen and its edit screen under Robolectric: the profile as the stub server
 * sends it, and saving nickname, signature and sex. They also cover the avatar change through the
 * picker and uCrop, e-mail verification with a code the stub server stores, the offline path, and
 * a camera result after a recreate. No other activity really runs, so results between screens are
 * handed over by hand through receiveResult or onActivityResult. Screens come from MainCalls, so
 * tearDown can close them, and the server is started before each test.
 */
package com.galdelio.eight.main.activity;

import static com.galdelio.eight.TestSupport.PASSWORD;
import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.main.activity.MainCalls.click;
import static com.galdelio.eight.main.activity.MainCalls.fromMe;
import static com.galdelio.eight.main.activity.MainCalls.next;
import static com.galdelio.eight.main.activity.MainCalls.open;
import static com.galdelio.eight.main.activity.MainCalls.tap;
import static com.galdelio.eight.main.activity.MainCalls.text;
import static com.galdelio.eight.main.activity.MainCalls.toast;
import static com.galdelio.eight.main.activity.MainCalls.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioButton;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** View my profile; edit nickname, signature and sex; change my avatar; verify or change my e-mail. */
@RunWith(RobolectricTestRunner.class)
public class MineInfoActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @After
    public void tearDown() {
        MainCalls.closeAll();
    }

    private static MineInfoActivity profile() {
        // The profile opens from the Me tab's rl_mine row; waiting for the phone field shows that
        // the server's reply has arrived.
        final MineInfoActivity info = fromMe(MineInfoActivity.class, R.id.rl_mine);
        waitFor(() -> text(info, R.id.tv_phone).equals(Constants.TEL));
        return info;
    }

    @Test
    public void showsMyProfileWithOrWithoutACompany() {
        String manager = newTel();
        TestSupport.newManager(manager);
        MineInfoActivity info = profile();
        assertEquals("用户" + manager.substring(7) + " 男 未设置 未设置", text(info, R.id.tv_nickname) + " " + text(info, R.id.tv_sex)
                + " " + text(info, R.id.tv_signature) + " " + text(info, R.id.tv_email));
        // A manager belongs to a company, so the company row is visible; a user who only
        // registered has none, so the row is GONE.
        assertEquals("测试公司 " + Constants.ROLE_NAME, text(info, R.id.tv_company) + " " + text(info, R.id.tv_job));
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_company).getVisibility());

        String loner = newTel();
        TestSupport.register(loner, PASSWORD);
        // Logging in as the second user replaces the values in Constants, so the next profile
        // shows his data.
        TestSupport.login(loner, PASSWORD);
        info = profile();
        assertEquals(View.GONE, info.findViewById(R.id.ll_company).getVisibility());
    }

    @Test
    public void editsNicknameSignatureAndSex() {
        String tel = newTel();
        TestSupport.register(tel, PASSWORD);
        TestSupport.login(tel, PASSWORD);
        final MineInfoActivity info = profile();
        click(info, R.id.tv_right);
        MineInfoEditActivity edit = next(info, MineInfoEditActivity.class);
        // The edit screen starts on male, the sex a new user's profile shows.
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_male)).isChecked());
        // A nickname of a single space is refused as empty.
        type(edit, R.id.et_nickname, " ");
        click(edit, R.id.tv_right);
        toast(edit.getString(R.string.cant_be_null));
        type(edit, R.id.et_nickname, "李雷");
        type(edit, R.id.et_signature, "天天向上");
        ((RadioButton) edit.findViewById(R.id.rb_female)).setChecked(true);
        click(edit, R.id.tv_right);
        toast("修改成功");
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The profile only learns of the save when the test passes the edit screen's RESULT_OK
        // back with receiveResult, after which it reloads.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor(() -> text(info, R.id.tv_nickname).equals("李雷"));
        assertEquals("天天向上 女", text(info, R.id.tv_signature) + " " + text(info, R.id.tv_sex));
        // the edit screen opens again with what was saved
        edit = open(MineInfoEditActivity.class);
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_female)).isChecked());
        assertEquals("李雷", text(edit, R.id.et_nickname));
    }

    @Test
    public void changesMyAvatarThroughThePickerAndTheCrop() throws Exception {
        String tel = newTel();
        TestSupport.register(tel, PASSWORD);
        TestSupport.login(tel, PASSWORD);
        MineInfoEditActivity edit = open(MineInfoEditActivity.class);
        click(edit, R.id.rl_avatar);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_picture));
        // The picked picture's result starts uCrop for a result, and the crop's result then
        // uploads the file.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(edit, "picked.jpg")));
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.getComponent().getClassName());
        // uCrop hands back the cropped picture
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, picture(edit, "small.jpg")));
        toast("头像上传成功");
        // After the upload, the face path sits under upload/face/ in Constants and in the stub
        // server's files, and preferences keep it under the user id plus FACE, for example 42FACE
        // for user 42.
        assertTrue(Constants.USER_FACE.startsWith("upload/face/"));
        assertTrue(TestSupport.server().store.files.containsKey(Constants.USER_FACE));
        assertEquals(Constants.USER_FACE, edit.getSharedPreferences("config", Context.MODE_PRIVATE).getString(Constants.USER_ID + "FACE", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void verifiesThenChangesMyEmail() {
        String tel = newTel();
        TestSupport.register(tel, PASSWORD);
        TestSupport.login(tel, PASSWORD);
        profile();
        final MineInfoEditActivity edit = open(MineInfoEditActivity.class);
        // With no e-mail set, the row shows the click-to-set text, and tapping it opens
        // AuthEmailActivity titled for a first verification.
        assertEquals(edit.getString(R.string.click_setting), text(edit, R.id.tv_email));
        AuthEmailActivity auth = email(edit, R.string.auth_email);
        confirm(edit, auth, "li@example.com");

        final MineInfoActivity info = profile();
        waitFor(() -> text(info, R.id.tv_email).equals("li@example.com"));
        MineInfoEditActivity again = open(MineInfoEditActivity.class);
        // With an e-mail set, the same row opens the screen titled for a change, with the address
        // already filled in.
        auth = email(again, R.string.change_email);
        assertEquals("li@example.com", text(auth, R.id.et_email));
        // A wrong code is refused and the screen stays open, so confirm can go on with the new
        // address on that same screen.
        type(auth, R.id.et_check_code, "000000");
        click(auth, R.id.tv_right);
        toast("验证码错误");
        confirm(again, auth, "lei@example.com");
    }

    @Test
    public void offlineMyProfileHidesItsSpinner() {
        String tel = newTel();
        TestSupport.register(tel, PASSWORD);
        TestSupport.login(tel, PASSWORD);
        String server = NetworkService.httpurl;
        // NetworkService.httpurl is static, so pointing it at a local port that refuses
        // connections makes every call fail. finally puts the old address back for later tests.
        NetworkService.httpurl = "http://127.0.0.1:1/";
        try {
            MineInfoActivity info = open(MineInfoActivity.class);
            toast(info.getString(R.string.network_isnot_available));
            assertEquals(View.GONE, info.findViewById(R.id.progressBar).getVisibility());
        } finally {
            NetworkService.httpurl = server;
        }
    }

    @Test
    public void theCameraPictureIsCroppedThoughTheScreenWasRecreatedMeanwhile() {
        String tel = newTel();
        TestSupport.register(tel, PASSWORD);
        TestSupport.login(tel, PASSWORD);
        // A camera activity is registered for ACTION_IMAGE_CAPTURE, so the take-picture choice
        // finds a handler and starts it for a result.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, filter);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<MineInfoEditActivity> controller = Robolectric.buildActivity(MineInfoEditActivity.class).setup();
        click(controller.get(), R.id.rl_avatar);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_picture));
        // The photo uri is read from the camera intent's EXTRA_OUTPUT before the screen is
        // recreated, to compare with what the crop later receives.
        Uri photo = shadowOf(controller.get()).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Android recreates the screen while the camera is open
        MineInfoEditActivity edit = controller.recreate().get();
        // The camera result comes with no data intent, so the screen must crop the file it named
        // before starting the camera.
        edit.onActivityResult(MineInfoEditActivity.TAKE_PICTURE, Activity.RESULT_OK, null);
        assertEquals(photo, shadowOf(edit).getNextStartedActivityForResult().intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        // This controller was built outside MainCalls, so closeAll does not know it and the test
        // closes it itself.
        controller.pause().stop().destroy();
    }

    private static AuthEmailActivity email(MineInfoEditActivity edit, int title) {
        click(edit, R.id.ll_email);
        AuthEmailActivity auth = next(edit, AuthEmailActivity.class);
        assertEquals(auth.getString(title), text(auth, R.id.tv_center));
        return auth;
    }

    /** Verifies the address; the edit screen shows it. */
    private static void confirm(MineInfoEditActivity edit, AuthEmailActivity auth, String address) {
        type(auth, R.id.et_email, address);
        click(auth, R.id.btn_check_code);
        toast("验证码已发送至邮箱");
        type(auth, R.id.et_check_code, TestSupport.server().store.emailCodes.get(Constants.USER_ID + " " + address));
        click(auth, R.id.tv_right);
        toast("邮箱验证成功");
        assertTrue(auth.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        // The edit screen gets the result by hand with request code 3, and then its e-mail row
        // shows the verified address.
        edit.onActivityResult(3, Activity.RESULT_OK, null);
        assertEquals(address, text(edit, R.id.tv_email));
    }

    /** A picture file (as the gallery or uCrop leave one). */
    private static Uri picture(Activity activity, String name) throws Exception {
        // A 60 by 60 green bitmap, saved as a JPEG at quality 90 in the activity's cache folder,
        // gives the file uri a real picture behind it.
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File file = new File(activity.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return Uri.fromFile(file);
    }
}
