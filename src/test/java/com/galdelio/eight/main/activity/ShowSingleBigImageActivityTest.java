/*
 * Uploads a small red JPEG as an outer-sign photo, then reads back this month's outer-sign records
 * to learn the path the server stored it under. It opens ShowSingleBigImageActivity on that full
 * address and waits for the image view to receive a drawable. The centre pixel must still be red,
 * and a tap on the image must finish the screen. TestSupport.server() and a fresh manager account
 * come first, because both requests in uploadedPicture go through NetworkService.
 */
package com.galdelio.eight.main.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.OuterSignResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;

/** View a single picture full size. */
@RunWith(RobolectricTestRunner.class)
public class ShowSingleBigImageActivityTest {

    /** A picture on the server: the photo of an outer sign; its address. */
    private static String uploadedPicture() {
        // A 40×30 bitmap is filled with pure red and compressed as JPEG at quality 90. The
        // encoding is lossy, so the colour check at the end uses ranges instead of an exact value.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // This one-slot array lets the anonymous listeners hand their response back to this
        // method. The same slot is reused for both requests.
        final Object[] got = new Object[1];
        NetworkService.getInstance().outerSign(Constants.USER_ID, Constants.CORPORATION_ID, Constants.DEPARTMENT_ID, Constants.DEVICE_TYPE,
                "天河路1号", "", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP), new NetworkService.OnHttpResponseListener<BaseResponse>() {
            public void onSuccess(BaseResponse r) { got[0] = r; }
            // A failed request becomes an AssertionError, carrying the server message and cause,
            // so the test fails at the upload itself.
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        TestSupport.ok(got);
        // The slot is cleared after the upload's response is checked, so the records request
        // cannot be mistaken for the upload.
        got[0] = null;
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is zero-based and is padded to two digits, so March (2) is sent as "03"
        // along with the four-digit year.
        NetworkService.getInstance().getOuterSignDate(Constants.USER_ID, Constants.CORPORATION_ID, "" + today.get(Calendar.YEAR),
                String.format("%02d", today.get(Calendar.MONTH) + 1), new NetworkService.OnHttpResponseListener<OuterSignResponse>() {
            public void onSuccess(OuterSignResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        // The path comes from the first record of the first key. The fresh upload is expected to
        // be at that spot, and it is prefixed with the server base address.
        return NetworkService.httpurl + TestSupport.<OuterSignResponse>ok(got).getKey().get(0).getDATA().get(0).getPIC_PASH();
    }

    @Test
    public void showsThePictureAndClosesOnATap() {
        // The test server must be up before uploadedPicture runs, since the picture is stored
        // there.
        TestSupport.server();
        TestSupport.newManager(newTel());
        // as SignHistoryAdapter, MineFragment, PersonalDetailsActivity and ReportDetailActivity open it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowSingleBigImageActivity.class)
                .putExtra("sign", "big").putExtra("url", uploadedPicture());
        // setup() takes the activity through create, start and resume, so the image load has
        // started by the time get() returns.
        ShowSingleBigImageActivity big = Robolectric.buildActivity(ShowSingleBigImageActivity.class, intent).setup().get();
        final ImageView image = big.findViewById(R.id.iv_big_image);
        // The image loads asynchronously, so the test waits until the view has a drawable.
        waitFor(() -> image.getDrawable() != null);
        Drawable shown = image.getDrawable();
        // The loader may hand back either drawable type, and both expose the decoded bitmap.
        Bitmap bitmap = shown instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) shown).getBitmap() : ((BitmapDrawable) shown).getBitmap();
        // the red picture, scaled to the screen
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Thresholds above 200 for red and below 60 for green and blue allow for JPEG and scaling
        // drift while still rejecting a placeholder.
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60);

        // A tap on the picture alone must close the screen, with no other control involved.
        image.performClick();
        assertTrue(big.isFinishing());
    }
}
