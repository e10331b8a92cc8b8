/*
 * Shows the colleagues of the current user's company as an A–Z list. init adds a footer for the
 * total count, links the sidebar and starts getColleagueContacts. That request passes
 * Constants.CORPORATION_ID and Constants.USER_ID. On stat 0 it gives each colleague an uppercase
 * first character from the pinyin of its name and sorts the list by that character. It then
 * numbers the rows and installs the adapter and a click handler that opens PersonalDetailsActivity
 * with the colleague's id.
 */
package com.galdelio.eight.module.communication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.util.HanziToPinyin;
import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.ColleagueResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.module.communication.adapter.ColleagueContactsAdapter;
import com.galdelio.eight.module.communication.hyphenate.EaseSidebar;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 人脉-企业同事
 */

public class ColleagueActivity extends BaseBlueActivity {

    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.sidebar)
    EaseSidebar mSidebar;
    @BindView(R.id.floating_header)
    TextView mFloatingHeader;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Footer text view; it is inflated in code, so ButterKnife does not bind it.
     */
    private TextView mTotal;

    @OnClick(R.id.iv_left)
    public void iv_left() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colleague);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {

        mCenter.setText("企业通讯录");
        // The footer is added with isSelectable false, so clicks on it are not passed to the item
        // listener.
        View mFooter = View.inflate(this, R.layout.view_contacts_footer, null);
        mTotal = (TextView) mFooter.findViewById(R.id.tv_contacts_total);
        mListView.addFooterView(mFooter, null, false);
        mSidebar.setListView(mListView);

        getColleagueContacts();
    }

    /**
     * 获取企业同事
     */
    private void getColleagueContacts() {
        progressBar.setVisibility(View.VISIBLE);
        // The request is scoped to the stored company and user ids; the callbacks run on a network
        // thread and post back with runOnUiThread.
        NetworkService.getInstance().getColleagueContacts(Constants.CORPORATION_ID, Constants.USER_ID,
                new NetworkService.OnHttpResponseListener<ColleagueResponse>() {
                    @Override
                    public void onSuccess(final ColleagueResponse response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                // A stat other than 0 only shows the server message; the sidebar
                                // stays hidden and no adapter is set.
                                if (response.getStat() == 0) {
                                    final List<ColleagueResponse.Colleague> list = response.getKey();
                                    for (ColleagueResponse.Colleague colleague : list){
                                        // Only the first character of the trimmed name is used,
                                        // "#" for a blank name. For example, "张三" gives "张".
                                        String name = (colleague.getUSER_NAME().trim() + "#").substring(0,1);
                                        // HanziToPinyin turns a Chinese character into pinyin,
                                        // which is cut to its first letter and uppercased, so "张"
                                        // gives "Z"; a blank name keeps "#".
                                        String firstChar = HanziToPinyin.getInstance().get(name).get(0).target.substring(0,1).toUpperCase();
                                        colleague.setFirstChar(firstChar);
                                    }
                                    // Sorts on the single letter only; Collections.sort is stable,
                                    // so same-letter colleagues keep the server's order, and "#"
                                    // sorts before "A".
                                    Collections.sort(list, new Comparator<ColleagueResponse.Colleague>() {
                                        @Override
                                        public int compare(ColleagueResponse.Colleague lhs, ColleagueResponse.Colleague rhs) {
                                            return lhs.getFirstChar().compareTo(rhs.getFirstChar());
                                        }
                                    });
                                    // headIndex records each colleague's position after sorting,
                                    // so it must run after the sort.
                                    for (int i = 0;i < list.size();i++) {
                                        list.get(i).setHeadIndex(i);
                                    }

                                    // The footer shows the count, for example 12 colleagues give
                                    // "12位企业联系人".
                                    mTotal.setText(list.size() + "位企业联系人");
                                    mListView.setAdapter(new ColleagueContactsAdapter(ColleagueActivity.this, 0, list));
                                    // The sidebar is made visible only after data has arrived.
                                    mSidebar.setVisibility(View.VISIBLE);
                                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            // The position indexes the sorted list, which is the
                                            // adapter's order; the "sign" extra tells the details
                                            // screen where it was opened from.
                                            startActivity(new Intent(ColleagueActivity.this,PersonalDetailsActivity.class).
                                                    putExtra("userId", list.get(i).getUSER_ID()).putExtra("sign","ColleagueActivity"));
                                        }
                                    });
                                } else {
                                    Utils.shortToast(ColleagueActivity.this, response.getMsg());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception error, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Every failure gives the same toast; the list and sidebar stay
                                // empty.
                                progressBar.setVisibility(View.GONE);
                                Utils.shortToast(ColleagueActivity.this,getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });

    }

}
