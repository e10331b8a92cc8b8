/*
 * Shows one business card loaded from the server and, depending on the "sign" extra it was started
 * with, lets the user edit, share, save or remove it. onCreate picks the user id to load, init
 * decides which toolbar icons show and wires the save or remove handler, and getCardInfo requests
 * the card, fills the views and stores it in myCard. The share, website, save, remove and edit
 * handlers then read myCard. When the server replies with a non-zero stat, the edit screen opens
 * for a result, and a RESULT_OK from it triggers another getCardInfo. Every activity result is
 * also forwarded to the sharing SDK, whose instance is released in onDestroy.
 */
package com.galdelio.eight.main.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.MyCardResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.view.CommonDialog;
import com.galdelio.eight.module.communication.activity.WebSiteActivity;
import com.galdelio.eight.module.friends.adapter.FriendsShareGridViewAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

/**
 * Screen for a single card. The views and the three strings below are filled by ButterKnife.bind
 * in onCreate, so none of them may be read before that call.
 */
public class MyBusinessCardActivity extends BaseBlueActivity {

    @BindView(R.id.tv_center) TextView mCenter;
    @BindView(R.id.iv_edit) ImageView mEdit;
    @BindView(R.id.iv_share) ImageView mShare;
    @BindView(R.id.iv_collection) ImageView mCollection;
    @BindView(R.id.iv_background) ImageView mBackground;
    @BindView(R.id.iv_avatar) ImageView mAvatar;
    @BindView(R.id.tv_username) TextView mUsername;
    @BindView(R.id.tv_job) TextView mJob;
    @BindView(R.id.tv_phone_num) TextView mPhone;
    @BindView(R.id.iv_company_logo) ImageView mCompanyLogo;
    @BindView(R.id.tv_company_name) TextView mCompanyName;
    @BindView(R.id.tv_company_phone) TextView mCompanyPhone;
    @BindView(R.id.tv_address) TextView mAddress;
    @BindView(R.id.tv_website) TextView mWebsite;
    /**
     * Made visible when getCardInfo sends its request.
     */
    @BindView(R.id.progressBar) ProgressBar progressBar;
    /**
     * Resource strings bound alongside the views; mStrShare and mBusinessCard make up the share
     * title and description, and mDeny is the toast for refused storage permissions.
     */
    @BindString(R.string.share) String mStrShare;
    @BindString(R.string.business_card) String mBusinessCard;
    @BindString(R.string.deny_permissions) String mDeny;

