/*
 * Creates a client visit record, or shows an existing one with its feedback list, depending on the
 * "sign" intent extra read in init. In "show" or "check" mode it loads the visit detail and
 * feedback over NetworkService and locks the text fields. In any other mode it fills both dates
 * with today and lets the user pick a client company and a visit objective from server-loaded
 * bottom dialogs before saving. Every network callback switches to the UI thread with
 * runOnUiThread before touching views, and treats stat 0 as success. A successful save or delete
 * ends the screen with RESULT_OK.
 */
package com.galdelio.eight.module.manage.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.ClientInfoResponse;
import com.galdelio.eight.common.response.OpportunityResponse;
import com.galdelio.eight.common.response.VisitClientDetailResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.utils.emoji.FilterEmojiEditText;
import com.galdelio.eight.common.view.CommonDialog;
import com.galdelio.eight.common.view.DateDialog;
import com.galdelio.eight.common.view.ScrollDisabledListView;
import com.galdelio.eight.module.manage.adapter.ClientInfoAdapter;
import com.galdelio.eight.module.manage.adapter.FeedbackAdapter;
import com.galdelio.eight.module.manage.adapter.VisitOpportunityAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Inherits the intent field read in init and the init hook, which onCreate calls once the views
 * are bound.
 */
public class AddVisitClientActivity extends BaseBlueActivity {

