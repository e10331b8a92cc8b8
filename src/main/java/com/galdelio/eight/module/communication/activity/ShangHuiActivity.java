/*
 * Shows the ShangHui list with region and industry filter rows. Each filter row opens
 * ReginaActivity or IndustryActivity for a result, and the returned text is written into the
 * matching label, which is chosen by request code. List rows get no click handler here, although
 * the screen uses the same activity_shanghui layout as ShangHaoActivity.
 */
package com.galdelio.eight.module.communication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.module.communication.adapter.ShangHuiAdapter;

/**
 * 企业商会
 */
public class ShangHuiActivity extends BaseBlueActivity {

    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_region)
    TextView mRegion;
    @BindView(R.id.tv_industry)
    TextView mIndustry;
    /**
     * The codes 1 and 11 only need to differ from each other. onActivityResult compares against
     * them to route the returned text.
     */
    private int industryRequestCode=1;
    private int regionRequestCode=11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shanghui);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        mCenter.setText("商会");
        mRegion=(TextView)findViewById(R.id.tv_region);
        mIndustry=(TextView)findViewById(R.id.tv_industry);
        // The adapter is built from the context alone, so the list content does not depend on the
        // region or industry labels.
        mListView.setAdapter(new ShangHuiAdapter(ShangHuiActivity.this));
    }

    @OnClick({R.id.iv_left,R.id.rl_region,R.id.rl_industry})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_region:
                startActivityForResult(new Intent(this,ReginaActivity.class),regionRequestCode);
                break;
            case R.id.rl_industry:
                startActivityForResult(new Intent(this,IndustryActivity.class),industryRequestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data is read only on RESULT_OK. A picker closed with back leaves both labels as they
        // were.
        if( resultCode==RESULT_OK){
            if(industryRequestCode==requestCode){
                // The keys "stringList" and "arrayList" must match what each picker puts.
                // ReginaActivity returns its pick under "arrayList".
                mIndustry.setText(data.getStringExtra("stringList"));
            }else if(regionRequestCode==requestCode){
                mRegion.setText(data.getStringExtra("arrayList"));
            }
        }
    }
}
