/*
 * Shows one user's profile, loaded from the server by the id in the "userId" extra. From it the
 * viewer can add the user as a friend, set a remark name, send a message, call, email or open
 * their website. onCreate chooses between the add-friend button and the message icon, using the
 * "sign" extra or a scan of the chat contact list, then init starts getDetailsInfo. A successful
 * fetch stores the first record in details, which the click handlers read. It also fills the views
 * and writes the name, avatar path and remark under keys derived from the user id through the
 * inherited edit. Callbacks from the network and the SDK hand their view work to runOnUiThread.
 */
package com.galdelio.eight.module.communication.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.DeliveryResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.view.CommonDialog;
import com.galdelio.eight.common.view.RoundedImageView;
import com.galdelio.eight.main.activity.ShowSingleBigImageActivity;
import com.galdelio.eight.module.communication.hyphenate.BlurUtils;
import com.galdelio.eight.module.communication.hyphenate.DemoHelper;
import com.galdelio.eight.module.communication.hyphenate.EaseUser;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PersonalDetailsActivity extends BaseBlueActivity {

    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.tv_phone)
    TextView mPhone;
    @BindView(R.id.tv_username)
    TextView mUsername;
    @BindView(R.id.tv_real_location)
    TextView mRealLocation;
    @BindView(R.id.tv_company)
    TextView mCompany;
    @BindView(R.id.tv_job)
    TextView mJob;
    @BindView(R.id.tv_website)
    TextView mWebsite;
    @BindView(R.id.tv_email)
    TextView mEmail;
    @BindView(R.id.btn_add_friend)
    Button mAddFriends;
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.riv_avatar_bg)
    RoundedImageView mAvatarBG;
    @BindView(R.id.iv_send_message)
    ImageView mSendMessage;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.iv_edit_nickname)
    ImageView mIVNickname;
    @BindView(R.id.ll_nickname)
    LinearLayout mLLNickname;
    @BindView(R.id.tv_nickname)
    TextView mNickname;
    /**
     * First record of the last successful detail fetch. It stays null until then, so click
     * handlers that read it check for null first.
     */
    private DeliveryResponse.Delivery details;
    private String toChatUsername;
    /**
     * Request code that onRequestPermissionsResult matches in order to resume the phone call.
     */
    private final static int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * The remark dialog and its input field, created anew each time the username row is tapped.
     */
    private Dialog mDialog;
    private EditText mRemarks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_details);
        ButterKnife.bind(this);
        progressBar.setVisibility(View.VISIBLE);
        toChatUsername = intent.getStringExtra("userId");
        String sign = intent.getStringExtra("sign");
        // When opened with sign "ColleagueActivity", the user is treated as a contact without
        // scanning the contact list.
        if ("ColleagueActivity".equals(sign)) {
            mAddFriends.setVisibility(View.GONE);
            mSendMessage.setVisibility(View.VISIBLE);
            mIVNickname.setVisibility(View.VISIBLE);
        } else {
            Map<String, EaseUser> contactList = DemoHelper.getInstance().getContactList();
            // Scans every contact. A username equal to toChatUsername hides the add button and
            // shows the message icon, and also shows the remark icon unless the profile is the
            // viewer's own (Constants.USER_ID). With no match, the layout keeps its default
            // visibility.
            Iterator<Map.Entry<String, EaseUser>> iterator = contactList.entrySet().iterator();
            while (iterator.hasNext()) {
                String username = iterator.next().getValue().getUsername();
                if (toChatUsername.equals(username)) {
                    mAddFriends.setVisibility(View.GONE);
                    mSendMessage.setVisibility(View.VISIBLE);
                    if (!toChatUsername.equals(Constants.USER_ID))
                        mIVNickname.setVisibility(View.VISIBLE);
                }
            }
        }
        init();
    }

    @Override
    public void init() {
        mCenter.setText("详情");
        mAvatarBG.setCornerRadiiDP(12, 12, 0, 0);
        // Without a "userId" extra, no details are fetched and the add button gets no listener.
        if (toChatUsername != null) {
            getDetailsInfo();
            mAddFriends.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addContact(toChatUsername);
                }
            });
        }
    }

    private void getDetailsInfo() {
        NetworkService.getInstance().getPersonalDetails(toChatUsername, Constants.USER_ID,
                new NetworkService.OnHttpResponseListener<DeliveryResponse>() {
                    @Override
                    public void onSuccess(final DeliveryResponse response) {
                        // The blurred background is made in the callback before posting, so the UI
                        // runnable only sets the finished bitmap.
                        Bitmap resource = BitmapFactory.decodeResource(getResources(), R.mipmap.blue);
                        final Bitmap mBmp = BlurUtils.blurBitmap(resource);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                if (response.getStat() == 0) {
                                    List<DeliveryResponse.Delivery> list = response.getKey();
                                    // Only the first record of a non-empty list is shown; an empty
                                    // list gives the no-data toast.
                                    if (list.size() > 0) {
                                        details = list.get(0);
                                        // Once the activity is finishing, the image load, the view
                                        // updates and the cache writes are all skipped.
                                        if (!isFinishing()) {
                                            // The avatar URL is NetworkService.httpurl plus the
                                            // server path with each backslash turned into a
                                            // forward slash. For example, a path upload\a.png
                                            // becomes upload/a.png.
                                            Glide.with(PersonalDetailsActivity.this)
                                                    .load(NetworkService.httpurl + details.getUSER_FACE().replace("\\", "/"))
                                                    .placeholder(R.mipmap.default_avatar)
                                                    .into(mAvatar);
                                            mPhone.setText(details.getTEL());
                                            mAvatarBG.setImageBitmap(mBmp);
                                            mUsername.setText(details.getUSER_NAME());
                                            // A remark of "0" means none is set: the nickname row
                                            // is hidden and the real name is shown. Otherwise the
                                            // remark becomes the main name and the real name goes
                                            // into the nickname row after ":".
                                            if ("0".equals(details.getBAK_NAME())) {
                                                mLLNickname.setVisibility(View.GONE);
                                                mNickname.setText(":" + details.getUSER_NAME());
                                                mUsername.setText(details.getUSER_NAME());
                                            } else {
                                                mLLNickname.setVisibility(View.VISIBLE);
                                                mNickname.setText(":" + details.getUSER_NAME());
                                                mUsername.setText(details.getBAK_NAME());
                                            }
                                            if (details.getXY_ADDRESS() != null) {
                                                mRealLocation.setText(getString(R.string.address) + ":" + details.getXY_ADDRESS());
                                            }
                                            mCompany.setText(getString(R.string.company) + ":" + details.getCORPORATION_NAME());
                                            mJob.setText(getString(R.string.department) + ":" + details.getDEPARTMENT_NAME());
                                            mWebsite.setText(getString(R.string.webSite) + ":" + details.getCOMPANY_URL());
                                            mEmail.setText(getString(R.string.email) + ":" + details.getEMAIL());
                                            // Cache keys derive from the user id. For id u1, the
                                            // name goes under "u1", the avatar path under "u1FACE"
                                            // and the remark under "u1BAK"; the remark dialog
                                            // writes the same "BAK" key.
                                            edit.putString(details.getUSER_ID(), details.getUSER_NAME());
                                            edit.putString(details.getUSER_ID() + "FACE", details.getUSER_FACE());
                                            edit.putString(details.getUSER_ID() + "BAK", details.getBAK_NAME());
                                            edit.commit();
                                        }
                                    } else {
                                        Utils.shortToast(PersonalDetailsActivity.this, getString(R.string.no_data));
                                    }
                                } else {
                                    Utils.shortToast(PersonalDetailsActivity.this, response.getMsg());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception error, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed request hides the progress bar and shows the network
                                // toast, leaving details null.
                                progressBar.setVisibility(View.GONE);
                                Utils.shortToast(PersonalDetailsActivity.this, getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
    }

    /**
     * Sends a friend request to userId through the chat SDK, then records it on the server.
     */
    public void addContact(final String userId) {
        // Adding one's own id is refused, with the same message used for a blacklisted contact.
        if (EMClient.getInstance().getCurrentUser().equals(userId)) {
            Utils.shortToast(this, getResources().getString(R.string.user_already_in_contactlist));
            return;
        }
        // Existing contacts are refused. Blacklisted ones get the already-in-list message; the
        // others get the already-a-friend message.
        if (DemoHelper.getInstance().getContactList().containsKey(userId)) {
            //let the user know the contact already in your contact list
            if (EMClient.getInstance().contactManager().getBlackListUsernames().contains(userId)) {
                Utils.shortToast(this, getResources().getString(R.string.user_already_in_contactlist));
                return;
            }
            Utils.shortToast(this, getResources().getString(R.string.This_user_is_already_your_friend));
            return;
        }
        // An outside touch cannot dismiss the dialog. It is dismissed on each outcome below:
        // server success, server failure, or an exception from the SDK call.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.Is_sending_a_request));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The SDK request runs on a new thread. Any exception it throws lands in the catch, which
        // reports it back on the UI thread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    final String addFriendText = getResources().getString(R.string.Add_a_friend);
                    EMClient.getInstance().contactManager().addContact(userId, Constants.USER_NAME + addFriendText);
                    // The server record is made only after the SDK call returns without throwing.
                    // Both carry the same message: the viewer's name followed by the add-friend
                    // string.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            NetworkService.getInstance().applyFriendAdd(Constants.USER_ID, userId, Constants.USER_NAME + addFriendText, new NetworkService.OnHttpResponseListener<BaseResponse>() {
                                @Override
                                public void onSuccess(final BaseResponse response) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.dismiss();
                                            // The server's message is shown whatever its stat.
                                            Utils.shortToast(PersonalDetailsActivity.this, response.getMsg());
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(final Exception error, final String msg) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.dismiss();
                                            Utils.shortToast(PersonalDetailsActivity.this, getResources().getString(R.string.Request_add_buddy_failure) + error.getMessage());
                                        }
                                    });
                                }
                            });
                        }
                    });
                } catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Utils.shortToast(PersonalDetailsActivity.this, getResources().getString(R.string.Request_add_buddy_failure) + e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    @OnClick({R.id.iv_left, R.id.tv_email, R.id.iv_avatar, R.id.tv_phone, R.id.tv_website, R.id.ll_username, R.id.iv_send_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_email:
                // the label holds a "name:" prefix, so take the address itself
                String email = details != null && details.getEMAIL() != null
                        ? details.getEMAIL().trim() : "";
                // Only a value containing "@" opens the mail chooser. A missing details record or
                // email gives an empty string and the not-set toast.
                if (email.contains("@")) {
                    Intent data = new Intent(Intent.ACTION_SEND);
                    data.setType("message/rfc822");
                    data.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                    data.putExtra(Intent.EXTRA_SUBJECT, "");
                    data.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(data, "Select email application."));
                } else {
                    Utils.shortToast(this, "对方未设置邮箱");
                }
                break;
            case R.id.iv_avatar:
                if (details != null) {
                    Intent intent = new Intent(this, ShowSingleBigImageActivity.class);
                    intent.putExtra("sign", "big");
                    // Opens the full-size avatar, building the URL by the same rule as
                    // getDetailsInfo.
                    intent.putExtra("url", NetworkService.httpurl + details.getUSER_FACE().replace("\\", "/"));
                    startActivity(intent);
                }
                break;
            case R.id.tv_phone:
                // Without the CALL_PHONE permission, it is requested first, and callPhone then
                // runs from onRequestPermissionsResult once granted.
                if (Utils.hasPermission(android.Manifest.permission.CALL_PHONE)) {
                    callPhone();
                } else {
                    requestPermission(MY_PERMISSIONS_REQUEST_CALL_PHONE, Manifest.permission.CALL_PHONE);
                }
                break;
            case R.id.tv_website:
                // If no details are loaded, the website screen gets a null "url" extra.
                startActivity(new Intent(this, WebSiteActivity.class).putExtra("url", details == null ? null : details.getCOMPANY_URL()));
                break;
            case R.id.ll_username:
                // The remark dialog is not offered on the viewer's own profile.
                if (!Constants.USER_ID.equals(toChatUsername)) {
                    mDialog = CommonDialog.CenterDialog(this, R.layout.dialog_add_remarks, false);
                    mDialog.show();
                    mRemarks = (EditText) mDialog.findViewById(R.id.et_add);
                    mDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                        }
                    });
                    mDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final String bak = mRemarks.getText().toString().trim();
                            // A blank or whitespace-only remark is rejected before any request is
                            // sent.
                            if (TextUtils.isEmpty(bak)) {
                                Utils.shortToast(PersonalDetailsActivity.this, getString(R.string.cant_be_null));
                            } else {
                                // Sends the profile's id, the viewer's id and the trimmed remark.
                                NetworkService.getInstance().addRemarks(toChatUsername, Constants.USER_ID, bak, new NetworkService.OnHttpResponseListener<BaseResponse>() {
                                    @Override
                                    public void onSuccess(final BaseResponse response) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Any server answer closes the dialog. On a network
                                                // failure it stays open, so the remark can be sent
                                                // again.
                                                if (mDialog != null) {
                                                    mDialog.dismiss();
                                                }
                                                if (response.getStat() == 0) {
                                                    // A zero stat shows the remark as the main name at
                                                    // once and caches it under the id plus "BAK", the
                                                    // same key getDetailsInfo writes.
                                                    mUsername.setText(bak);
                                                    mLLNickname.setVisibility(View.VISIBLE);
                                                    edit.putString(toChatUsername + "BAK", bak);
                                                    edit.commit();
                                                } else {
                                                    Utils.shortToast(PersonalDetailsActivity.this, response.getMsg());
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(Exception error, String msg) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Utils.shortToast(PersonalDetailsActivity.this, getString(R.string.network_isnot_available));
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    });
                }
                break;
            case R.id.iv_send_message:
                // Chatting with oneself is refused. Otherwise the chat opens and this screen
                // finishes.
                if (Constants.USER_ID.equals(toChatUsername)) {
                    Utils.shortToast(this, "不能跟自己聊天");
                } else {
                    startActivity(new Intent(this, ChatActivity.class).putExtra("userId", toChatUsername));
                    finish();
                }
                break;
        }
    }

    private void callPhone() {
        // The number is the phone view's text, trimmed and prefixed with "tel:" to form the call
        // URI.
        String phone = mPhone.getText().toString().trim();
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        // The permission is checked again here because ACTION_CALL needs CALL_PHONE; without it,
        // nothing happens.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // An empty result array does nothing. A denial shows the deny-permissions toast.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        callPhone();
                    } else {
                        Utils.shortToast(PersonalDetailsActivity.this, getString(R.string.deny_permissions));
                    }
                }
            }
            break;
        }
    }

}