    /**
     * Request code for both launches of MyBusinessCardEditActivity; onActivityResult reloads the
     * card only for this code combined with RESULT_OK.
     */
    private static final int REQUEST_CODE_EDIT = 11;//编辑界面
    /**
     * Request code used when asking for the two storage permissions, and the only code
     * onRequestPermissionsResult acts on.
     */
    private static final int WRITE_STORAGE = 12;
    /**
     * Stays null until getCardInfo receives a non-empty list with stat 0. The click handlers that
     * read it do nothing until a load has finished.
     */
    private MyCardResponse.MyCard myCard;
    /**
     * Id whose card getCardInfo asks for: the contact's id from the "sth_id" extra when opened
     * from a chat card or from BusinessCardActivity, otherwise Constants.USER_ID.
     */
    private String mUserId;
    /**
     * Value of the "sign" extra; it picks both the user id in onCreate and the icon set in init,
     * and any other value, null included, gives the owner's own card layout.
     */
    private String sign;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_business_card);
        // Binding has to come before init, which reads mCenter, mShare, mEdit and mCollection.
        ButterKnife.bind(this);
        sign = intent.getStringExtra("sign");
        //智能名片或者聊天中点击名片 userId为联系人的id ，反之则为本用户id
        if ("EaseChatRowCard".equals(sign) || "BusinessCardActivity".equals(sign)) {
            mUserId = intent.getStringExtra("sth_id");
        } else {
            mUserId = Constants.USER_ID;
        }
        // init runs before the request is sent, so the icons are already set when a reply arrives;
        // the handlers it attaches ignore clicks until myCard is set.
        init();
        getCardInfo();
    }

    /**
     * Sets the title and the three toolbar icons from sign: a chat card shows only the save icon,
     * a card opened from BusinessCardActivity shows share plus a remove icon, and any other sign
     * shows share and edit. The edit icon's click handler is attached later, in getCardInfo, after
     * a card has loaded.
     */
    @Override public void init() {
        mCenter.setText(mBusinessCard);
        if ("EaseChatRowCard".equals(sign)) {
            mShare.setVisibility(View.GONE);
            mEdit.setVisibility(View.GONE);
            mCollection.setVisibility(View.VISIBLE);
            // Saves the shown card to the current user's collection, keyed by its CARD_ID; both
            // outcomes end in a toast only.
            mCollection.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(final View v) {
                    if (myCard == null) {
                        return;
                    }
                    NetworkService.getInstance().addCollection(Constants.USER_ID, myCard.getCARD_ID(),
                            new NetworkService.OnHttpResponseListener<BaseResponse>() {
                                @Override
                                public void onSuccess(final BaseResponse response) {
                                    // Toasts are posted through runOnUiThread, so they run on the
                                    // UI thread whichever thread delivers the reply.
                                    runOnUiThread(new Runnable() {
                                        @Override public void run() {
                                            // Shows the server's message whatever stat it carries.
                                            Utils.shortToast(MyBusinessCardActivity.this,
                                                    response.getMsg());
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(Exception error, String msg) {
                                    runOnUiThread(new Runnable() {
                                        @Override public void run() {
                                            Utils.shortToast(MyBusinessCardActivity.this,
                                                    getString(R.string.network_isnot_available));
                                        }
                                    });
                                }
                            });
                }
            });
        } else if ("BusinessCardActivity".equals(sign)) {
            mShare.setVisibility(View.VISIBLE);
            mEdit.setVisibility(View.GONE);
            mCollection.setVisibility(View.VISIBLE);
            // In this mode the same icon, with a different image, works as a remove button.
            mCollection.setImageResource(R.mipmap.collection);
            mCollection.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(final View v) {
                    if (myCard == null) {
                        return;
                    }
                    // Removes the card from the current user's collection, keyed by its CARD_ID.
                    NetworkService.getInstance().removeCollection(Constants.USER_ID, myCard.getCARD_ID(),
                            new NetworkService.OnHttpResponseListener<BaseResponse>() {
                                @Override
                                public void onSuccess(final BaseResponse response) {
                                    runOnUiThread(new Runnable() {
                                        @Override public void run() {
                                            Utils.shortToast(MyBusinessCardActivity.this,
                                                    response.getMsg());
                                            // Only stat 0 closes the screen and returns RESULT_OK
                                            // to the caller; any other stat leaves it open after
                                            // the toast.
                                            if (response.getStat() == 0) {
                                                setResult(RESULT_OK);
                                                finish();
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(Exception error, String msg) {
                                    runOnUiThread(new Runnable() {
                                        @Override public void run() {
                                            Utils.shortToast(MyBusinessCardActivity.this,
                                                    getString(R.string.network_isnot_available));
                                        }
                                    });
                                }
                            });
                }
            });
        } else {
            // The owner's own card: sharing and editing are offered, collecting is not.
            mShare.setVisibility(View.VISIBLE);
            mEdit.setVisibility(View.VISIBLE);
            mCollection.setVisibility(View.GONE);
        }
    }

    /**
     * Handles back, share and website clicks routed here by the binding class. Share does nothing
     * until a card has loaded, while website still opens WebSiteActivity before that, with a null
     * url.
     */
    @OnClick({ R.id.iv_left, R.id.iv_share, R.id.tv_website }) public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_share:
                if (myCard == null) {
                    break;
                }
                // The share dialog opens only when both storage checks pass; otherwise the
                // permissions are requested, and the user taps share again after granting, because
                // the result handler does not reopen the dialog.
                if (Utils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        Utils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    final Dialog mDialog =
                            CommonDialog.BottomDialog(MyBusinessCardActivity.this,
                                    R.layout.dialog_friends_share, true);
                    mDialog.show();
                    // The grid belongs to the dialog's layout, so it is looked up on the dialog
                    // rather than on the activity.
                    final GridView mGridView = ButterKnife.findById(mDialog, R.id.gridView);
                    mGridView.setAdapter(new FriendsShareGridViewAdapter(this));
                    //友盟分享
                    mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        // Held on the listener and replaced on every tap.
                        private UMImage umImage;

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
                            UMShareAPI.get(MyBusinessCardActivity.this);
                            if (mDialog != null) {
                                mDialog.dismiss();
                            }
                            // The shared link points at the server's card page for this card's
                            // USER_ID; for example, USER_ID 42 gives httpurl +
                            // "fenxiang/sj/halveUserCard.jsp?user_id=42".
                            UMWeb web = new UMWeb(NetworkService.httpurl +
                                    "fenxiang/sj/halveUserCard.jsp?user_id=" +
                                    myCard.getUSER_ID());
                            web.setTitle(mStrShare + ":");
                            web.setDescription(myCard.getCARD_NAME() + mBusinessCard);
                            // A CARD_FACE of "0" uses the bundled logo as the thumbnail; any other
                            // value is treated as a server path with backslashes turned into
                            // slashes, so "upload\a.png" becomes httpurl + "upload/a.png".
                            if ("0".equals(myCard.getCARD_FACE())) {
                                umImage = new UMImage(MyBusinessCardActivity.this, R.mipmap.logo);
                                web.setThumb(umImage);
                            } else {
                                umImage = new UMImage(MyBusinessCardActivity.this,
                                        NetworkService.httpurl +
                                                myCard.getCARD_FACE().replace("\\", "/"));
                                web.setThumb(umImage);
                            }
                            // Position is the index of the tapped cell in
                            // FriendsShareGridViewAdapter, so these cases follow the order of its
                            // cells. Positions 0 to 5 each send the web link to one platform, 6
                            // sends a plain SMS text, and any other position does nothing.
                            switch (position) {
                                case 0:
                                    new ShareAction(MyBusinessCardActivity.this).withMedia(web)
                                            .setPlatform(SHARE_MEDIA.QQ)
                                            .setCallback(umShareListener)
                                            .share();
                                    break;
                                case 1:
                                    new ShareAction(MyBusinessCardActivity.this).withMedia(web)
                                            .setPlatform(SHARE_MEDIA.QZONE)
                                            .setCallback(umShareListener)
                                            .share();
                                    break;
                                case 2:
                                    new ShareAction(MyBusinessCardActivity.this).withMedia(web)
                                            .setPlatform(SHARE_MEDIA.SINA)
                                            .setCallback(umShareListener)
                                            .share();
                                    break;
                                case 3:
                                    new ShareAction(MyBusinessCardActivity.this).withMedia(web)
                                            .setPlatform(SHARE_MEDIA.WEIXIN)
                                            .setCallback(umShareListener)
                                            .share();
                                    break;
                                case 4:
                                    new ShareAction(MyBusinessCardActivity.this).withMedia(web)
                                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                            .setCallback(umShareListener)
                                            .share();
                                    break;
                                case 5:
                                    new ShareAction(MyBusinessCardActivity.this).withMedia(web)
                                            .setPlatform(SHARE_MEDIA.WEIXIN_FAVORITE)
                                            .setCallback(umShareListener)
                                            .share();
                                    break;
                                case 6:
                                    // SMS carries only text, the card name and its CARD_TEL, so
                                    // the link and thumbnail built above go unused here.
                                    new ShareAction(MyBusinessCardActivity.this).withText(
                                            myCard.getCARD_NAME() + "的个人名片,电话：" +
                                                    myCard.getCARD_TEL())
                                            .setPlatform(SHARE_MEDIA.SMS)
                                            .setCallback(umShareListener)
                                            .share();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                } else {
                    MyBusinessCardActivity.this.requestPermission(WRITE_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            //公司主页
            case R.id.tv_website:
                // myCard is null until the first load finishes, so the url extra is null before
                // that.
                startActivity(new Intent(this, WebSiteActivity.class).putExtra("url", myCard == null ? null : myCard.getCOMPANY_URL()));
                break;
        }
    }

    /**
     * Only WRITE_STORAGE is handled. A refusal of either permission, or an empty result as Android
     * delivers for an interrupted request, shows the deny toast; granting shows nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        switch (requestCode) {
            case WRITE_STORAGE:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                            grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    } else { // Permission Denied
                        Utils.shortToast(this, mDeny);
                    }
                } else { // Permission Denied
                    Utils.shortToast(this, mDeny);
                }
                break;
        }
    }

    /**
     * Callback given to every ShareAction built in the share dialog.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override public void onStart(SHARE_MEDIA share_media) {
        }

        @Override public void onResult(SHARE_MEDIA platform) {
        }

        @Override public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown, for the UMShareAPI instance obtained with this activity.
        UMShareAPI.get(this).release();
    }

    //根据用户id获取用户名片信息
    private void getCardInfo() {
        // Hidden again when the reply comes, whatever the stat, or when the request fails.
        progressBar.setVisibility(View.VISIBLE);
        // Loads the card for mUserId. With stat 0 it takes the first card of the list, fills every
        // view and attaches the edit handler. An empty list only toasts no_data and keeps any
        // earlier myCard. Any other stat opens the blank edit screen, whose RESULT_OK reloads
        // through onActivityResult.
        NetworkService.getInstance()
                .getMyCardInfo(mUserId, new NetworkService.OnHttpResponseListener<MyCardResponse>() {
                    @Override public void onSuccess(final MyCardResponse response) {
                        runOnUiThread(new Runnable() {
                            @Override public void run() {
                                // Placed before the stat check so the spinner hides on every
                                // reply.
                                progressBar.setVisibility(View.GONE);
                                if (response.getStat() == 0) {
                                    List<MyCardResponse.MyCard> key = response.getKey();
                                    if (key.size() > 0) {
                                        // Only the first card is used; later entries are ignored.
                                        myCard = key.get(0);
                                        // Image paths from the server use backslashes, which are
                                        // turned into slashes before being appended to httpurl;
                                        // each image shows its placeholder while Glide loads it.
                                        Glide.with(MyBusinessCardActivity.this)
                                                .load(NetworkService.httpurl +
                                                        myCard.getCARD_FACE().replace("\\", "/"))
                                                .placeholder(R.mipmap.default_avatar)
                                                .into(mAvatar);
                                        Glide.with(MyBusinessCardActivity.this)
                                                .load(NetworkService.httpurl +
                                                        myCard.getCOMPANY_LOGO().replace("\\", "/"))
                                                .placeholder(R.mipmap.default_avatar)
                                                .into(mCompanyLogo);
                                        Glide.with(MyBusinessCardActivity.this)
                                                .load(NetworkService.httpurl +
                                                        myCard.getBAK().replace("\\", "/"))
                                                .placeholder(R.mipmap.card_bg)
                                                .into(mBackground);
                                        mUsername.setText(myCard.getCARD_NAME());
                                        mJob.setText(myCard.getCARD_JOB());
                                        mPhone.setText(myCard.getCARD_TEL());
                                        // Each label is a localized name, a colon and the value;
                                        // for example, the address shows as the address string +
                                        // ":" + COMPANY_ADDRESS.
                                        mCompanyName.setText(getResources().getString(
                                                R.string.company_name) +
                                                ":" + myCard.getCARD_COMPANY());
                                        mCompanyPhone.setText(
                                                getResources().getString(R.string.landLine) +
                                                        ":" + myCard.getCARD_PHONE());
                                        mAddress.setText(
                                                getResources().getString(R.string.address) + ":" +
                                                        myCard.getCOMPANY_ADDRESS());
                                        mWebsite.setText(
                                                getResources().getString(R.string.webSite) + ":" +
                                                        myCard.getCOMPANY_URL());

                                        // COLOUR "0" makes all seven text fields white and "8"
                                        // makes them black; any other value leaves the colours
                                        // unchanged, including colours set by an earlier load.
                                        if ("0".equals(myCard.getCOLOUR())) {
                                            mUsername.setTextColor(
                                                    getResources().getColor(R.color.white));
                                            mJob.setTextColor(
                                                    getResources().getColor(R.color.white));
                                            mPhone.setTextColor(
                                                    getResources().getColor(R.color.white));
                                            mCompanyName.setTextColor(
                                                    getResources().getColor(R.color.white));
                                            mCompanyPhone.setTextColor(
                                                    getResources().getColor(R.color.white));
                                            mAddress.setTextColor(
                                                    getResources().getColor(R.color.white));
                                            mWebsite.setTextColor(
                                                    getResources().getColor(R.color.white));
                                        } else if ("8".equals(myCard.getCOLOUR())) {
                                            mUsername.setTextColor(
                                                    getResources().getColor(R.color.black));
                                            mJob.setTextColor(
                                                    getResources().getColor(R.color.black));
                                            mPhone.setTextColor(
                                                    getResources().getColor(R.color.black));
                                            mCompanyName.setTextColor(
                                                    getResources().getColor(R.color.black));
                                            mCompanyPhone.setTextColor(
                                                    getResources().getColor(R.color.black));
                                            mAddress.setTextColor(
                                                    getResources().getColor(R.color.black));
                                            mWebsite.setTextColor(
                                                    getResources().getColor(R.color.black));
                                        }

                                        //编辑
                                        mEdit.setOnClickListener(new View.OnClickListener() {
                                            // Attached only after a successful load and replaced
                                            // on each reload, so a tap on edit before any card
                                            // arrives does nothing. The current CARD_ID and sign
                                            // "edit" go to the edit screen, and its RESULT_OK
                                            // reloads the card.
                                            @Override public void onClick(View v) {
                                                startActivityForResult(new Intent(
                                                        MyBusinessCardActivity.this,
                                                        MyBusinessCardEditActivity.class).putExtra(
                                                        "sign",
                                                        "edit")
                                                        .putExtra("sth_id", myCard.getCARD_ID()),
                                                        REQUEST_CODE_EDIT);
                                            }
                                        });
                                    } else {
                                        Utils.shortToast(MyBusinessCardActivity.this,
                                                getString(R.string.no_data));
                                    }
                                } else {
                                    // A non-zero stat opens the edit screen with no extras, unlike
                                    // the edit icon, which passes sign "edit" and the card id.
                                    startActivityForResult(
                                            new Intent(MyBusinessCardActivity.this,
                                                    MyBusinessCardEditActivity.class),
                                            REQUEST_CODE_EDIT);
                                }
                            }
                        });
                    }

                    // On a network failure the spinner hides and a toast appears; myCard keeps
                    // whatever it held.
                    @Override public void onFailure(Exception error, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override public void run() {
                                progressBar.setVisibility(View.GONE);
                                Utils.shortToast(MyBusinessCardActivity.this,
                                        getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
    }

    /**
     * Every result goes to the sharing SDK first; only RESULT_OK for REQUEST_CODE_EDIT refreshes
     * the card.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && REQUEST_CODE_EDIT == requestCode) {
            getCardInfo();
        }
    }
}
