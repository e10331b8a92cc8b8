/*
 * Shows a two-level region picker built from a cached JSON file. Rows are parsed into distinct
 * first-level names, each mapped to its list of second-level names. The left list shows
 * first-level names and the right list shows the children of the one tapped. Choosing a child
 * hands it back to the caller as the "arrayList" extra with RESULT_OK and closes the screen. When
 * the file cannot be read, the region request goes to NetworkService and setData runs again after
 * a successful reply.
 */
package com.galdelio.eight.module.communication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.ReginaResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.module.communication.adapter.IndustryChildAdapter;
import com.galdelio.eight.module.communication.adapter.ReginaAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 地区
 */
public class ReginaActivity extends BaseBlueActivity {

    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.listView2)
    ListView mListView2;
    @BindView(R.id.tv_center)
    TextView mCenter;
    /**
     * The cached region JSON is read through Utils.readFile. A null read is what sends setData
     * down the network branch.
     */
    private String fileName="REGINA_JSON.txt";
    private Gson gson;
    /**
     * Holds the child names currently shown in mListView2. The right-hand click handler indexes
     * into this field, so it must be replaced together with childAdapter whenever the left
     * selection changes.
     */
    private ArrayList<String> arrayList;
    private IndustryChildAdapter childAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regina);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        mCenter.setText("地区");
        mListView=(ListView)findViewById(R.id.listView);
        mListView2=(ListView)findViewById(R.id.listView2);
        setData();
    }

    @OnClick({R.id.iv_left})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * 获取地区
     */
    private void getRegina(){
            // Both callbacks go through runOnUiThread before touching views or showing toasts, so
            // that work happens on the main thread whatever thread delivers the reply.
            NetworkService.getInstance().getRegina(new NetworkService.OnHttpResponseListener<ReginaResponse>() {
                @Override
                public void onSuccess(final ReginaResponse response) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A stat of 0 counts as success. The response object itself is not
                            // used; setData re-reads the file instead. Any other stat shows the
                            // server's own message.
                            if(response.getStat()==0){
                                setData();
                            }else{
                                Utils.shortToast(ReginaActivity.this,response.getMsg());
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Exception error, String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A transport failure shows the generic network-unavailable toast and
                            // leaves both lists without adapters.
                            Utils.shortToast(ReginaActivity.this,getString(R.string.network_isnot_available));
                        }
                    });
                }
            });
    }

    private void setData() {
        String regina= Utils.readFile(fileName);
        if(regina!=null){
            gson=new Gson();
            // The whole file is parsed into one ReginaResponse, and getKey yields one entry per
            // region row, each carrying a first-level and a second-level name.
            final ReginaResponse reginaResponse=gson.fromJson(regina,ReginaResponse.class);
            List<ReginaResponse.Regina> reginaList=reginaResponse.getKey();
            if(reginaList.size()>0){
                HashMap<String,ArrayList<String>> listHashMap=new HashMap<String,ArrayList<String>>();
                ArrayList<String> name1=new ArrayList<String>();
                // Collects the first-level name of every row, duplicates included, so repeated
                // parents appear once per child here.
                for (int i=0;i<reginaList.size();i++){
                    name1.add(reginaList.get(i).getDQ_NAME1());
                }

                // 利用set的不可重复性将相同元素自动删除
                HashSet set = new HashSet();
                for (String element : name1) {
                    set.add(element);
                }

                //将set添加到NameList中
                final List NameList = new ArrayList();
                // The parent order comes from HashSet iteration, not from the file, so index 0
                // below is whichever name the set yields first.
                NameList.addAll(set);

                // For each distinct parent, every row is scanned and the matching second-level
                // names are gathered. For example, rows (A,a1), (B,b1), (A,a2) give A→[a1,a2] and
                // B→[b1], which costs parents times rows comparisons.
                for (int j=0;j<NameList.size();j++){
                    ArrayList<String> name2=new ArrayList<String>();
                    for (int i=0;i<reginaList.size();i++){
                        if(NameList.get(j).toString().equals(reginaList.get(i).getDQ_NAME1())){
                            name2.add(reginaList.get(i).getDQ_NAME2());
                        }
                    }
                    listHashMap.put(NameList.get(j).toString(),name2);
                }
                final ReginaAdapter reginaAdapter=new ReginaAdapter(ReginaActivity.this,0,NameList);
                mListView.setAdapter(reginaAdapter);
                // The right list starts with the children of the first parent. Because reginaList
                // is non-empty, NameList has at least one entry and get(0) is in range.
                arrayList=listHashMap.get(NameList.get(0));
                childAdapter=new IndustryChildAdapter(ReginaActivity.this,1,arrayList);
                mListView2.setAdapter(childAdapter);
                final HashMap<String, ArrayList<String>> finalListHashMap = listHashMap;
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped position goes to the left adapter, and then the right list is
                        // rebuilt from that parent's map entry. arrayList is reassigned here so
                        // the right-hand handler reads the same list that is now shown.
                        reginaAdapter.changeSelected(position);
                        arrayList=finalListHashMap.get(NameList.get(position));
                        childAdapter=new IndustryChildAdapter(ReginaActivity.this,1,arrayList);
                        mListView2.setAdapter(childAdapter);
                    }
                });

                mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent();
                        // The chosen child name is returned under the key "arrayList" even though
                        // it is a single String. ShangHaoActivity and ShangHuiActivity read it
                        // back with getStringExtra under that key.
                        intent.putExtra("arrayList", arrayList.get(position));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

            }else{
                // A file that parses to zero rows shows the no-data toast, and neither list gets
                // an adapter or click handler.
                Utils.shortToast(this,getString(R.string.no_data));
            }
        }else{
            getRegina();
        }
    }


}
