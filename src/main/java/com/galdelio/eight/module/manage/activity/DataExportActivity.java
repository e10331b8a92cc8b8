/*
 * Lets the user choose a month and one of a fixed set of data sets, then asks the server to export
 * that company data and opens the resulting file in a web view. The chosen month and data set live
 * only in the text of two labels. OnClickView fills those labels from a date dialog and a
 * bottom-sheet list, and export reads them back. export validates both values, shows the progress
 * bar, calls NetworkService.exportData, and handles the reply on the UI thread.
 */
package com.galdelio.eight.module.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.ExportResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.view.CommonDialog;
import com.galdelio.eight.common.view.DateDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 数据导出：选择月份和数据，导出公司这个月的数据，打开导出的文件
 */
public class DataExportActivity extends BaseBlueActivity {

    /**
     * The data sets the server exports, by the name it is sent.
     */
    private static final String[] DATA = {"客户资料", "拜访记录", "业务机会"};

    /**
     * The views are filled in by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_pick_time)
    TextView mPickTime;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * The label's text doubles as the selected data-set name that export sends.
     */
    @BindView(R.id.tv_data)
    TextView mSignData;
    @BindView(R.id.tv_export)
    TextView mExportSign;
    @BindView(R.id.tv_company)
    TextView mCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_export);
        // Binding must follow setContentView so the annotated ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        mCenter.setText(getString(R.string.data_export));
        // Shows the company name taken from shared Constants; the export request itself uses
        // Constants.CORPORATION_ID.
        mCompany.setText(Constants.CORPORATION_NAME);
    }

    /**
     * Dispatches on the tapped view's id; any id outside these four cases is ignored.
     */
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_pick_time:
                new DateDialog(this, new DateDialog.Callback() {
                    @Override
                    public void onDateCallback(long timestamp) {
                        // The callback value is multiplied by 1000, so it is treated as seconds,
                        // and it is formatted as year-month only, so the day is dropped from the
                        // label.
                        mPickTime.setText(new SimpleDateFormat("yyyy-MM").format(new Date(timestamp * 1000)));
                    }
                }).show();
                break;
            case R.id.tv_data:
                // The bottom dialog is shown first, and only then is the ListView looked up inside
                // it and filled with DATA.
                final Dialog mDialog = CommonDialog.BottomDialog(this, R.layout.dialog_job_editor, true);
                mDialog.show();
                ListView mListView = (ListView) mDialog.findViewById(R.id.listView);
                mListView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_industry_listview, R.id.textView, DATA));
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        mDialog.dismiss();
                        // The tapped position indexes DATA directly, so the list order must match
                        // the array order.
                        mSignData.setText(DATA[i]);
                    }
                });
                break;
            case R.id.tv_export:
                export();
                break;
        }
    }

    /**
     * The label texts are the only state, so an empty label means nothing has been chosen yet and
     * the method returns with a toast before any request.
     */
    private void export() {
        final String month = mPickTime.getText().toString();
        final String data = mSignData.getText().toString();
        if (TextUtils.isEmpty(month)) {
            Utils.shortToast(this, getString(R.string.month_null));
            return;
        }
        if (TextUtils.isEmpty(data)) {
            Utils.shortToast(this, getString(R.string.data_null));
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Sends the user id, the company id, the data-set label exactly as shown, and the
        // year-month text.
        NetworkService.getInstance().exportData(Constants.USER_ID, Constants.CORPORATION_ID, data, month, new NetworkService.OnHttpResponseListener<ExportResponse>() {
            @Override
            public void onSuccess(final ExportResponse response) {
                // UI work is posted to the main thread so that views are updated there, whichever
                // thread invokes the listener.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        // The checks run in this order: a non-zero stat shows the server message,
                        // a zero total shows no-data, and only otherwise is a file opened.
                        if (response.getStat() != 0) {
                            Utils.shortToast(DataExportActivity.this, response.getMsg());
                        } else if (response.getTotal() == 0) {
                            Utils.shortToast(DataExportActivity.this, getString(R.string.no_data));
                        } else {
                            // Only the first key's FILEPATH is used, appended to httpurl with
                            // backslashes turned into slashes, so upload\x.xls becomes
                            // upload/x.xls; the title is the month text followed directly by the
                            // data label.
                            startActivity(new Intent(DataExportActivity.this, ShowWebViewActivity.class)
                                    .putExtra("title", month + data)
                                    .putExtra("url", NetworkService.httpurl + response.getKey().get(0).getFILEPATH().replace("\\", "/")));
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the progress bar is hidden and a generic network message is
                        // shown; the error details are not displayed.
                        progressBar.setVisibility(View.GONE);
                        Utils.shortToast(DataExportActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }
}
