package com.galdelio.eight.module.manage.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.galdelio.eight.common.response.VisitClientResponse;
import com.galdelio.eight.common.utils.Utils;

import java.util.List;

/**
 * 拜访记录: the visit records of the current user, or of an employee when the "userId" extra is
 * given (read-only: his rows open with sign "check", so they can only be commented on). Own rows
 * open with sign "show" (view and delete); the add icon opens an empty visit form. A RESULT_OK
 * reply reloads the list.
 */
public class VisitClientActivity extends BaseBlueActivity {
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.iv_right)
    ImageView mRight;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindDrawable(R.mipmap.add_friend)
    Drawable mAddFriend;

    private int REQUEST_CODE_VISIT = 13;
    private String user_id;
    private String sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_info);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        user_id = intent.getStringExtra("userId");
        mCenter.setText(getString(R.string.visiting_record));
        mRight.setImageDrawable(mAddFriend);
        if (user_id == null) {
            user_id = Constants.USER_ID;
            mRight.setVisibility(View.VISIBLE);
            sign = "show";//自己的记录,可以添加和删除
        } else {
            sign = "check";//员工的记录,只能点评
        }
        getVisitClient();
    }

    private void getVisitClient() {
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().getVisitClient(user_id, Constants.CORPORATION_ID, new NetworkService.OnHttpResponseListener<VisitClientResponse>() {
            @Override
            public void onSuccess(final VisitClientResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        if (response.getStat() == 0) {
                            final List<VisitClientResponse.VisitClient> visitList = response.getKey();
                            mListView.setAdapter(new ArrayAdapter<VisitClientResponse.VisitClient>(VisitClientActivity.this, 0, visitList) {
                                @NonNull
                                @Override
                                public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                                    if (convertView == null) {
                                        convertView = View.inflate(VisitClientActivity.this, R.layout.item_client_info_listview, null);
                                    }
                                    ((TextView) convertView.findViewById(R.id.tv_name)).setText(getItem(position).getCLIENT_NAME());
                                    ((TextView) convertView.findViewById(R.id.tv_time)).setText(getItem(position).getCLIENT_VISIT_TIME());
                                    return convertView;
                                }
                            });
                            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    startActivityForResult(new Intent(VisitClientActivity.this, AddVisitClientActivity.class)
                                            .putExtra("sign", sign)
                                            .putExtra("sth_id", visitList.get(position).getCLIENT_VISIT_ID())
                                            .putExtra("userId", visitList.get(position).getUSER_ID()), REQUEST_CODE_VISIT);
                                }
                            });
                        } else {
                            Utils.shortToast(VisitClientActivity.this, response.getMsg());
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
                        Utils.shortToast(VisitClientActivity.this, getString(R.string.network_isnot_available));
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
                startActivityForResult(new Intent(VisitClientActivity.this, AddVisitClientActivity.class), REQUEST_CODE_VISIT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_VISIT) {
            getVisitClient();
        }
    }
}
