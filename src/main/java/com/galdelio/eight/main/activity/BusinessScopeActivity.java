/*
 * Lets the user pick an industry from a two-level list of parent and child industries, and returns
 * the chosen child's name and id to the calling activity. If both cached JSON files can be read,
 * they are parsed with Gson. Otherwise the parent groups are requested first, and the children are
 * requested only after that succeeds. setData must always run before setChildData, because the
 * child grouping iterates the parent lists that setData fills. Child and Child_ID are keyed by
 * parent name and hold matching name and id lists, which the child click handler reads by
 * position.
 */
package com.galdelio.eight.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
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
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BusinessScopeChildResponse;
import com.galdelio.eight.common.response.BusinessScopeResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.main.adapter.ExpandableListAdapter;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BusinessScopeActivity extends BaseBlueActivity {

    @BindView(R.id.tv_center)
    TextView        mCenter;
    @BindView(R.id.expandable_listView)
    ExpandableListView    mEXListView;
    @BindView(R.id.progressBar)
    ProgressBar     progressBar;

    @BindString(R.string.plz_choice)
    String        mChoice;
    @BindString(R.string.industry)
    String        mIndustry;

    /**
     * Parallel lists: index i of each describes the same parent industry, in server order.
     */
    private ArrayList<String> P_VOCATION_NAME, P_VOCATION_ID;
    private ExpandableListAdapter myAdapter;
    /**
     * Both maps are keyed by parent name, and their lists line up index by index. If two parents
     * share a name, the later one's children overwrite the earlier one's.
     */
    HashMap<String, List<String>> Child = new HashMap<>();
    HashMap<String, List<String>> Child_ID = new HashMap<>();
    private JsonReader reader;
    private Gson gson;
    /**
     * File names passed to Utils.readFile for the cached group and child JSON.
     */
    private String fileNameGroup = "BUSINESS_GROUP_JSON.txt";
    private String fileNameChild = "BUSINESS_CHILD_JSON.txt";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_scope);
        ButterKnife.bind(this);
        // Created before the cache branch below, which needs it to parse the files.
        gson = new Gson();

        // Registers the child click listener before any data or adapter is set.
        init();

        // Use the locally saved JSON when available, otherwise load from the server
        String readFileChild = Utils.readFile(fileNameChild);
        String readFileGroup = Utils.readFile(fileNameGroup);
        // Both files must be readable; if either is missing, the whole list comes from the
        // network.
        if (readFileChild != null && readFileGroup != null) {
            reader = new JsonReader(new StringReader(readFileGroup));
            reader.setLenient(true);

            BusinessScopeResponse groupResponse = gson.fromJson(readFileGroup, BusinessScopeResponse.class);
            BusinessScopeChildResponse childResponse = gson.fromJson(readFileChild, BusinessScopeChildResponse.class);

            // Order matters: setChildData loops over P_VOCATION_ID, which setData has just filled.
            setData(groupResponse);
            setChildData(childResponse);
        } else getGroupInfo();

    }

    @OnClick(R.id.iv_left)
    public void iv_left() {
        finish();
    }

    @Override
    public void init() {
        mCenter.setText(mChoice + mIndustry);
        mEXListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Finds the parent name for groupPosition, then takes the child name at
                // childPosition from that parent's list; the id comes from the matching index in
                // Child_ID.
                String INDUSRTRY = Child.get(P_VOCATION_NAME.get(groupPosition)).get(childPosition);
                String INDUSRTRY_ID = Child_ID.get(P_VOCATION_NAME.get(groupPosition)).get(childPosition);

                Intent intent = new Intent();
                intent.putExtra("INDUSRTRY", INDUSRTRY);
                intent.putExtra("INDUSRTRY_ID", INDUSRTRY_ID);
                // Callers must read the result under the keys exactly as spelled here, "INDUSRTRY"
                // and "INDUSRTRY_ID".
                setResult(RESULT_OK, intent);
                finish();
                return false;
            }
        });
    }

    private void getGroupInfo() {
        // On the success path this is hidden only in getChildInfo, after both requests have
        // returned.
        progressBar.setVisibility(View.VISIBLE);

        NetworkService.getInstance().businessScopeGroup(new NetworkService.OnHttpResponseListener<BusinessScopeResponse>() {
            @Override
            public void onSuccess(final BusinessScopeResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.getStat() == 0) {
                            setData(response);
                            // The child request is chained here so that it starts only once the
                            // parent lists exist.
                            getChildInfo();
                        } else Utils.shortToast(BusinessScopeActivity.this, response.getMsg());
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.shortToast(BusinessScopeActivity.this, getString(R.string.network_isnot_available));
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
                        progressBar.setVisibility(View.GONE);
                        if (response.getStat() == 0) {
                            setChildData(response);
                        } else {
                            Utils.shortToast(BusinessScopeActivity.this, response.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.shortToast(BusinessScopeActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    // Groups the child industries under their parent industry name
    private void setChildData(BusinessScopeChildResponse response) {
        // Collects children by comparing each child's parent id with every parent id. For example,
        // parents with ids [1, 2] and children whose parent ids are 1, 2, 1 give the first parent
        // the first and third children.
        for (int j = 0; j < P_VOCATION_ID.size(); j++) {
            ArrayList<String> VOCATION_NAME = new ArrayList<>();
            ArrayList<String> VOCATION_ID = new ArrayList<>();

            for (int i = 0; i < response.getKey().size(); i++) {
                if (P_VOCATION_ID.get(j).equals(response.getKey().get(i).getP_VOCATION_ID())) {
                    VOCATION_NAME.add(response.getKey().get(i).getVOCATION_NAME());
                    VOCATION_ID.add(response.getKey().get(i).getVOCATION_ID());
                }
            }

            // A parent with no matching children still gets an entry, holding an empty list.
            Child.put(P_VOCATION_NAME.get(j), VOCATION_NAME);
            Child_ID.put(P_VOCATION_NAME.get(j), VOCATION_ID);
        }

        // A new adapter is built and set on every call, showing parent names with their child name
        // lists.
        myAdapter = new ExpandableListAdapter(BusinessScopeActivity.this, P_VOCATION_NAME, Child);
        mEXListView.setAdapter(myAdapter);
    }

    private void setData(BusinessScopeResponse response) {
        // Fresh lists replace any earlier ones, so a second call does not append duplicates.
        P_VOCATION_NAME = new ArrayList<>();
        P_VOCATION_ID = new ArrayList<>();
        for (int i = 0; i < response.getKey().size(); i++) {
            P_VOCATION_NAME.add(response.getKey().get(i).getP_VOCATION_NAME());
            P_VOCATION_ID.add(response.getKey().get(i).getP_VOCATION_ID());
        }
    }
}
