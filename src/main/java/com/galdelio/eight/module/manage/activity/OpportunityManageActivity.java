/*
 * Shows a user's business opportunities, grouped by status, in an ExpandableListView. init fills
 * the status ids and names, then sends four getOppor requests and one getFail request. Each
 * callback stores the returned names and ids under the group's name and calls initView, which
 * rebuilds the whole adapter, so groups appear in whatever order responses arrive. Tapping a child
 * opens OpportunityDetailActivity for that id. The add button opens it in add mode. When that
 * screen returns RESULT_OK, all five requests run again. Without a userId extra, the screen shows
 * the current user's opportunities and enables adding.
 */
package com.galdelio.eight.module.manage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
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
import com.galdelio.eight.common.response.OpportunityResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.main.adapter.ExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OpportunityManageActivity extends BaseBlueActivity {

    @BindView(R.id.tv_center)
    TextView mCenter;

    @BindView(R.id.iv_right)
    ImageView mRight;

    @BindDrawable(R.mipmap.add_friend)
    Drawable mAddFriend;

    @BindView(R.id.expandable_listView)
    ExpandableListView mEXListView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Maps a group name to its children's display names. TYPES_ID uses the same keys and holds the
     * matching ids in the same order, so one childPosition indexes both lists.
     */
    HashMap<String, List<String>> TYPES = new HashMap<>();
    HashMap<String, List<String>> TYPES_ID = new HashMap<>();
    private String sign;
    /**
     * type_id holds four ids and type_name five names. The fifth name, the failed group, has no id
     * and is loaded through getFail instead.
     */
    private ArrayList<String> type_name = new ArrayList<>(), type_id = new ArrayList<>();
    private String userid;
    /**
     * Used for both detail launches. onActivityResult reloads the lists only when this code comes
     * back.
     */
    private int REQUEST_CODE_OPPOR = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opportunity_manage);
        ButterKnife.bind(this);

        init();
    }

    @Override
    public void init() {
        progressBar.setVisibility(View.VISIBLE);
        userid = intent.getStringExtra("userId");
        mCenter.setText(getString(R.string.opportunity_management));
        mRight.setVisibility(View.GONE);
        mRight.setImageDrawable(mAddFriend);

        // Index i of type_id must match index i of type_name, because the two are read in pairs by
        // position further down.
        type_id.add(0, "100001");
        type_id.add(1, "100002");
        type_id.add(2, "100003");
        type_id.add(3, "100004");
        type_name.add(0, getString(R.string.develop));
        type_name.add(1, getString(R.string.intention));
        type_name.add(2, getString(R.string.signed));
        type_name.add(3, getString(R.string.payed));
        type_name.add(4, getString(R.string.fail));

        // A missing userId means the user is viewing their own list. sign becomes "show" and the
        // add button appears. A supplied userId gives "check", and the button stays hidden.
        if (userid == null) {
            userid = Constants.USER_ID;
            mRight.setVisibility(View.VISIBLE);
            sign = "show";
        } else
            sign = "check";

        // The five requests run independently. Responses can arrive in any order, and each one
        // updates the list on its own.
        getOppor(type_id.get(0), type_name.get(0), userid);
        getOppor(type_id.get(1), type_name.get(1), userid);
        getOppor(type_id.get(2), type_name.get(2), userid);
        getOppor(type_id.get(3), type_name.get(3), userid);
        getFail(type_name.get(4), userid);
    }

    private void initView() {
        // Nothing is shown until at least one group has loaded. After that, every call swaps in a
        // new adapter and listener built from the current maps.
        if (type_name.size() > 0 && TYPES.size() > 0) {
            mEXListView.setAdapter(new ExpandableListAdapter(this, type_name, TYPES));
            mEXListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                    // The tapped group's name is found by position in type_name, and that name
                    // selects the id list. For example, groupPosition 1 with childPosition 2 reads
                    // the third id stored under the intention group's name.
                    String BIZ_CHANCE_ID = TYPES_ID.get(type_name.get(groupPosition)).get(childPosition);
                    startActivityForResult(new Intent(OpportunityManageActivity.this, OpportunityDetailActivity.class)
                            .putExtra("sign", sign)
                            .putExtra("sth_id", BIZ_CHANCE_ID)
                            .putExtra("userId", userid), REQUEST_CODE_OPPOR);
                    // Returning false reports the click as not consumed, so the list view's
                    // default handling still runs.
                    return false;
                }
            });
        }


    }

    /**
     * The type_name parameter shadows the field and is final so the callback can use it as the map
     * key.
     */
    private void getOppor(String type_id, final String type_name, String user_id) {
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().getDevelop(user_id, type_id, Constants.CORPORATION_ID, new NetworkService.OnHttpResponseListener<OpportunityResponse>() {
            @Override
            public void onSuccess(final OpportunityResponse response) {
                // Views and maps are touched only inside runOnUiThread, so the shared maps are
                // written on the UI thread.
                OpportunityManageActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A stat of 0 counts as success. Any other value shows the server's msg,
                        // and in that branch the progress bar is left as it was.
                        if (response.getStat() == 0) {
                            List<OpportunityResponse.Opportunity> opportunityList = response.getKey();
                            ArrayList<String> child = new ArrayList<String>();
                            ArrayList<String> child_id = new ArrayList<>();
                            // An empty key list still stores the group, with two empty lists.
                            for (int i = 0; i < opportunityList.size(); i++) {
                                child.add(opportunityList.get(i).getBIZ_CHANCE_NAME());
                                child_id.add(opportunityList.get(i).getBIZ_CHANCE_ID());
                            }
                            // put replaces any earlier list under the same name, so a reload
                            // replaces the group's entries instead of appending to them.
                            TYPES.put(type_name, child);
                            TYPES_ID.put(type_name, child_id);
                            progressBar.setVisibility(View.GONE);
                            initView();
                        } else
                            Utils.shortToast(OpportunityManageActivity.this, response.getMsg());
                    }
                });
            }

            @Override
            public void onFailure(final Exception error, String msg) {
                OpportunityManageActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        Utils.shortToast(OpportunityManageActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    /**
     * Unlike getOppor, this hides the progress bar before checking stat. Like getOppor, it builds
     * the list again from the maps, so whichever group arrives last, the list shows every group.
     */
    private void getFail(final String type_name, String user_id) {
        progressBar.setVisibility(View.VISIBLE);
        // The failed group needs no type id. Its results go under the name passed in, which init
        // supplies as type_name.get(4).
        NetworkService.getInstance().getFail(user_id, Constants.CORPORATION_ID, new NetworkService.OnHttpResponseListener<OpportunityResponse>() {
            @Override
            public void onSuccess(final OpportunityResponse response) {
                OpportunityManageActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        if (response.getStat() == 0) {
                            List<OpportunityResponse.Opportunity> opportunityList = response.getKey();
                            ArrayList<String> child = new ArrayList<String>();
                            ArrayList<String> child_id = new ArrayList<>();
                            for (int i = 0; i < opportunityList.size(); i++) {
                                child.add(opportunityList.get(i).getBIZ_CHANCE_NAME());
                                child_id.add(opportunityList.get(i).getBIZ_CHANCE_ID());
                            }
                            TYPES.put(type_name, child);
                            TYPES_ID.put(type_name, child_id);
                            initView();
                        } else
                            Utils.shortToast(OpportunityManageActivity.this, response.getMsg());
                    }
                });
            }

            @Override
            public void onFailure(final Exception error, String msg) {
                OpportunityManageActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        Utils.shortToast(OpportunityManageActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onClickView(View view) {
        // Only the back view and the add view reach this handler.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // Add mode passes only the sign extra, with no opportunity id and no userId.
                startActivityForResult(new Intent(this, OpportunityDetailActivity.class)
                        .putExtra("sign", "add"), REQUEST_CODE_OPPOR);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful return from the detail screen refreshes all five groups. An edit can move
        // an opportunity between statuses, and each reply replaces its group's map entries.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_OPPOR) {
            getOppor(type_id.get(0), type_name.get(0), userid);
            getOppor(type_id.get(1), type_name.get(1), userid);
            getOppor(type_id.get(2), type_name.get(2), userid);
            getOppor(type_id.get(3), type_name.get(3), userid);
            getFail(type_name.get(4), userid);
        }
    }
}
