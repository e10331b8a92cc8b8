/*
 * Shows a fixed two-level menu of team performance comparisons and opens OverviewTableActivity for
 * the chosen item. init builds three group titles and a child list for each, stores the lists in
 * TYPES keyed by group title, and hands both to an ExpandableListAdapter. A child click looks the
 * label up again through the same keys and passes it, with the current user's id, to the next
 * screen.
 */
package com.galdelio.eight.module.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.main.adapter.ExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 团队业绩
 */
public class TeamPerformanceActivity extends BaseBlueActivity {
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.expandable_listView)
    ExpandableListView mExListView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opportunity_manage);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        mCenter.setText(getString(R.string.team_performance));
        // The order in this list is the order shown, and groupPosition indexes into it.
        ArrayList<String> type_name = new ArrayList<>();
        type_name.add("新增数据对比");
        type_name.add("延期数据对比");
        type_name.add("失败数据对比");

        List<String> newData = new ArrayList<String>();
        newData.add("新增待开发数据对比");
        newData.add("新增有意向数据对比");
        newData.add("新增已签单数据对比");
        newData.add("新增已收款数据对比");

        List<String> delayData = new ArrayList<String>();
        delayData.add("待开发延期数据对比");
        delayData.add("有意向延期数据对比");
        delayData.add("已签单延期数据对比");

        List<String> failData = new ArrayList<String>();
        failData.add("待开发失败数据对比");
        failData.add("有意向失败数据对比");
        failData.add("已签单失败数据对比");

        // Keys are the group titles, so each title must be distinct, or a later group would
        // replace an earlier group's children.
        TYPES.put(type_name.get(0), newData);
        TYPES.put(type_name.get(1), delayData);
        TYPES.put(type_name.get(2), failData);

        mExListView.setAdapter(new ExpandableListAdapter(TeamPerformanceActivity.this, type_name, TYPES));
        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The sign extra is the child text itself. For example, group 0, child 3 sends the
                // fourth new-data label, "新增已收款数据对比".
                startActivity(new Intent(TeamPerformanceActivity.this, OverviewTableActivity.class)
                        .putExtra("sign", TYPES.get(type_name.get(groupPosition)).get(childPosition))
                        .putExtra("userId",Constants.USER_ID));
                // Returning false reports the click as not handled.
                return false;
            }
        });
    }

    /**
     * Declared after init but initialized with the instance, so it is already non-null when
     * onCreate calls init.
     */
    HashMap<String, List<String>> TYPES = new HashMap<String, List<String>>();

    @OnClick(R.id.iv_left)
    public void iv_left() {
        finish();
    }
}
