/*
 * Sends an outer sign-in with the current address, a note and an optional photo, while showing a
 * running clock. init starts a background thread that passes network time to a main-thread
 * Handler, and fills the address from Constants.XY_ADDRESS. The map picker can replace that
 * address through onActivityResult. showCamera chooses the photo file and stores its path in
 * cameraPath, which survives recreation through the saved instance state, and the photo is
 * previewed after the camera returns. Tapping the sign icon checks the address, then compresses
 * and Base64-encodes the photo on a worker thread and calls outerSign. A stat of 0 opens
 * SignCheckActivity and closes this screen.
 */
package com.galdelio.eight.module.manage.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.module.communication.hyphenate.EaseBaiduMapActivity;
import com.galdelio.eight.module.friends.picture.PictureUtils;

import java.io.File;
import java.io.IOException;

/**
 * 外勤签到界面
 *
 */
public class OuterSignActivity extends BaseBlueActivity {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.iv_sign)
    ImageView mSign;
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_time)
    TextView mSignTime;
    @BindView(R.id.et_sign_info)
    EditText mETSign;
    @BindView(R.id.tv_address)
    TextView mSignAddress;
    @BindView(R.id.iv_sign_picture)
    ImageView mPicture;
    @BindView(R.id.tv_right)
    TextView mRight;

    /**
     * Created in init on the main thread, so handleMessage runs there and may set mSignTime. The
     * clock thread sends it the time string as msg.obj, and the what value 100 is not checked.
     */
    private Handler handler;

    /**
     * Request codes: TAKE_PICTURE for the camera result, CAMERA for the permission request and
     * REQUEST_CODE_MAP for the map picker. onActivityResult and onRequestPermissionsResult branch
     * on them.
     */
    private static final int TAKE_PICTURE = 11;
    private static final int CAMERA = 10;
    /**
     * Absolute path of the file handed to the camera app, null until showCamera runs. A non-null
     * value is what makes the sign request encode a photo.
     */
    private String cameraPath;
    protected static final int REQUEST_CODE_MAP = 1;
    /**
     * Written by the sign worker thread. It stays "" when there is no photo and is reset to "" if
     * compression fails, so the request still goes out without a picture.
     */
    String base64 = "";//签到照片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity can be recreated while the camera app is open, so the photo path is
        // restored before init, and onActivityResult can still find the file.
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString("CameraPath");
        }
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        mCenter.setText(Constants.CORPORATION_NAME);
        mRight.setText(getString(R.string.history));
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mSignTime.setText((String) msg.obj);
            }
        };
        // Each pass fetches the network time and then sleeps 1 second before posting it. The shown
        // time is therefore about a second behind the fetch. The passes stop once the screen is
        // destroyed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!isDestroyed()) {
                    try {
                        String netTime = Utils.getNetTime();
                        //线程休眠
                        Thread.sleep(1000);
                        handler.sendMessage(handler.obtainMessage(100, netTime));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        if (Constants.XY_ADDRESS != null) {
            // Keeps only the text after the first 市, and the limit of 2 leaves any later 市 in
            // place. Example: "AB市CD市EF" shows "CD市EF". "AB市" gives an empty second part, so the
            // label shows nothing and the sign icon then rejects it as an empty address.
            if (Constants.XY_ADDRESS.contains("市")) {
                String[] strings = Constants.XY_ADDRESS.split("市", 2);
                mSignAddress.setText(strings[1]);
            } else {
                mSignAddress.setText(Constants.XY_ADDRESS);
            }
        } else {
            // onClick compares against this exact text to block signing, so the two strings must
            // stay identical.
            mSignAddress.setText("定位失败，点击重新定位！");
        }

    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.iv_sign_picture, R.id.iv_sign, R.id.tv_relocation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, SignCheckActivity.class));
                break;
            case R.id.iv_sign_picture:
                if (!Utils.hasPermission(Manifest.permission.CAMERA) ||
                        !Utils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                        !Utils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // All three permissions are requested together in this order, and
                    // onRequestPermissionsResult reads the results by the same positions.
                    requestPermission(CAMERA, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    showCamera();
                }
                break;
            case R.id.iv_sign:

                // The address is read back from the label, so it is whatever init or the map
                // picker last put there.
                final String address = mSignAddress.getText().toString();
                final String info = mETSign.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    Utils.shortToast(this, "地址不能为空~");
                } else if ("定位失败，点击重新定位！".equals(address)) {
                    Utils.shortToast(this, "定位失败~");
                } else {
                    // When Utils.isFastDoubleClick reports a repeated tap, the tap is dropped and
                    // no request is sent.
                    if (Utils.isFastDoubleClick()) {
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        // Image compression and Base64 encoding run on this worker thread, away
                        // from the main thread. outerSign is started from the same thread once
                        // base64 is ready.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //编码签到图像
                                if (cameraPath != null) {
                                    try {
                                        File file = new File(cameraPath);
                                        Bitmap bitmap = Utils.compressImage(file.getPath());
                                        base64 = Utils.bitmapToBase64(bitmap);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        base64 = "";
                                    }
                                }
                                NetworkService.getInstance().outerSign(Constants.USER_ID, Constants.CORPORATION_ID,
                                        Constants.DEPARTMENT_ID, Constants.DEVICE_TYPE, address, info, base64, new NetworkService.OnHttpResponseListener<BaseResponse>() {
                                    @Override
                                    public void onSuccess(final BaseResponse response) {
                                        OuterSignActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressBar.setVisibility(View.GONE);
                                                Utils.shortToast(OuterSignActivity.this, response.getMsg());
                                                // On stat 0 the history screen opens with sign set
                                                // to false and this screen closes. Any other stat
                                                // only hides the progress bar and shows the message,
                                                // so the user can tap again.
                                                if (response.getStat() == 0) {
                                                    startActivity(new Intent(OuterSignActivity.this, SignCheckActivity.class)
                                                            .putExtra("sign", false));
                                                    finish();
                                                    System.gc();
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(Exception error, String msg) {
                                        OuterSignActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressBar.setVisibility(View.GONE);
                                                Utils.shortToast(OuterSignActivity.this, getString(R.string.network_isnot_available));
                                            }
                                        });
                                    }
                                });
                            }
                        }).start();
                    }
                }
                break;
            case R.id.tv_relocation:
                startActivityForResult(new Intent(this, EaseBaiduMapActivity.class), REQUEST_CODE_MAP);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CAMERA:
                // An empty result array means the request was interrupted and counts as a refusal.
                // Otherwise all three results must be granted before the camera opens.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                            && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                        showCamera();
                    } else {
                        Utils.shortToast(this, "拍照权限已被拒绝");
                    }
                } else {
                    Utils.shortToast(this, "拍照权限已被拒绝");
                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with the restore in onCreate, so the photo path outlives recreation.
        outState.putString("CameraPath", cameraPath);
    }

    /**
     * 拍照
     */
    private void showCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Does nothing when no installed app can handle the capture intent.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            File cameraFile = PictureUtils.createCameraFile(this);
            // The path is stored before the camera starts, because with EXTRA_OUTPUT set the
            // result intent does not carry the file location back.
            cameraPath = cameraFile.getAbsolutePath();
            String authority = getPackageName() + ".provider";
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(this, authority, cameraFile);
            } else {
                imageUri = Uri.fromFile(cameraFile);
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(cameraIntent, TAKE_PICTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both the map picker and the camera.
        if (resultCode == RESULT_OK) {
            if (REQUEST_CODE_MAP == requestCode) {
                String locationAddress = data.getStringExtra("address");
                // A missing or empty address keeps the current label and shows a toast. Otherwise
                // the same after-市 trimming as in init is applied.
                if (locationAddress != null && !locationAddress.equals("")) {
                    if (locationAddress.contains("市")) {
                        String[] strings = locationAddress.split("市", 2);
                        mSignAddress.setText(strings[1]);
                    } else {
                        mSignAddress.setText(locationAddress);
                    }
                } else {
                    Utils.shortToast(this, getResources().getString(R.string.unable_to_get_loaction));
                }
            } else if (TAKE_PICTURE == requestCode) {
                // The camera wrote into cameraPath because of EXTRA_OUTPUT, so data is not read
                // here, and Glide loads the file into the preview.
                if (cameraPath != null) {
                    //绑定图片到控件
                    Glide.with(this).load(new File(cameraPath).getPath()).into(mPicture);
                }
            }
        }
    }
}
