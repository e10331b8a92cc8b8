/*
 * Lets the user pick an industry from a two-level list and returns the chosen name to the caller.
 * setData reads cached group and child JSON through Utils.readFile. When both files read back, it
 * groups child names under their parent id in Child, fills the left list with groups and fills the
 * right list with the first group's children. When either file is missing, it calls getGroupInfo;
 * a zero stat there leads to getChildInfo, and a zero stat there runs setData again. The
 * stringList field carries the selected group's children between the two click listeners.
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

import com.google.gson.Gson;
import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BusinessScopeChildResponse;
import com.galdelio.eight.common.response.BusinessScopeResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.module.communication.adapter.IndustryAdapter;
import com.galdelio.eight.module.communication.adapter.IndustryChildAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndustryActivity extends BaseBlueActivity {

    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.listView2)
    ListView mListView2;
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private IndustryAdapter industryAdapter;
    private IndustryChildAdapter childAdapter;
    /**
     * Maps each parent id to its child names, kept in the order they appear in the child response;
     * only setData fills it.
     */
    HashMap<String, List<String>> Child = new HashMap<>();
    /**
     * Parent ids in group-list order, so a row position in the left list indexes this list
     * directly.
     */
    private ArrayList<String> P_VOCATION_ID;
    /**
     * Children of the selected group. The right list's adapter shows this list and its click
     * handler reads from it, so both must point at the same list.
     */
    private List<String> stringList;
    private Gson gson;
    /**
     * Cache file names read by setData; a null read of either one sends the screen down the
     * network path.
     */
    private String fileNameGroup = "BUSINESS_GROUP_JSON.txt";
    private String fileNameChild = "BUSINESS_CHILD_JSON.txt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        mCenter.setText("行业");
        setData();
    }

    private void setData() {
        String readChild = Utils.readFile(fileNameChild);
        String readGroup = Utils.readFile(fileNameGroup);
        gson = new Gson();
        // Both files must read back non-null before the lists are built. If either one is missing,
        // both are fetched from the server.
        if (readChild == null || readGroup == null) {
            getGroupInfo();
        } else {
            final BusinessScopeResponse groupResponse = gson.fromJson(readGroup, BusinessScopeResponse.class);
            final BusinessScopeChildResponse childResponse = gson.fromJson(readChild, BusinessScopeChildResponse.class);
            P_VOCATION_ID = new ArrayList<>();
            for (int i = 0; i < groupResponse.getKey().size(); i++) {
                P_VOCATION_ID.add(groupResponse.getKey().get(i).getP_VOCATION_ID());
            }
            // For each parent, scans every child and keeps those whose parent id matches. For
            // example, groups A and B with children (x,A), (y,B), (z,A) give Child = {A:[x,z],
            // B:[y]}. A group with no children maps to an empty list.
            for (int i = 0; i < P_VOCATION_ID.size(); i++) {
                ArrayList<String> name = new ArrayList<>();
                ArrayList<String> id = new ArrayList<>();
                for (int j = 0; j < childResponse.getKey().size(); j++) {
                    if (P_VOCATION_ID.get(i).equals(childResponse.getKey().get(j).getP_VOCATION_ID())) {
                        name.add(childResponse.getKey().get(j).getVOCATION_NAME());
                        id.add(childResponse.getKey().get(j).getVOCATION_ID());
                    }
                }
                Child.put(P_VOCATION_ID.get(i), name);
            }
            industryAdapter = new IndustryAdapter(this, 0, groupResponse.getKey());
            mListView.setAdapter(industryAdapter);
            // Shows the first group's children at start, so the group list must hold at least one
            // entry here.
            stringList = Child.get(P_VOCATION_ID.get(0));
            childAdapter = new IndustryChildAdapter(this, 1, stringList);
            mListView2.setAdapter(childAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // Highlights the tapped group, points stringList at that group's children and
                    // sets a new child adapter instead of refreshing the old one.
                    industryAdapter.changeSelected(position);
                    stringList = Child.get(P_VOCATION_ID.get(position));
                    childAdapter = new IndustryChildAdapter(IndustryActivity.this, 1, stringList);
                    mListView2.setAdapter(childAdapter);
                }
            });
            mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Returns the tapped child name under the extra key "stringList" with
                    // RESULT_OK, then closes the screen.
                    Intent intent = new Intent();
                    intent.putExtra("stringList", stringList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    private void getGroupInfo() {
        // Hidden again when the child request answers, in getChildInfo, or when this one fails.
        progressBar.setVisibility(View.VISIBLE);
        // Only the stat of the group response is checked. Its contents are not used here, because
        // the lists are built later by setData from the cached files.
        NetworkService.getInstance().businessScopeGroup(new NetworkService.OnHttpResponseListener<BusinessScopeResponse>() {
            @Override
            public void onSuccess(final BusinessScopeResponse response) {
                // Posted with runOnUiThread because the callback touches views and shows toasts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.getStat() == 0) {
                            getChildInfo();
                        } else {
                            progressBar.setVisibility(View.GONE);
                            Utils.shortToast(IndustryActivity.this, response.getMsg());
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
                        Utils.shortToast(IndustryActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });

    }

    private void getChildInfo() {
        NetworkService.getInstance().businessScopeChild(new NetworkService.OnHttpResponseListener<BusinessScopeChildResponse>() {
            @Override
            public void onSuccess(final BusinessScopeChildResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The progress bar shown in getGroupInfo is hidden here on every outcome
                        // of the child request.
                        progressBar.setVisibility(View.GONE);
                        if (response.getStat() == 0) {
                            // A zero stat re-enters setData, which reads the two files again and
                            // builds the lists only if both now read back.
                            setData();
                        } else {
                            Utils.shortToast(IndustryActivity.this, response.getMsg());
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
                        Utils.shortToast(IndustryActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    @OnClick({R.id.iv_left})
    public void onClickView(View view) {
        // Only the left toolbar icon is bound; it closes the screen without setting a result.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
