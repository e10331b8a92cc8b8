/*
 * Lets the user fill in or edit a business card and upload three images for it: a portrait, a
 * company logo and a card background. In edit mode the card is first fetched from the server and
 * the form is filled from it. Saving sends all text fields plus a colour code in one update call
 * and finishes with RESULT_OK on success. Each image goes through a chain of activity results
 * keyed by request code: a gallery pick or camera shot, then a UCrop crop, then a base64 upload on
 * a worker thread. The shared state is imageUri, which carries the camera output across that round
 * trip, and myCard, which must be loaded before any image upload runs.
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
import com.galdelio.eight.common.response.MyCardResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.view.CommonDialog;
import com.galdelio.eight.module.friends.picture.PictureUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.List;

public class MyBusinessCardEditActivity extends BaseBlueActivity {

    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.et_username)
    EditText mUsername;
    @BindView(R.id.et_job)
    EditText mJob;
    @BindView(R.id.et_phone_num)
    EditText mPhoneNum;
    @BindView(R.id.et_company)
    EditText mCompany;
    @BindView(R.id.iv_logo)
    ImageView mLogo;
    @BindView(R.id.et_company_phone)
    EditText mCompanyPhone;
    @BindView(R.id.et_address)
    EditText mAddress;
    @BindView(R.id.et_website)
    EditText mWebsite;
    @BindView(R.id.rb_white)
    RadioButton mWhite;
    @BindView(R.id.rb_black)
    RadioButton mBlack;
    @BindView(R.id.iv_card_bg)
    ImageView mCardBg;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_right)
    TextView mRight;
    @BindString(R.string.business_card)
    String mCard;
    @BindString(R.string.edit)
    String mEdit;
    @BindString(R.string.save)
    String mSave;
    @BindString(R.string.required_info)
    String mRequired;
    @BindString(R.string.deny_permissions)
    String mDeny;

    /**
     * Request codes for the three image slots. Each slot has a gallery code, a camera code and a
     * crop code, and onActivityResult maps the first two onto the third, so all nine values must
     * stay distinct from one another.
     */
    protected static final int CHOOSE_PICTURE_AVATAR = 0;
    protected static final int TAKE_PICTURE_AVATAR = 1;
    protected static final int CHOOSE_PICTURE_LOGO = 2;
    protected static final int TAKE_PICTURE_LOGO = 3;
    protected static final int CHOOSE_PICTURE_BG = 4;
    protected static final int TAKE_PICTURE_BG = 5;
    protected static final int CROP_SMALL_PICTURE_AVATAR = 6;
    protected static final int CROP_SMALL_PICTURE_LOGO = 7;
    protected static final int CROP_SMALL_PICTURE_BG = 8;
    /**
     * Permission request code. It equals TAKE_PICTURE_LOGO, but it arrives through
     * onRequestPermissionsResult rather than onActivityResult, so the two never meet in the same
     * switch.
     */
    private static final int CAMERA = 3;

    /**
     * Where the camera app is told to write its photo. The camera result carries no picture
     * itself, so this is the only handle on it, and it is saved and restored with instance state.
     */
    private Uri imageUri;
    /**
     * Card loaded by getCardInfo. It stays null in non-edit mode or if loading fails, and every
     * upload method does nothing while it is null.
     */
    private MyCardResponse.MyCard myCard;
    /**
     * Id sent with updateCard; an absent extra becomes an empty string rather than null.
     */
    private String mCardId;
    /**
     * Mode taken from the launching intent; only the exact value "edit" triggers a server fetch.
     */
    private String sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_business_card_edit);
        ButterKnife.bind(this);
        // Restores the camera target in case the activity was recreated while the camera app was
        // in front. Without it, TAKE_PICTURE_* results would pass a null uri to startPhotoZoom and
        // be dropped.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }

        sign = intent.getStringExtra("sign");
        mCardId = intent.getStringExtra("sth_id");
        if (TextUtils.isEmpty(mCardId)) mCardId = "";
        // In edit mode, init and initView run only after the fetch succeeds with at least one
        // card. Otherwise they run now, and initView(null) leaves the form empty.
        if ("edit".equals(sign)) {
            getCardInfo();
        } else {
            init();
            initView(null);
        }
    }

    @Override
    public void init() {

        // The title is the edit string directly followed by the card string, with nothing between
        // them.
        mCenter.setText(mEdit + mCard);
        mRight.setText(mSave);
        mAvatar.setDrawingCacheEnabled(true);
        mLogo.setDrawingCacheEnabled(true);
        mCardBg.setDrawingCacheEnabled(true);
    }

    @OnClick({R.id.iv_left, R.id.tv_upload_avatar, R.id.tv_upload_logo, R.id.tv_upload_card_bg, R.id.tv_right})
    public void onClickView(View view) {

        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_upload_avatar:
                showDialog(CHOOSE_PICTURE_AVATAR, TAKE_PICTURE_AVATAR);
                break;
            case R.id.tv_upload_logo:
                showDialog(CHOOSE_PICTURE_LOGO, TAKE_PICTURE_LOGO);
                break;
            case R.id.tv_upload_card_bg:
                showDialog(CHOOSE_PICTURE_BG, TAKE_PICTURE_BG);
                break;
            case R.id.tv_right:
                // Every field is trimmed, so input made only of spaces counts as empty in the
                // required check below.
                String username = mUsername.getText().toString().trim();
                String job = mJob.getText().toString().trim();
                String phone = mPhoneNum.getText().toString().trim();
                String company = mCompany.getText().toString().trim();
                String companyPhone = mCompanyPhone.getText().toString().trim();
                String address = mAddress.getText().toString().trim();
                String website = mWebsite.getText().toString().trim();
                boolean white = mWhite.isChecked();
                boolean black = mBlack.isChecked();

                // Colour code: "0" for white, "8" for black. If neither radio is checked it stays
                // "0", the same as white. initView maps the same two codes back onto the radios.
                String color = "0";
                if (white) {
                    color = "0";
                } else if (black) {
                    color = "8";
                }

                // All seven text fields are required; if any is empty, nothing is sent and only
                // the required-info toast appears.
                if (!TextUtils.isEmpty(username)
                        && !TextUtils.isEmpty(job)
                        && !TextUtils.isEmpty(phone)
                        && !TextUtils.isEmpty(company)
                        && !TextUtils.isEmpty(companyPhone)
                        && !TextUtils.isEmpty(address)
                        && !TextUtils.isEmpty(website)) {

                    progressBar.setVisibility(View.VISIBLE);

                    // Fields not on this form go as empty strings. Both callbacks are moved to the
                    // UI thread with runOnUiThread because they touch views, which Android allows
                    // only on the main thread.
                    NetworkService.getInstance().updateCard(Constants.USER_ID, mCardId, username, company, job, phone, address, "", website, "", companyPhone, "", color, new NetworkService.OnHttpResponseListener<BaseResponse>() {
                        @Override
                        public void onSuccess(final BaseResponse response) {

                            MyBusinessCardEditActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    progressBar.setVisibility(View.GONE);
                                    // Stat 0 means success: the caller gets RESULT_OK and the
                                    // screen closes. Any other stat shows the server message and
                                    // keeps the form open for another try.
                                    if (response.getStat() == 0) {
                                        setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        Utils.shortToast(MyBusinessCardEditActivity.this, response.getMsg());
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(Exception error, String msg) {
                            MyBusinessCardEditActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    Utils.shortToast(MyBusinessCardEditActivity.this, getString(R.string.network_isnot_available));
                                }
                            });
                        }
                    });
                } else {
                    Utils.shortToast(this, mRequired);
                }
                break;
        }
    }

    /**
     * 获取名片信息
     */
    private void getCardInfo() {

        // Loads the user's cards and fills the form from the first one only; any later entries are
        // ignored.
        progressBar.setVisibility(View.VISIBLE);

        NetworkService.getInstance().getMyCardInfo(Constants.USER_ID, new NetworkService.OnHttpResponseListener<MyCardResponse>() {
            @Override
            public void onSuccess(final MyCardResponse response) {
                MyBusinessCardEditActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.getStat() == 0) {
                            progressBar.setVisibility(View.GONE);

                            List<MyCardResponse.MyCard> list = response.getKey();

                            // An empty list leaves myCard null, so the form stays blank, the title
                            // is not set and image uploads will do nothing.
                            if (list.size() > 0) {
                                myCard = list.get(0);

                                init();
                                initView(myCard);
                            } else {
                                Utils.shortToast(MyBusinessCardEditActivity.this, getString(R.string.no_data));
                            }

                        } else {
                            progressBar.setVisibility(View.GONE);
                            Utils.shortToast(MyBusinessCardEditActivity.this, response.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                MyBusinessCardEditActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        Utils.shortToast(MyBusinessCardEditActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    /**
     * 填充数据
     */
    private void initView(MyCardResponse.MyCard myCard) {

        // A null card, as in non-edit mode, leaves every view untouched.
        if (myCard != null) {

            // Stored image paths may use backslashes; these become forward slashes before being
            // appended to NetworkService.httpurl, so a path a\b.jpg loads from httpurl +
            // "a/b.jpg". A SimpleTarget sets the drawable on the view by hand.
            Glide.with(this).load(NetworkService.httpurl + myCard.getCARD_FACE().replace("\\", "/")).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {

                    mAvatar.setImageDrawable(resource);
                }
            });

            Glide.with(this).load(NetworkService.httpurl + myCard.getCOMPANY_LOGO().replace("\\", "/")).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {

                    mLogo.setImageDrawable(resource);
                }
            });

            Glide.with(this).load(NetworkService.httpurl + myCard.getBAK().replace("\\", "/")).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {

                    mCardBg.setImageDrawable(resource);
                }
            });

            mUsername.setText(myCard.getCARD_NAME());
            mJob.setText(myCard.getCARD_JOB());
            mPhoneNum.setText(myCard.getCARD_TEL());
            mCompany.setText(myCard.getCARD_COMPANY());
            mCompanyPhone.setText(myCard.getCARD_PHONE());
            mAddress.setText(myCard.getCOMPANY_ADDRESS());
            mWebsite.setText(myCard.getCOMPANY_URL());

            // Only "0" and "8" are mapped; any other colour value leaves the radio buttons as they
            // were.
            if ("0".equals(myCard.getCOLOUR())) {
                mWhite.setChecked(true);
                mBlack.setChecked(false);
            } else if ("8".equals(myCard.getCOLOUR())) {
                mWhite.setChecked(false);
                mBlack.setChecked(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so backing out of the gallery, camera or crop
        // leaves the current image in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Gallery codes take the picked uri from the result intent; a missing intent skips
                // cropping.
                case CHOOSE_PICTURE_AVATAR:
                    if (data != null) {
                        startPhotoZoom(data.getData(), CROP_SMALL_PICTURE_AVATAR);
                    }
                    break;
                // Camera codes do not read data, because with EXTRA_OUTPUT the photo sits in the
                // file behind imageUri and the returned intent may be null.
                case TAKE_PICTURE_AVATAR:
                    startPhotoZoom(imageUri, CROP_SMALL_PICTURE_AVATAR);
                    break;
                case CHOOSE_PICTURE_LOGO:
                    if (data != null) {
                        startPhotoZoom(data.getData(), CROP_SMALL_PICTURE_LOGO);
                    }
                    break;
                case TAKE_PICTURE_LOGO:
                    startPhotoZoom(imageUri, CROP_SMALL_PICTURE_LOGO);
                    break;
                case CHOOSE_PICTURE_BG:
                    if (data != null) {
                        startPhotoZoom(data.getData(), CROP_SMALL_PICTURE_BG);
                    }
                    break;
                case TAKE_PICTURE_BG:
                    startPhotoZoom(imageUri, CROP_SMALL_PICTURE_BG);
                    break;

                // Crop codes read UCrop's output uri, decode it into a bitmap and upload it. A
                // null uri or a null bitmap ends the chain with no message.
                case CROP_SMALL_PICTURE_AVATAR:
                    Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        Bitmap bitmap = Utils.uriToBitmap(this, resultUri);
                        if (bitmap != null) {
                            uploadAvatar(bitmap);
                        }
                    }
                    break;
                case CROP_SMALL_PICTURE_LOGO:
                    Uri smallUri = UCrop.getOutput(data);
                    if (smallUri != null) {
                        Bitmap bitmapLogo = Utils.uriToBitmap(this, smallUri);
                        if (bitmapLogo != null) {
                            uploadCompanyLogo(bitmapLogo);
                        }
                    }
                    break;
                case CROP_SMALL_PICTURE_BG:
                    Uri smallBg = UCrop.getOutput(data);
                    if (smallBg != null) {
                        Bitmap bitmapBg = Utils.uriToBitmap(this, smallBg);
                        if (bitmapBg != null) {
                            uploadCardBg(bitmapBg);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 上传头像
     */
    private void uploadAvatar(final Bitmap bitmap) {

        // Runs only for a loaded card, since the upload is keyed by its CARD_ID. The base64
        // conversion and the request start on a new thread, keeping that work off the main thread.
        // The view shows the new bitmap only after the server answers with stat 0.
        if (myCard != null) {

            progressBar.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {

                    NetworkService.getInstance().uploadAvatar(myCard.getCARD_ID(), Utils.bitmapToBase64(bitmap), new NetworkService.OnHttpResponseListener<BaseResponse>() {
                        @Override
                        public void onSuccess(final BaseResponse response) {
                            MyBusinessCardEditActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (response.getStat() == 0) {
                                        progressBar.setVisibility(View.GONE);
                                        mAvatar.setImageBitmap(bitmap);

                                    } else {
                                        progressBar.setVisibility(View.GONE);
                                        Utils.shortToast(MyBusinessCardEditActivity.this, response.getMsg());
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(Exception error, String msg) {
                            MyBusinessCardEditActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    Utils.shortToast(MyBusinessCardEditActivity.this, getString(R.string.network_isnot_available));
                                }
                            });
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * 上传公司 logo
     */
    private void uploadCompanyLogo(final Bitmap bitmap) {

        // Same flow as uploadAvatar, aimed at the logo slot. Nothing happens without a loaded
        // card, and mLogo changes only on stat 0.
        if (myCard != null) {
            progressBar.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    NetworkService.getInstance().uploadCompanyLogo(myCard.getCARD_ID(), Utils.bitmapToBase64(bitmap), new NetworkService.OnHttpResponseListener<BaseResponse>() {
                        @Override
                        public void onSuccess(final BaseResponse response) {
                            MyBusinessCardEditActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (response.getStat() == 0) {
                                        progressBar.setVisibility(View.GONE);
                                        mLogo.setImageBitmap(bitmap);

                                    } else {
                                        progressBar.setVisibility(View.GONE);
                                        Utils.shortToast(MyBusinessCardEditActivity.this, response.getMsg());
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(Exception error, String msg) {
                            MyBusinessCardEditActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    Utils.shortToast(MyBusinessCardEditActivity.this, getString(R.string.network_isnot_available));
                                }
                            });
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * 上传名片背景
     */
    private void uploadCardBg(final Bitmap bitmap) {

        // Same flow again for the card background, which changes only on stat 0.
        if (myCard != null) {

            progressBar.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    NetworkService.getInstance().uploadCardBg(myCard.getCARD_ID(), Utils.bitmapToBase64(bitmap), new NetworkService.OnHttpResponseListener<BaseResponse>() {
                        @Override
                        public void onSuccess(final BaseResponse response) {
                            MyBusinessCardEditActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (response.getStat() == 0) {
                                        mCardBg.setImageBitmap(bitmap);
                                        progressBar.setVisibility(View.GONE);
                                        // Asks the VM for a collection after swapping in the
                                        // background bitmap; the call is only a hint.
                                        System.gc();

                                    } else {
                                        progressBar.setVisibility(View.GONE);
                                        Utils.shortToast(MyBusinessCardEditActivity.this, response.getMsg());
                                    }
                                }
                            });

                        }

                        @Override
                        public void onFailure(Exception error, String msg) {
                            MyBusinessCardEditActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    Utils.shortToast(MyBusinessCardEditActivity.this, getString(R.string.network_isnot_available));
                                }
                            });
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * dialog
     */
    private void showDialog(final int choose_picture, final int take_picture) {

        // Both camera and storage read access are needed before the chooser appears. If either is
        // missing, the permissions are requested and the method returns without a dialog, so the
        // user must tap the upload button again after granting.
        if (Utils.hasPermission(Manifest.permission.CAMERA)
                && Utils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {

            // The two codes passed in are carried into the camera or gallery launch, which is how
            // onActivityResult later knows which image slot the picture belongs to.
            final Dialog mDialog = CommonDialog.BottomDialog(this, R.layout.dialog_choose_picture, true);
            mDialog.show();
            ButterKnife.findById(mDialog, R.id.tv_take_picture).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mDialog.dismiss();
                    startOpenCamera(take_picture);
                }
            });
            ButterKnife.findById(mDialog, R.id.tv_choose_picture).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mDialog.dismiss();

		            // 打开本地相册获取图片
                    Intent intent;
                    if (Build.VERSION.SDK_INT < 19) {
                        intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                    } else {
                        intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    }
                    startActivityForResult(intent, choose_picture);
                }
            });
            ButterKnife.findById(mDialog, R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mDialog.dismiss();
                }
            });
        } else {
            requestPermission(CAMERA, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * 启动相机
     */
    public void startOpenCamera(int take_picture) {
        //启动相机程序
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //要求程序必须要有处理Intent的能力，否则程序不予启动
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            // Runs only when some app can handle the capture intent; otherwise the tap does
            // nothing. A new file is made for each shot.
            File tempFile = PictureUtils.createCameraFile(this);

            String authority = getPackageName() + ".provider";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(this, authority, tempFile);
            } else {
                imageUri = Uri.fromFile(tempFile);
            }
            // The camera writes the photo to imageUri, and its result comes back under
            // take_picture.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(cameraIntent, take_picture);
        }
    }

    /**
     * 保存拍照图片的uri
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps imageUri across recreation while the camera app is in front; onCreate reads it
        // back under the same key.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CAMERA:
                // Index 0 and index 1 are read as camera and storage, the order in which they are
                // passed to requestPermission in showDialog. A denial of either, or an empty
                // result from an interrupted request, shows the deny toast. A grant shows nothing,
                // and the user retries the upload.
                if (grantResults.length > 0) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                        Utils.shortToast(this, mDeny);
                    }
                } else {
                    Utils.shortToast(this, mDeny);
                }
                break;
        }
    }

    /**
     * Starts UCrop on the chosen image and returns its result under crop_small_picture, which
     * onActivityResult turns into an upload. A null uri, such as a gallery result without data,
     * starts nothing.
     */
    public void startPhotoZoom(Uri uri, int crop_small_picture) {
        if (uri == null) {
            return;
        }

        // Output is capped at 800 pixels on each side and saved at quality 90, so a 4000 by 3000
        // crop comes back no larger than 800 by 600.
        int DEFAULT_SIZE = 800;

        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(90);

        // Every crop writes to the same small.jpg at the root of external storage, so each new
        // crop overwrites the last one. The upload decodes it right after the crop returns.
        Uri smallUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        UCrop uCrop = UCrop.of(uri, smallUri);
        uCrop.withOptions(options);
        uCrop.withMaxResultSize(DEFAULT_SIZE, DEFAULT_SIZE);
        uCrop.start(this, crop_small_picture);
    }

}
