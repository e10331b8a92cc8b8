/*
 * Searches for a person by the text typed into the search box and lists the matches. Each text
 * change trims the box into info and shows or hides the clear icon and a "search for" row. Tapping
 * that row sends info with Constants.USER_ID to NetworkService.searchByPhone. The response
 * callbacks switch back to the UI thread, hide the progress bar, and then fill the list or show a
 * toast. searchNameAndPhone works the same way but uses contactsUpdate and a different adapter.
 */
package com.galdelio.eight.module.communication.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.AddByContactResponse;
import com.galdelio.eight.common.response.SearchFriendResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.module.communication.adapter.AddByContactAdapter;
import com.galdelio.eight.module.communication.adapter.AddBySearchAdapter;

import java.util.List;

/**
 * 通过手机号搜索添加联系人
 */

public class AddFriendBySearchActivity extends BaseBlueActivity implements TextWatcher {

    /**
     * Search input; init registers this activity as its TextWatcher, so every edit runs
     * onTextChanged.
     */
    @BindView(R.id.et_search_friend)
    EditText mSearchFriend;
    @BindView(R.id.iv_edittext_clear)
    ImageView mClear;
    /**
     * Tappable "search for" row; shown only while the trimmed input is non-empty and hidden again
     * once a search returns stat 0.
     */
    @BindView(R.id.ll_search)
    LinearLayout mLLSearch;
    /**
     * Echoes the trimmed query inside the search row so the user sees what will be sent.
     */
    @BindView(R.id.tv_search_info)
    TextView mSearchInfo;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindString(R.string.no_data)
    String noData;

    /**
     * Last trimmed query, written by both onTextChanged and the search-row click; the search
     * methods take it as a parameter rather than reading the field.
     */
    private String info;

    /**
     * ButterKnife.bind must run after setContentView and before init, because init uses the bound
     * mSearchFriend.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_by_search);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Focuses the box with the keyboard up, then starts watching its text.
     */
    @Override
    public void init() {
        //获取焦点弹出软键盘
        showSoftInput(mSearchFriend);
        mSearchFriend.addTextChangedListener(this);
    }

    /**
     * One handler for the search row, the clear icon and the back arrow, told apart by view id.
     */
    @OnClick({R.id.ll_search, R.id.iv_edittext_clear, R.id.iv_left})
    public void onClickView(View view) {
        switch (view.getId()){
            case R.id.ll_search://搜索确定
                // Reread and trimmed here rather than trusting the field, so the query sent always
                // matches the box at tap time.
                info = mSearchFriend.getText().toString().trim();
                searchIdAndPhone(info);
                break;

            case R.id.iv_edittext_clear://清除搜索内容
                // Setting empty text fires onTextChanged, which hides the clear icon and the
                // search row.
                mSearchFriend.setText("");
                break;

            case R.id.iv_left://返回
                finish();
                break;
        }
    }

    /**
     * 通过手机号、人员id搜索人员信息
     * @param info
     */
    private void searchIdAndPhone(String info) {
        // The progress bar is hidden again in both callbacks.
        progressBar.setVisibility(View.VISIBLE);
        // The query and the current user id go to the phone/id search; the listener below receives
        // the parsed SearchFriendResponse.
        NetworkService.getInstance().searchByPhone(info, Constants.USER_ID,
                new NetworkService.OnHttpResponseListener<SearchFriendResponse>() {
                    @Override
                    public void onSuccess(final SearchFriendResponse response) {
                        // The listener may be called off the main thread, and views must only be
                        // touched on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                // Stat 0 is handled as success; any other value shows the server's
                                // msg and leaves the list as it was.
                                if (response.getStat() == 0) {
                                    List<SearchFriendResponse.SearchFriend> list = response.getKey();
                                    // An empty result gives a "no data" toast and hides both the
                                    // list and the search row.
                                    if (list.size() > 0 ){
                                        mListView.setVisibility(View.VISIBLE);
                                        mListView.setAdapter(new AddBySearchAdapter(AddFriendBySearchActivity.this,
                                                0, list));
                                        // Hides the search row so only the results remain until
                                        // the text changes again.
                                        mLLSearch.setVisibility(View.GONE);
                                    } else {
                                        Utils.shortToast(AddFriendBySearchActivity.this,noData);
                                        mListView.setVisibility(View.GONE);
                                        mLLSearch.setVisibility(View.GONE);
                                    }
                                } else {
                                    Utils.shortToast(AddFriendBySearchActivity.this,response.getMsg());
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
                                // The exception and msg are not shown; every failure gets the same
                                // "network not available" toast.
                                Utils.shortToast(AddFriendBySearchActivity.this, getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });

    }

    /**
     * 通过名字或手机号码模糊查询
     * @param info
     */
    private void searchNameAndPhone(String info) {
        progressBar.setVisibility(View.VISIBLE);
        // Unlike searchByPhone, this call takes the user id first and the query second.
        NetworkService.getInstance().contactsUpdate(Constants.USER_ID, info,
                new NetworkService.OnHttpResponseListener<AddByContactResponse>() {
                    @Override
                    public void onSuccess(final AddByContactResponse response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                // Same stat/empty handling as searchIdAndPhone, but the rows are
                                // AddByContact items shown through AddByContactAdapter.
                                if (response.getStat() == 0){
                                    List<AddByContactResponse.AddByContact> list = response.getKey();
                                    if (list.size() > 0){
                                        mListView.setVisibility(View.VISIBLE);
                                        mListView.setAdapter(new AddByContactAdapter(AddFriendBySearchActivity.this, 0, list));
                                        mLLSearch.setVisibility(View.GONE);
                                    } else {
                                        Utils.shortToast(AddFriendBySearchActivity.this,noData);
                                        mListView.setVisibility(View.GONE);
                                        mLLSearch.setVisibility(View.GONE);
                                    }
                                } else {
                                    Utils.shortToast(AddFriendBySearchActivity.this,response.getMsg());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception error, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The progress bar is hidden here too, so a failed request never
                                // leaves it spinning.
                                progressBar.setVisibility(View.GONE);
                                Utils.shortToast(AddFriendBySearchActivity.this,
                                        getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    /**
     * Reads the whole box instead of charSequence and trims it, so "  " counts as empty while "
     * 138 " shows the row with "138".
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        info = mSearchFriend.getText().toString().trim();
        if (info.length() > 0){
            mClear.setVisibility(View.VISIBLE);
            mLLSearch.setVisibility(View.VISIBLE);
            mSearchInfo.setText(info);
        } else {
            mClear.setVisibility(View.GONE);
            mLLSearch.setVisibility(View.GONE);
        }
    }

    /**
     * No-op; all handling happens in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable editable) {

    }
}
