/*
 * Runs the user's own profile page. On each resume it shows the avatar, name and signature from
 * the global Constants values. init shows the cache size once. Taps on its rows open other
 * screens, a QR dialog, cache clearing or logout. Logout is a chain: the confirm dialog calls the
 * server logout, a stat of 0 goes on to sign out of the chat client, and that sign-out's success
 * finishes every tracked activity and opens the login screen. Views are bound in onCreateView and
 * released in onDestroyView.
 */
package com.galdelio.eight.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.zxing.WriterException;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.ActivityCollector;
import com.galdelio.eight.common.fragment.BaseFragment;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.utils.ClearCacheUtils;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.view.CommonDialog;
import com.galdelio.eight.main.activity.AboutUsActivity;
import com.galdelio.eight.main.activity.BelongsActivity;
import com.galdelio.eight.main.activity.BusinessCardActivity;
import com.galdelio.eight.main.activity.ChangePasswordActivity;
import com.galdelio.eight.main.activity.LoginActivity;
import com.galdelio.eight.main.activity.MessageSettingActivity;
import com.galdelio.eight.main.activity.MineInfoActivity;
import com.galdelio.eight.main.activity.ShowSingleBigImageActivity;
import com.galdelio.eight.module.communication.QR.common.BitmapUtils;

