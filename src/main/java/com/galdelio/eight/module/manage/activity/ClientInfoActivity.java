/*
 * Lists the client companies recorded by a user. With no "userId" extra, it uses the current user,
 * shows the add icon and sets sign to "show"; with one, it views that user's clients and sets sign
 * to "check". Tapping a row opens ClientInfoDetailActivity with the row's client id, the sign and
 * the user id. The add icon opens AddClientInfoActivity for a result, and a RESULT_OK reloads the
 * list through getClientCompany.
 */
package com.galdelio.eight.module.manage.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.ClientInfoResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.module.manage.adapter.ClientInfoAdapter;

import java.util.List;

/**
 * 客户资料首页
 */

public class ClientInfoActivity extends BaseBlueActivity {
    /** 标题中间文字view */
    @BindView(R.id.tv_center)
    TextView mCenter;
    /** 列表view */
    @BindView(R.id.listView)
    ListView mListView;
    /** 标题右侧图标view */
    @BindView(R.id.iv_right)
    ImageView mRight;
    /** 加号图标 */
    @BindDrawable(R.mipmap.add_friend)
    Drawable mAddFriend;
    /**
     * Shown when a load starts and hidden on success.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Request code matched in onActivityResult to reload the list after a client is added.
     */
    private int REQUEST_CODE_CLIENT = 10;
    /**
     * Id of the user whose clients are listed; set in init before any request.
     */
    private String user_id;
    /**
     * Either "show" or "check"; passed unchanged to the detail screen, which uses it to decide
     * whether editing is allowed.
     */
    private String sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_info);
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化函数
     */
    @Override
    public void init() {
        // intent is inherited from BaseBlueActivity.
        user_id = intent.getStringExtra("userId");
        mCenter.setText("客户资料");
        mRight.setImageDrawable(mAddFriend);
        // A missing extra means the screen is for the current user, so only that case shows the
        // add icon.
        if (user_id == null) {
            user_id = Constants.USER_ID;
            mRight.setVisibility(View.VISIBLE);
            sign = "show";//显示状态,可以添加和编辑
        } else {
            sign = "check";//检查状态，不能编辑
        }
        // Runs after user_id is settled, because the request needs it.
        getClientCompany();
    }

    private void getClientCompany() {
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().getClientCompany(user_id, Constants.CORPORATION_ID, new NetworkService.OnHttpResponseListener<ClientInfoResponse>() {
            @Override
            public void onSuccess(final ClientInfoResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        if (response.getStat() == 0) {
                            final List<ClientInfoResponse.ClientInfo> infoList = response.getKey();
                            // Each load sets a new adapter and a new click listener built from the
                            // fresh list.
                            mListView.setAdapter(new ClientInfoAdapter(ClientInfoActivity.this, 0, infoList));
                            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The list has no header views, so position indexes infoList
                                    // directly.
                                    startActivity(new Intent(ClientInfoActivity.this, ClientInfoDetailActivity.class)
                                            .putExtra("sth_id", infoList.get(position).getCLIENT_DATUM_ID())
                                            .putExtra("sign", sign)
                                            .putExtra("userId", user_id));
                                }
                            });
                        } else {
                            Utils.shortToast(ClientInfoActivity.this, response.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This path shows a toast only.
                        Utils.shortToast(ClientInfoActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // Started for a result so that a successful add triggers a reload.
                startActivityForResult(new Intent(ClientInfoActivity.this, AddClientInfoActivity.class), REQUEST_CODE_CLIENT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK for the add request leaves the list as it is.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CLIENT) {
                getClientCompany();
            }
        }
    }
}
