/*
 * Screen for creating or editing a client company record. init reads the launch intent, and the
 * "sign" extra picks the mode: edit mode loads the existing record from the server into the form,
 * and add mode fills in today's date and a default scope label. onClickView routes the taps. The
 * right button checks the three text fields and then sends an add or an update request, the date
 * field opens a reused date picker, and the scope field shows a pick list from a cached file or,
 * if none is found, from the server. Both save requests send the scope id held in mScope_id, and a
 * successful save returns RESULT_OK to the caller.
 */
package com.galdelio.eight.module.manage.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.ClientInfoDetailResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.utils.emoji.FilterEmojiEditText;
import com.galdelio.eight.common.view.CommonDialog;
import com.galdelio.eight.common.view.DateDialog;
import com.galdelio.eight.module.manage.adapter.ScopeAdapter;

import java.io.StringReader;
import java.util.Calendar;
import java.util.List;

public class AddClientInfoActivity extends BaseBlueActivity {


    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindString(R.string.client_info)
    String clientInfo;
    @BindView(R.id.tv_right)
    TextView mRight;
    @BindString(R.string.save)
    String save;
    @BindView(R.id.et_company_name)
    FilterEmojiEditText mCompanyName;
    @BindView(R.id.tv_time)
    TextView mTime;
    @BindView(R.id.tv_recorder)
    TextView mRecorder;
    @BindView(R.id.tv_business_scope)
    TextView mScope;
    @BindView(R.id.et_address)
    FilterEmojiEditText mAddress;
    @BindView(R.id.et_company_info)
    FilterEmojiEditText mInfo;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Mode flag from the "sign" intent extra. Only the exact string "edit" selects edit mode, so a
     * missing extra (null) means add mode.
     */
    private String sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_client_company);
        // Binding must run before init, because init writes to the bound views, which would still
        // be null otherwise.
        ButterKnife.bind(this);

        init();

    }

    @Override
    public void init() {
        Calendar calendar = Calendar.getInstance();
        // Record id used by the detail and update requests. It may be absent in add mode, and the
        // add request does not read it.
        client_datum_id = intent.getStringExtra("sth_id");
        sign = intent.getStringExtra("sign");
        mCenter.setText(clientInfo);
        mRight.setText(save);
        // The recorder label shows the signed-in user name in both modes. It is for display only;
        // neither save request sends it.
        mRecorder.setText(Constants.USER_NAME);
        if ("edit".equals(sign)) {

            // In edit mode the date, scope and text fields are filled later by getClientDetail's
            // callback, so until the response arrives they keep their layout defaults.
            getClientDetail();
        } else {

            // Only the label is set here. mScope_id keeps its field default until a scope is
            // picked in showDialog.
            mScope.setText("农、林、牧、渔业");
            // Builds year-month-day from Calendar fields. MONTH is zero-based, hence the +1, and
            // %02d pads to two digits, so month index 2 and day 5 give "-03-05". This text is only
            // displayed; neither save request sends mTime.
            mTime.setText(calendar.get(Calendar.YEAR) + "-" + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "-"
                    + String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)));
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_time, R.id.tv_business_scope})
    public void onClickView(View v) {

        switch (v.getId()) {
            case R.id.iv_left:
                finish();

                break;
            case R.id.tv_right:
                // Values are trimmed, so a field holding only spaces counts as empty and is
                // rejected below. The trimmed text is what gets sent.
                String name = mCompanyName.getText().toString().trim();
                String address = mAddress.getText().toString().trim();
                String info = mInfo.getText().toString().trim();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(address) || TextUtils.isEmpty(info)) {
                    Utils.shortToast(this, "姓名、地址、企业资料不能为空~");
                } else {

                    // The same sign flag read in init picks the request, so edit mode updates the
                    // record named by client_datum_id instead of creating a new one.
                    if ("edit".equals(sign)) {
                        updateClientInfo(name, address, info);
                    } else {
                        saveClientInfo(name, address, info);
                    }

                }
                break;
            case R.id.tv_time:

                showDateDialog();
                break;
            case R.id.tv_business_scope:
                Gson gson = new Gson();
                // A cached copy of the scope list is tried first. A null result falls through to
                // getGroupInfo, which fetches the list from the server without showing the
                // progress bar.
                String group = Utils.readFile(fileNameGroup);
                if (group != null) {
                    JsonReader reader = new JsonReader(new StringReader(group));
                    reader.setLenient(true);
                    // The whole cached text is parsed as a ClientInfoDetailResponse, the same type
                    // the server returns. Unlike in getGroupInfo, its stat field is not checked
                    // here.
                    ClientInfoDetailResponse groupResponse = gson.fromJson(group, ClientInfoDetailResponse.class);
                    List<ClientInfoDetailResponse.Detail> groupList = groupResponse.getKey();
                    // An empty list only shows the no-data toast and leaves the current scope
                    // unchanged.
                    if (groupList.size() > 0) {
                        showDialog(groupList);
                    } else {
                        Utils.shortToast(this, getString(R.string.no_data));
                    }
                } else {
                    getGroupInfo();
                }
                break;
            default:
                break;
        }
    }

    private String client_datum_id;
    /**
     * Name of the file passed to Utils.readFile when looking for the cached scope list.
     */
    private String fileNameGroup = "CLIENT_INFO_SCOPE.txt";
    /**
     * Scope id sent by both save requests. It starts at this default and is replaced by the user's
     * pick in showDialog or by the loaded record in getClientDetail.
     */
    private String mScope_id = "A00001";

    private void saveClientInfo(String name, String address, String info) {
        // Both callbacks hide the progress bar, so it stays visible until the request ends,
        // whether it succeeds or fails.
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().addClientCompany(Constants.USER_ID, name, mScope_id, address, info, Constants.CORPORATION_ID,
                new NetworkService.OnHttpResponseListener<BaseResponse>() {
                    @Override
                    public void onSuccess(final BaseResponse response) {
                        // The work is posted to the UI thread because it touches views and
                        // finishes the activity, while NetworkService may call back on another
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                Utils.shortToast(AddClientInfoActivity.this, response.getMsg());
                                // Stat 0 means success: RESULT_OK tells the caller the save went
                                // through, and finish closes the form. Any other stat keeps the
                                // form open, with the server's message already shown as a toast.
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
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                // The error and its message are not shown; every failure gets the
                                // same network-unavailable text.
                                Utils.shortToast(AddClientInfoActivity.this, getString(R.string.network_isnot_available));

                            }
                        });
                    }
                });
    }

    private void updateClientInfo(final String name, String address, String info) {
        progressBar.setVisibility(View.VISIBLE);
        // Same flow as saveClientInfo, except that the record id goes first and no corporation id
        // is sent.
        NetworkService.getInstance().updateClientCompany(client_datum_id, Constants.USER_ID, name, mScope_id, address, info,
                new NetworkService.OnHttpResponseListener<BaseResponse>() {
                    @Override
                    public void onSuccess(final BaseResponse response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                Utils.shortToast(AddClientInfoActivity.this, response.getMsg());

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
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                Utils.shortToast(AddClientInfoActivity.this, getString(R.string.network_isnot_available));

                            }
                        });
                    }
                });
    }

    private DateDialog dateDialog;

    /**
     * One DateDialog is created on first use and reused afterwards. Each call installs a fresh
     * callback, so the picked date always lands in mTime.
     */
    public void showDateDialog() {
        DateDialog.Callback timeCallback = new DateDialog.Callback() {

            @Override
            public void onDateCallback(long timeStamp) {
                StringBuilder timeBuilder = new StringBuilder();
                // The callback value is multiplied by 1000, so it is treated as seconds and the
                // formatter receives milliseconds; a value of 60 becomes 60000.
                timeBuilder.append(simpleDateFormat.format(timeStamp * 1000));
                mTime.setText(timeBuilder);
            }

        };
        if (dateDialog == null) {
            dateDialog = new DateDialog(this, timeCallback);
        } else {
            dateDialog.setCallback(timeCallback);
        }
        dateDialog.show();
    }

    /**
     * Runs when no cached scope file was found. Stat 0 with a non-empty list opens the picker, an
     * empty list gives the no-data toast, and a non-zero stat shows the server message.
     */
    private void getGroupInfo() {
        NetworkService.getInstance().getClientInfoScope(new NetworkService.OnHttpResponseListener<ClientInfoDetailResponse>() {
            @Override
            public void onSuccess(final ClientInfoDetailResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.getStat() == 0) {
                            List<ClientInfoDetailResponse.Detail> groupList = response.getKey();
                            if (groupList.size() > 0) {
                                showDialog(groupList);
                            } else {
                                Utils.shortToast(AddClientInfoActivity.this, getString(R.string.no_data));
                            }
                        } else {
                            Utils.shortToast(AddClientInfoActivity.this, response.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.shortToast(AddClientInfoActivity.this, getString(R.string.network_isnot_available));

                    }
                });
            }
        });

    }

    /**
     * Each call builds a new bottom dialog that lists groupList through ScopeAdapter.
     */
    private void showDialog(final List<ClientInfoDetailResponse.Detail> groupList) {
        final Dialog mDialog = CommonDialog.BottomDialog(this, R.layout.dialog_job_editor, true);
        mDialog.show();
        ListView mListView = ButterKnife.findById(mDialog, R.id.listView);
        mListView.setAdapter(new ScopeAdapter(this, 0, groupList));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes first. The label and the id then come from the same position,
                // which keeps the shown scope and mScope_id in step.
                mDialog.dismiss();
                mScope.setText(groupList.get(position).getCLIENT_TYPE_NAME());
                mScope_id = groupList.get(position).getCLIENT_TYPE_ID();
            }
        });
    }

    /**
     * Loads the record for client_datum_id and fills the form from it. Only the first element of
     * the returned list is used; an empty list leaves the form as it was and shows a no-data
     * toast.
     */
    private void getClientDetail() {
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().getClientDetail(Constants.USER_ID, client_datum_id, new NetworkService.OnHttpResponseListener<ClientInfoDetailResponse>() {
            @Override
            public void onSuccess(final ClientInfoDetailResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        if (response.getStat() == 0) {
                            List<ClientInfoDetailResponse.Detail> list = response.getKey();
                            if (list.size() > 0) {
                                ClientInfoDetailResponse.Detail detail = list.get(0);
                                mCompanyName.setText(detail.getCLIENT_NAME());
                                // The stored time string is shown exactly as the server returns
                                // it, not rebuilt the way the add-mode date is.
                                mTime.setText(detail.getREC_TIME());
                                mScope.setText(detail.getCLIENT_TYPE_NAME());
                                // Because the id comes from the record, saving without opening the
                                // picker keeps the record's existing scope.
                                mScope_id = detail.getCLIENT_TYPE_ID();
                                mAddress.setText(detail.getCLIENT_ADDRESS());
                                mInfo.setText(detail.getPARTICULAR_INFO());
                            } else {
                                Utils.shortToast(AddClientInfoActivity.this, getString(R.string.no_data));
                            }

                        } else {
                            Utils.shortToast(AddClientInfoActivity.this, response.getMsg());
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
                        Utils.shortToast(AddClientInfoActivity.this, getString(R.string.network_isnot_available));

                    }
                });
            }
        });
    }
}