public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.tv_username)
    TextView mUsername;
    @BindView(R.id.tv_sign)
    TextView mSign;
    @BindView(R.id.tv_cache_size)
    TextView mCacheSize;
    @BindString(R.string.no_update_version)
    String noUpdate;
    /**
     * Text placed in the logout confirm dialog by showDialog.
     */
    @BindString(R.string.logout_confirm)
    String logout;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void init() {
        // Any failure while measuring the cache is only printed, and the size label keeps whatever
        // text the layout gave it.
        try {
            String cacheSize = ClearCacheUtils.getTotalCacheSize(getActivity());
            mCacheSize.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on every resume, so changes to the Constants profile values show when the user
        // returns to this page. The target sets the loaded drawable on mAvatar itself.
        Glide.with(getActivity())
                .load(NetworkService.httpurl + Constants.USER_FACE.replace("\\", "/"))
                .placeholder(R.mipmap.default_avatar)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mAvatar.setImageDrawable(resource);
                    }
                });
        mUsername.setText(Constants.USER_NAME);
        mSign.setText(Constants.INTRODUCTION);
    }

    @OnClick({R.id.iv_avatar, R.id.rl_mine, R.id.rl_belongs_to_company, R.id.iv_qr, R.id.rl_card,
            R.id.rl_clear_cache, R.id.rl_change_password, R.id.rl_message_setting, R.id.rl_about_us, R.id.rl_logout})
    public void onClickView(View view) {

        // Each case handles one id from the @OnClick list. Ids not in that list never reach this
        // method.
        switch (view.getId()) {
            case R.id.iv_avatar:
                Intent intent = new Intent(getActivity(), ShowSingleBigImageActivity.class);
                // Passes the full avatar URL, built the same way as in onResume, along with a sign
                // extra of "big".
                intent.putExtra("sign", "big");
                intent.putExtra("url", NetworkService.httpurl + Constants.USER_FACE.replace("\\", "/"));
                startActivity(intent);
                break;
            case R.id.rl_mine:

                startActivity(new Intent(getActivity(), MineInfoActivity.class));
                break;
            case R.id.iv_qr:

                try {
                    // The QR content is the literal prefix userId followed by the id. For example,
                    // a USER_ID of 42 encodes "userId42". If encoding throws, no dialog is shown.
                    Bitmap bitmap = BitmapUtils.create2DCode("userId" + Constants.USER_ID);
                    showQR(bitmap);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_belongs_to_company:

                startActivity(new Intent(getActivity(), BelongsActivity.class));
                break;
            case R.id.rl_card:
                startActivity(new Intent(getActivity(), BusinessCardActivity.class));
                break;
            case R.id.rl_clear_cache:
                try {
                    // When the size reads exactly "0K", nothing is cleared and only a toast is
                    // shown. The break here leaves the switch from inside the try.
                    if (ClearCacheUtils.getTotalCacheSize(getActivity()).equals("0K")) {
                        Utils.shortToast(getActivity(), "没有缓存记录~");
                        break;
                    }
                    // Clears using the application context, then measures again so the label shows
                    // what remains.
                    ClearCacheUtils.clearAllCache(getActivity().getApplicationContext());
                    String cacheSize = ClearCacheUtils.getTotalCacheSize(getActivity());
                    mCacheSize.setText(cacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_change_password:
                startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
                break;
            case R.id.rl_message_setting:

                startActivity(new Intent(getActivity(), MessageSettingActivity.class));
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.rl_logout:

                showDialog();
                break;
        }
    }

    private void showQR(Bitmap bitmap) {
        // Fills the dialog with the QR bitmap, the user name, and the avatar loaded from the same
        // URL the page uses.
        Dialog mDialog = CommonDialog.CenterDialog(getActivity(), R.layout.dialog_qr_business_card, true);
        mDialog.show();
        ImageView mQrCode = ButterKnife.findById(mDialog, R.id.iv_qr_code);
        // These locals shadow the page's own avatar and name fields. They refer to the views
        // inside the dialog.
        ImageView mAvatar = ButterKnife.findById(mDialog, R.id.iv_avatar);
        TextView mUsername = ButterKnife.findById(mDialog, R.id.tv_username);

        mQrCode.setImageBitmap(bitmap);
        mUsername.setText(Constants.USER_NAME);
        Glide.with(getActivity())
                .load(NetworkService.httpurl + Constants.USER_FACE.replace("\\", "/"))
                .placeholder(R.mipmap.default_avatar)
                .into(mAvatar);

    }

    private void showDialog() {
        // Declared final so that both button listeners can dismiss it.
        final Dialog mDialog = CommonDialog.CenterDialog(getActivity(), R.layout.dialog_logout, true);
        mDialog.show();
        TextView mInfo = ButterKnife.findById(mDialog, R.id.tv_info);
        mInfo.setText(logout);
        ButterKnife.findById(mDialog, R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        ButterKnife.findById(mDialog, R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // logout only starts the request. The dialog closes at once, before any result
                // arrives.
                logout();
                mDialog.dismiss();
            }
        });
    }

    private void logout() {
        NetworkService
                .getInstance()
                .loginOut(Constants.USER_ID, new NetworkService.OnHttpResponseListener<BaseResponse>() {

                    @Override
                    public void onSuccess(final BaseResponse response) {
                        // The result is posted to the UI thread before any toast or the next
                        // sign-out step runs.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A stat of 0 means the server accepted the logout, and only then
                                // is the chat client signed out. Any other stat shows the server's
                                // message and leaves the user on this page.
                                if (response.getStat() == 0) {
                                    Hylogout();
                                } else {
                                    Utils.shortToast(getActivity(), response.getMsg());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception error, String msg) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The same network message is shown for every failure, whatever
                                // error and msg contain.
                                Utils.shortToast(getActivity(), getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
    }

    private void Hylogout() {
        // The true argument goes to the chat SDK's logout. Its outcome comes back through the
        // EMCallBack methods below.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Every tracked activity is finished before the login screen opens, so
                        // back cannot return to a signed-in screen. The saved password goes, so the
                        // next start does not log in again.
                        edit.putString("password", "").commit();
                        ActivityCollector.finishAll();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On error nothing is finished and no other screen opens; only this toast
                        // appears, even though the server logout has already succeeded.
                        Utils.shortToast(getActivity(), "unbind devicetokens failed");
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView. This runs after super.onDestroyView, and a
        // second unbind would throw.
        unbinder.unbind();
    }
}