    @BindView(R.id.tv_start_time) TextView mStartTime;
    @BindView(R.id.tv_center) TextView mCenter;
    /**
     * Used on its own as the title in view mode, and after the "add" string in create mode.
     */
    @BindString(R.string.visiting_record) String record;
    @BindString(R.string.add) String add;
    @BindView(R.id.tv_company_name) TextView mCompanyName;
    @BindView(R.id.tv_visit_objective) TextView mObjective;
    @BindView(R.id.tv_end_time) TextView mEndTime;
    @BindView(R.id.tv_right) TextView mRight;
    @BindView(R.id.et_receiver) FilterEmojiEditText mReceiver;
    @BindView(R.id.et_address) FilterEmojiEditText mAddress;
    @BindView(R.id.et_visit_content) FilterEmojiEditText mContent;
    @BindView(R.id.et_summary) FilterEmojiEditText mSummary;
    @BindView(R.id.et_remarks) FilterEmojiEditText mRemarks;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.listView) ScrollDisabledListView mListView;
    /**
     * Shown only in "check" mode; it opens the dialog that posts a new feedback entry.
     */
    @BindView(R.id.tv_feedback_add) TextView mAdd;
    /**
     * Placeholder text shown instead of the list when the feedback request returns no rows.
     */
    @BindView(R.id.tv_feedback) TextView mFeedback;
    @BindView(R.id.tv_feedback_title) TextView mFeedbackTitle;

    @BindString(R.string.save) String save;
    @BindString(R.string.delete) String delete;
    @BindString(R.string.no_data) String noData;
    @BindColor(R.color.black) int black;

    /**
     * Mode selector from the intent: "show" means view with delete, "check" means view with
     * add-feedback, and anything else, including a missing extra, means create.
     */
    private String sign;
    /**
     * Only ever set from the "sth_id" extra; the detail, feedback, add-feedback and delete
     * requests all key on it.
     */
    private String client_visit_id; //销售拜访id
    /**
     * Sent only with the detail request; the other requests use Constants.USER_ID instead.
     */
    private String user_id;
    /**
     * Created on the first date tap and reused afterwards; only its callback is replaced on later
     * taps.
     */
    private DateDialog dateDialog;
    /**
     * Stays null until the user picks a company in showClientDialog, and saveVisit refuses to send
     * while it is empty.
     */
    private String client_datum_id;
    /**
     * Set together with the objective text whenever an opportunity is picked.
     */
    private String biz_chance_id;
    /**
     * Formats picker results as a full date and time with zero-padded fields, unlike the date-only
     * defaults that init writes.
     */
    protected SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up views in it;
        // init runs last because it reads the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_visit_client);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        // Only the create branch reads this calendar, to build today's default dates.
        Calendar calendar = Calendar.getInstance();
        sign = intent.getStringExtra("sign");
        client_visit_id = intent.getStringExtra("sth_id");
        user_id = intent.getStringExtra("userId");
        // Both view modes share the read-only setup below; "check" additionally swaps the
        // right-hand action for the add-feedback button.
        if("show".equals(sign) || "check".equals(sign)){
            if("check".equals(sign)){
                mRight.setVisibility(View.GONE);
                mAdd.setVisibility(View.VISIBLE);
            }
            // The detail and feedback requests run in parallel and finish in either order, since
            // each callback writes to its own views.
            getVisitDetail();
            getFeedback();
            // In "check" mode this delete label is set on a button that was hidden just above.
            mRight.setText(delete);
            mCenter.setText(record);
            // Disabling the inputs is what makes a loaded record read-only; the picker text views
            // only get their colour changed here.
            mReceiver.setEnabled(false);
            mAddress.setEnabled(false);
            mContent.setEnabled(false);
            mSummary.setEnabled(false);
            mRemarks.setEnabled(false);
            mCompanyName.setTextColor(black);
            mObjective.setTextColor(black);
            mFeedbackTitle.setVisibility(View.VISIBLE);
        }else{
            mRight.setText(save);
            mCenter.setText(add + record);
            // Calendar.MONTH is zero-based, hence the +1; %02d pads single digits, so month index
            // 2 and day 5 become "03" and "05".
            mStartTime.setText(calendar.get(Calendar.YEAR) +"-"
                    +String.format("%02d" , calendar.get(Calendar.MONTH) + 1) +"-"
                    +String.format("%02d" , calendar.get(Calendar.DAY_OF_MONTH)) );
            mEndTime.setText(calendar.get(Calendar.YEAR) +"-"
                    +String.format("%02d" , calendar.get(Calendar.MONTH) + 1) +"-"
                    +String.format("%02d" , calendar.get(Calendar.DAY_OF_MONTH)) );
        }
    }

    /**
     * Fills the form from the first visit the server returns and shows the progress bar until
     * either callback hides it.
     */
    private void getVisitDetail(){
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().getVisitDetail(user_id, client_visit_id,
                new NetworkService.OnHttpResponseListener<VisitClientDetailResponse>() {
                    @Override
                    public void onSuccess(final VisitClientDetailResponse response) {
                        AddVisitClientActivity.this.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                progressBar.setVisibility(View.GONE);
                                // A non-zero stat shows the server's own message; an empty list
                                // with stat 0 shows the no-data text instead.
                                if(response.getStat() == 0){
                                    List<VisitClientDetailResponse.VisitDetail> list = response.getKey();
                                    if(list.size() > 0){
                                        // Only the first element is used, even if the response
                                        // holds more than one.
                                        VisitClientDetailResponse.VisitDetail detail = list.get(0);
                                        mCompanyName.setText(detail.getCLIENT_NAME());
                                        mObjective.setText(detail.getINTENT_BIZ());
                                        mReceiver.setText(detail.getDESK_CLERK());
                                        // Removing a midnight time part makes whole-day values
                                        // display as a date only.
                                        mStartTime.setText(detail.getCLIENT_VISIT_BEGIN().replace("00:00:00", ""));
                                        mEndTime.setText(detail.getCLIENT_VISIT_END().replace("00:00:00", ""));
                                        mAddress.setText(detail.getVISIT_OBJECT_ADDRESS());
                                        mContent.setText(detail.getTALK_CONTENT());
                                        mSummary.setText(detail.getVISIT_CIRCS());
                                        mRemarks.setText(detail.getBAK());
                                    }else{
                                        Utils.shortToast(AddVisitClientActivity.this , getString(R.string.no_data));
                                    }
                                } else {
                                    Utils.shortToast(AddVisitClientActivity.this , response.getMsg());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception error, String msg) {
                        AddVisitClientActivity.this.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                progressBar.setVisibility(View.GONE);
                                Utils.shortToast(AddVisitClientActivity.this , getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
    }

    /**
     * Called on open and again after a feedback entry is posted, so it rebuilds the adapter every
     * time rather than appending.
     */
    private void getFeedback() {
        NetworkService.getInstance().getVisitFeedback(client_visit_id,
                new NetworkService.OnHttpResponseListener<VisitClientDetailResponse>() {
                    @Override
                    public void onSuccess(final VisitClientDetailResponse response) {
                        AddVisitClientActivity.this.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // A non-zero stat is ignored here, leaving the list and
                                // placeholder as they were.
                                if(response.getStat() == 0){
                                    List<VisitClientDetailResponse.VisitDetail> detailList = response.getKey();
                                    if(detailList.size() > 0){
                                        // The placeholder is hidden because the list now has rows
                                        // to show.
                                        mFeedback.setVisibility(View.GONE);
                                        mListView.setAdapter(new FeedbackAdapter(AddVisitClientActivity.this, 0 ,detailList ));
                                        // Called after setAdapter so that the height is worked out
                                        // from the new rows.
                                        Utils.setListViewHeightBasedOnChildren(mListView);
                                    }else {
                                        mFeedback.setVisibility(View.VISIBLE);
                                        mFeedback.setText(noData);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception error, String msg) {
                        AddVisitClientActivity.this.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                Utils.shortToast(AddVisitClientActivity.this , getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
    }

    /**
     * Single ButterKnife handler for the back arrow, both dates, both pickers, the right-hand
     * action and the add-feedback button.
     */
    @OnClick({R.id.iv_left , R.id.tv_start_time , R.id.tv_company_name ,
            R.id.tv_visit_objective , R.id.tv_end_time , R.id.tv_right , R.id.tv_feedback_add })
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
            // true means the picked value goes to the start field, false to the end field.
            case R.id.tv_start_time:
                showDateDialog(true);
                break;
            case R.id.tv_end_time:
                showDateDialog(false);
                break;
            case R.id.tv_company_name:
                // The company list is fetched again on every tap, and a dialog opens only when at
                // least one company comes back.
                NetworkService.getInstance().getClientCompany(Constants.USER_ID, Constants.CORPORATION_ID,
                        new NetworkService.OnHttpResponseListener<ClientInfoResponse>() {
                            @Override
                            public void onSuccess(final ClientInfoResponse response) {
                                AddVisitClientActivity.this.runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        if(response.getStat() == 0){
                                            List<ClientInfoResponse.ClientInfo> infoList = response.getKey();
                                            if(infoList.size() > 0){
                                                showClientDialog(infoList);
                                            }else{
                                                Utils.shortToast(AddVisitClientActivity.this , noData);
                                            }
                                        }else{
                                            Utils.shortToast(AddVisitClientActivity.this , response.getMsg());
                                        }
                                    }
                                });

                            }

                            @Override
                            public void onFailure(Exception error, String msg) {
                                AddVisitClientActivity.this.runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        Utils.shortToast(AddVisitClientActivity.this, getString(R.string.network_isnot_available));
                                    }
                                });
                            }
                        });
                break;
            case R.id.tv_visit_objective:
                // Works like the company picker, but the dialog it opens fills the objective text
                // and biz_chance_id.
                NetworkService.getInstance().getVisitOppor(Constants.USER_ID, Constants.CORPORATION_ID,
                        new NetworkService.OnHttpResponseListener<OpportunityResponse>() {
                            @Override
                            public void onSuccess(final OpportunityResponse response) {
                                AddVisitClientActivity.this.runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        if(response.getStat() == 0){
                                            List<OpportunityResponse.Opportunity> opportunityList = response.getKey();
                                            if(opportunityList.size() > 0){
                                                showOpporDialog(opportunityList);
                                            }else{
                                                Utils.shortToast(AddVisitClientActivity.this , noData);
                                            }
                                        }else{
                                            Utils.shortToast(AddVisitClientActivity.this , response.getMsg());
                                        }
                                    }
                                });

                            }

                            @Override
                            public void onFailure(Exception error, String msg) {
                                AddVisitClientActivity.this.runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        Utils.shortToast(AddVisitClientActivity.this, getString(R.string.network_isnot_available));
                                    }
                                });
                            }
                        });
                break;
            case R.id.tv_feedback_add:
                // The dialog is final so that both button listeners and the network callback below
                // can close it.
                final Dialog mDialog = CommonDialog.CenterDialog(this ,R.layout.dialog_input_sth ,false);
                mDialog.show();
                final EditText mInput = (EditText) mDialog.findViewById(R.id.et_input);
                mDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        mDialog.dismiss();
                    }
                });
                mDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                           // The input is trimmed first, so whitespace-only text counts as empty
                           // and is rejected before any request.
                           String input = mInput.getText().toString().trim();
                            if(TextUtils.isEmpty(input)){
                                Utils.shortToast(AddVisitClientActivity.this , getString(R.string.cant_be_null));
                            }else{
                                // Posts the text against the current visit id, with "VISIT" as the
                                // fixed type argument.
                                NetworkService.getInstance().addVisitFeedback(Constants.USER_ID, client_visit_id, input, "VISIT",
                                        new NetworkService.OnHttpResponseListener<BaseResponse>() {
                                            @Override
                                            public void onSuccess(final BaseResponse response) {
                                                AddVisitClientActivity.this.runOnUiThread(new Runnable()
                                                {
                                                    @Override
                                                    public void run()
                                                    {
                                                        // The dialog closes only on stat 0, and the list is
                                                        // then reloaded from the server; other stats leave
                                                        // the dialog open with no message.
                                                        if(response.getStat() == 0){
                                                            mDialog.dismiss();
                                                            getFeedback();
                                                        }
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onFailure(Exception error, String msg) {
                                                AddVisitClientActivity.this.runOnUiThread(new Runnable()
                                                {
                                                    @Override
                                                    public void run()
                                                    {
                                                        Utils.shortToast(AddVisitClientActivity.this , getString(R.string.network_isnot_available));
                                                    }
                                                });
                                            }
                                        });
                            }

                    }
                });
                break;
            case R.id.tv_right:
                // Only "show" mode deletes; create mode reaches saveVisit, and in "check" mode the
                // button is hidden.
                if("show".equals(sign)){
                    showDeleteDialog();
                }else{
                    saveVisit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation, and nothing is deleted unless the confirm button is tapped.
     */
    private void showDeleteDialog() {
        final Dialog dialog = CommonDialog.CenterDialog(this, R.layout.dialog_logout , true);
        dialog.show();
        TextView mInfo = (TextView) dialog.findViewById(R.id.tv_info);
        // Fixed confirmation prompt written into the shared dialog layout's info text.
        mInfo.setText("您确定要删除吗？");
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The dialog closes before the request starts, so a failed delete shows only a
                // toast.
                if (dialog != null)
                    dialog.dismiss();
                deleteVisit();
            }
        });
    }

    /**
     * Deletes the current visit within Constants.CORPORATION_ID and closes the screen on success.
     */
    private void deleteVisit() {
        NetworkService.getInstance().deleteVisit(client_visit_id, Constants.CORPORATION_ID,
                new NetworkService.OnHttpResponseListener<BaseResponse>() {
                    @Override
                    public void onSuccess(final BaseResponse response) {
                        AddVisitClientActivity.this.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if(response.getStat() == 0){
                                    // RESULT_OK tells the launching screen that the record
                                    // changed; on any other stat the screen stays open.
                                    setResult(RESULT_OK);
                                    finish();
                                }else {
                                    Utils.shortToast(AddVisitClientActivity.this , response.getMsg());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception error, String msg) {
                        AddVisitClientActivity.this.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                Utils.shortToast(AddVisitClientActivity.this , getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
    }

    /**
     * Collects every field's trimmed text and sends it in one request.
     */
    private void saveVisit() {
        String objective = mObjective.getText().toString().trim();
        String receiver = mReceiver.getText().toString().trim();
        String startTime = mStartTime.getText().toString().trim();
        String endTime = mEndTime.getText().toString().trim();
        String address = mAddress.getText().toString().trim();
        String content = mContent.getText().toString().trim();
        String summary = mSummary.getText().toString().trim();
        String remarks = mRemarks.getText().toString().trim();
        // Only the picked client, the objective and the receiver are required; the dates, address,
        // content, summary and remarks may be sent empty.
        if(TextUtils.isEmpty(client_datum_id) || TextUtils.isEmpty(objective) || TextUtils.isEmpty(receiver)){
            Utils.shortToast(this , getString(R.string.cant_be_null));
        }else{
            // The dates are sent exactly as displayed, which is either the date-only default or
            // the full picker format.
            NetworkService.getInstance().addVisit(Constants.USER_ID, client_datum_id, objective,
                    receiver, startTime, endTime, address, content, summary, remarks, Constants.CORPORATION_ID,
                    new NetworkService.OnHttpResponseListener<BaseResponse>() {
                        @Override
                        public void onSuccess(final BaseResponse response) {
                            AddVisitClientActivity.this.runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    if(response.getStat() == 0){
                                        // Same result contract as deleteVisit, so the caller
                                        // refreshes either way.
                                        setResult(RESULT_OK);
                                        finish();
                                    }else{
                                        Utils.shortToast(AddVisitClientActivity.this , response.getMsg());
                                    }
                                }
                            });

                        }

                        @Override
                        public void onFailure(Exception error, String msg) {
                            AddVisitClientActivity.this.runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    Utils.shortToast(AddVisitClientActivity.this, getString(R.string.network_isnot_available));
                                }
                            });
                        }
                    });
        }
    }

    /**
     * A new callback is built on each call and set on the shared dialog, so the result goes to
     * whichever field was tapped last.
     */
    public void showDateDialog(final boolean isStart){
        DateDialog.Callback timeCallback = new DateDialog.Callback(){
            @Override
            public void onDateCallback(long timeStamp)
            {
                StringBuilder timeBuilder = new StringBuilder();
                // The callback's value is in seconds and format expects milliseconds, so 1 second
                // becomes 1000; the product is a long, so no int overflow occurs.
                timeBuilder.append(simpleDateFormat.format(timeStamp * 1000));
                if(isStart){
                    mStartTime.setText(timeBuilder);
                }else{
                 mEndTime.setText(timeBuilder);
                }

            }
        };
        // The first call builds the dialog with the callback; later calls only swap the callback
        // in.
        if (dateDialog == null) {
            dateDialog = new DateDialog(AddVisitClientActivity.this, timeCallback);
        } else {
            dateDialog.setCallback(timeCallback);
        }
        dateDialog.show();
    }

    /**
     * Lists the fetched companies in a bottom dialog; the adapter and the click handler share
     * infoList, so the clicked position i indexes it directly.
     */
    private void showClientDialog(final List<ClientInfoResponse.ClientInfo> infoList) {
        final Dialog mDialog = CommonDialog.BottomDialog(this, R.layout.dialog_job_editor, true);
        mDialog.show();
        ListView mListView = (ListView) mDialog.findViewById(R.id.listView);
        mListView.setAdapter(new ClientInfoAdapter(this,0 ,infoList));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                mCompanyName.setText(infoList.get(i).getCLIENT_NAME());
                // This id, not the displayed name, is what saveVisit checks and sends.
                client_datum_id = infoList.get(i).getCLIENT_DATUM_ID();
                // The dialog closes right after a pick, so each tap on the company field opens a
                // new dialog.
                mDialog.dismiss();
            }
        });
    }

    /**
     * Same pattern as showClientDialog, for opportunities.
     */
    private void showOpporDialog(final List<OpportunityResponse.Opportunity> opportunityList) {
        final Dialog mDialog = CommonDialog.BottomDialog(this, R.layout.dialog_job_editor, true);
        mDialog.show();
        ListView mListView = (ListView) mDialog.findViewById(R.id.listView);
        mListView.setAdapter(new VisitOpportunityAdapter(this,0 ,opportunityList));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // The displayed opportunity name is what saveVisit sends as the objective.
                mObjective.setText(opportunityList.get(i).getBIZ_CHANCE_NAME());
                biz_chance_id = opportunityList.get(i).getBIZ_CHANCE_ID();
                mDialog.dismiss();
            }
        });
    }
}
