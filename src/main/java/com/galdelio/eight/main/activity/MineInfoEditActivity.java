/*
 * Lets the signed-in user edit their profile. init fills the form from the shared Constants
 * fields, and Save sends nickname, signature and sex to NetworkService, writing the new values
 * back into Constants only when the server replies with stat 0. Tapping the avatar first checks
 * the camera and storage permissions, then offers camera or gallery in a bottom dialog. The chosen
 * image goes through UCrop, is decoded to a Bitmap and is uploaded as Base64 on a background
 * thread. imageUri carries the camera target from launch to result and survives recreation through
 * the saved-instance bundle.
 */
package com.galdelio.eight.main.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.UpdateUserFaceResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.view.CommonDialog;
import com.galdelio.eight.module.friends.picture.PictureUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.List;

/**
 * Views and strings are injected by ButterKnife in onCreate, and network results come back through
 * runOnUiThread before any view is touched.
 */
public class MineInfoEditActivity extends BaseBlueActivity {

    /**
     * The BindString fields are filled from resources when ButterKnife.bind runs, so they are
     * empty before onCreate binds.
     */
    @BindString(R.string.cant_be_null)
    String mNotNull;
    @BindString(R.string.save)
    String mSave;
    @BindString(R.string.edit)
    String mEdit;
    @BindString(R.string.personal_info)
    String mInfo;
    @BindString(R.string.deny_permissions)
    String mDeny;

    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.et_nickname)
    EditText mETNickname;
    @BindView(R.id.rb_female)
    RadioButton mFemale;
    @BindView(R.id.rb_male)
    RadioButton mMale;
    @BindView(R.id.et_signature)
    EditText mETSignature;
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_right)
    TextView mRight;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_email)
    TextView mTVEmail;

    /**
     * Request codes passed to startActivityForResult, which let onActivityResult tell the camera,
     * gallery, crop and email screens apart.
     */
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    protected static final int CROP_SMALL_PICTURE = 2;
    protected static final int EMAIL_REQUEST_CODE = 3;

    /**
     * Permission request code. It has the same value as EMAIL_REQUEST_CODE, but permission answers
     * arrive in onRequestPermissionsResult, a separate callback, so the two never meet.
     */
    private static final int CAMERA = 3;

    /**
     * Caller tag read from the "sign" extra. When it equals "RegisterActivity", a successful save
     * goes on to login instead of returning a result.
     */
    private String sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info_edit);
        // Binding must follow setContentView so the views exist, and it must precede init, which
        // writes into them.
        ButterKnife.bind(this);
        // Restores the camera target Uri after the activity is recreated. Without it, a
        // TAKE_PICTURE result would reach startPhotoZoom with a null Uri.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        init();
    }

    @Override
    public void init() {
        sign = intent.getStringExtra("sign");
        // The title is the two strings joined with nothing between them.
        mCenter.setText(mInfo + mEdit);
        mRight.setText(mSave);
        // The stored face path has its backslashes turned into slashes and is appended to httpurl,
        // so "upload\face.jpg" becomes httpurl + "upload/face.jpg". The placeholder shows until
        // the SimpleTarget sets the loaded drawable.
        if (Constants.USER_FACE != null)
            Glide.with(this).load(NetworkService.httpurl + Constants.USER_FACE.replace("\\", "/")).placeholder(R.mipmap.default_avatar_blue).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    mAvatar.setImageDrawable(resource);
                }
            });
        if (Constants.USER_NAME != null)
            mETNickname.setText(Constants.USER_NAME);
        if (Constants.INTRODUCTION != null)
            mETSignature.setText(Constants.INTRODUCTION);
        // Only "1" selects male. Any other value, null included, checks female.
        if ("1".equals(Constants.SEX)) {              //sex = 1 男
            mMale.setChecked(true);
            mFemale.setChecked(false);
        } else {
            mMale.setChecked(false);
            mFemale.setChecked(true);
        }
        if (Constants.EMAIL != null)
            mTVEmail.setText(Constants.EMAIL);

    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.rl_avatar, R.id.ll_email})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_avatar:
                // Both permissions are needed to open the dialog. Otherwise they are requested in
                // this order, and the dialog opens later from onRequestPermissionsResult.
                if (Utils.hasPermission(Manifest.permission.CAMERA) && Utils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE))
                    showDialog();
                else
                    requestPermission(CAMERA, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.ll_email:
                // When EMAIL_APPROVAL is "1", AuthEmailActivity gets the boolean extra "sign" set
                // to true. Both branches return under EMAIL_REQUEST_CODE.
                if ("1".equals(Constants.EMAIL_APPROVAL)) {
                    startActivityForResult(new Intent(this, AuthEmailActivity.class).putExtra("sign", true), EMAIL_REQUEST_CODE);
                } else
                    startActivityForResult(new Intent(this, AuthEmailActivity.class), EMAIL_REQUEST_CODE);
                break;
            case R.id.tv_right:
                updateMineInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Set by startCamera before the camera starts and read back when TAKE_PICTURE returns, because
     * the picture is written to this Uri rather than returned in the result Intent.
     */
    private Uri imageUri;

    private void startCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle the capture intent, nothing happens and no message is shown.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            File cameraFile = PictureUtils.createCameraFile(this);
            // 在7.0以上获得文件的uri
            String authority = this.getPackageName() + ".provider";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(this, authority, cameraFile);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                imageUri = Uri.fromFile(cameraFile);
            }
            // 得到一个把拍摄到的图片保存在imageUri中的意图
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // A RESULT_OK for this code makes onActivityResult crop imageUri.
            startActivityForResult(cameraIntent, TAKE_PICTURE);
        }
    }

    /**
     * 保存拍照图片的uri
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CAMERA:
                if (grantResults.length > 0) {
                    // Checks the first two results, in the order requested: camera, then storage.
                    // Both must be granted for the dialog to open.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                        showDialog();
                    else
                        Utils.shortToast(this, mDeny);
                } else
                    Utils.shortToast(this, mDeny);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored, so backing out of the camera, gallery or crop
        // leaves the avatar unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //相机回调
                case TAKE_PICTURE:
                    startPhotoZoom(imageUri);
                    break;
                //相册回调
                case CHOOSE_PICTURE:
                    if (intent != null)
                        startPhotoZoom(intent.getData());
                    break;
                case CROP_SMALL_PICTURE:
                    // UCrop.getOutput reads the crop result Uri, which is the destination set in
                    // startPhotoZoom.
                    Uri resultUri = UCrop.getOutput(intent);
                    if (resultUri != null) {
                        Bitmap bitmap = Utils.uriToBitmap(this, resultUri);
                        if (bitmap != null)
                            updateUserFace(bitmap);
                    }
                    break;
                case EMAIL_REQUEST_CODE:
                    // Redisplays Constants.EMAIL, reading the shared value again after the email
                    // screen returns OK.
                    mTVEmail.setText(Constants.EMAIL);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Every crop goes to the same small.jpg on external storage, so each one overwrites the last.
     * It uses JPEG quality 90 and caps the output at 800x800, so a 3000x3000 selection is scaled
     * down to 800x800. The result returns as CROP_SMALL_PICTURE.
     */
    public void startPhotoZoom(Uri uri) {

        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(90);

        Uri destination = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        UCrop uCrop = UCrop.of(uri, destination);
        uCrop.withOptions(options);
        int maxSize = 800;
        uCrop.withMaxResultSize(maxSize, maxSize);
        uCrop.start(this, CROP_SMALL_PICTURE);
    }


    /**
     * Each option dismisses the dialog before it starts its activity, so the dialog is gone when
     * the result comes back.
     */
    private void showDialog() {
        final Dialog mDialog = CommonDialog.BottomDialog(this, R.layout.dialog_choose_picture, false);
        mDialog.show();
        View camera = ButterKnife.findById(mDialog, R.id.tv_take_picture);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                startCamera();
            }
        });
        View photo = ButterKnife.findById(mDialog, R.id.tv_choose_picture);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                Intent intent;
                if (Build.VERSION.SDK_INT < 19) {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                } else {
                    // 在4.4及之后启用新的图库意图
                    intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                }
                startActivityForResult(intent, CHOOSE_PICTURE);
            }
        });
        View cancel = ButterKnife.findById(mDialog, R.id.btn_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

    }

    /**
     * Validates the form, sends it, and commits it to Constants only on server success.
     */
    private void updateMineInfo() {
        final String mNickname = mETNickname.getText().toString().trim();
        final String mSignature = mETSignature.getText().toString().trim();
        // Defaults to "0", so with neither button checked the sex sent is female.
        String sex = "0";
        if (mFemale.isChecked())
            sex = "0";
        else if (mMale.isChecked())
            sex = "1";
        // The nickname is trimmed first, so "   " counts as empty and no request is sent.
        if (TextUtils.isEmpty(mNickname)) {
            Utils.shortToast(this, mNotNull);
            return;
        }
        // The progress bar stays visible until one of the two callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        final String finalMSignature = TextUtils.isEmpty(mSignature) ? "" : mSignature;
        final String finalSex = sex;
        NetworkService.getInstance().updateMineInfo(Constants.USER_ID, mNickname, mSignature, sex, new NetworkService.OnHttpResponseListener<BaseResponse>() {
            @Override
            public void onSuccess(final BaseResponse response) {
                // Views are touched only inside runOnUiThread, so the result is handled on the UI
                // thread whichever thread calls back.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        Utils.shortToast(MineInfoEditActivity.this, response.getMsg());
                        // A non-zero stat only shows the server message and keeps the screen open
                        // with the edits in place.
                        if (response.getStat() == 0) {
                            Constants.USER_NAME = mNickname;
                            Constants.INTRODUCTION = finalMSignature;
                            Constants.SEX = finalSex;
                            // From the register flow: opens LoginActivity, clears the stored
                            // "password" entry through edit and commits it, then finishes this
                            // screen.
                            if ("RegisterActivity".equals(sign)) {
                                startActivity(new Intent(MineInfoEditActivity.this, LoginActivity.class));
                                edit.putString("password", "");
                                edit.commit();
                                finish();
                            } else {
                                // RESULT_OK tells the caller the profile changed, so it can
                                // refresh.
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    }
                });

            }


            @Override
            public void onFailure(Exception error, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        // Any failure shows the generic network message and leaves Constants
                        // untouched.
                        Utils.shortToast(MineInfoEditActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    /**
     * Base64 encoding and the request start on a new thread, so a large bitmap does not block the
     * UI thread.
     */
    private void updateUserFace(final Bitmap bitmap) {
        progressBar.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetworkService.getInstance().updateUserFace(Constants.USER_ID, Utils.bitmapToBase64(bitmap), new NetworkService.OnHttpResponseListener<UpdateUserFaceResponse>() {
                    @Override
                    public void onSuccess(final UpdateUserFaceResponse response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                Utils.shortToast(MineInfoEditActivity.this, response.getMsg());
                                if (response.getStat() == 0) {
                                    // The local bitmap is shown only after the server accepts it.
                                    mAvatar.setImageBitmap(bitmap);
                                    List<UpdateUserFaceResponse.UpdateUserFace> list = response.getKey();
                                    // Stores the first returned face path in Constants.USER_FACE
                                    // and under the key USER_ID + "FACE"; a USER_ID of "42" gives
                                    // "42FACE". The activity stays open with only RESULT_OK set.
                                    if (list.size() > 0) {
                                        Constants.USER_FACE = list.get(0).getUSER_FACE();
                                        edit.putString(Constants.USER_ID + "FACE", Constants.USER_FACE);
                                        edit.commit();
                                        setResult(RESULT_OK);
                                    } else
                                        Utils.shortToast(MineInfoEditActivity.this, getString(R.string.no_data));
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception error, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the old avatar and the stored path stay as they were.
                                progressBar.setVisibility(View.GONE);
                                Utils.shortToast(MineInfoEditActivity.this, getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
            }
        }).start();
    }
}
