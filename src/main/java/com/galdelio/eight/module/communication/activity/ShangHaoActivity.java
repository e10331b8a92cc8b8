/*
 * Shows a list of trade names with region and industry filter rows. Tapping a list row opens
 * ShangHaoDetailActivity. Tapping a filter row opens ReginaActivity or IndustryActivity for a
 * result. The picked text comes back through onActivityResult and goes into the matching label,
 * which is told apart by the request code each launch used.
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

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.module.communication.adapter.ShangHuiAdapter;

/**
 * 企业商号
 */
public class ShangHaoActivity extends BaseBlueActivity {

    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_region)
    TextView mRegion;
    @BindView(R.id.tv_industry)
    TextView mIndustry;
    /**
     * The values 1 and 11 only need to differ from each other, since onActivityResult compares
     * against them to decide which label receives the returned text.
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
        mCenter.setText("商号");
        // The row click ignores its position, so every row opens the same detail screen with no
        // extras.
        mListView.setAdapter(new ShangHuiAdapter(ShangHaoActivity.this));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(ShangHaoActivity.this,ShangHaoDetailActivity.class));
            }
        });
    }

    @OnClick({R.id.iv_left,R.id.rl_region,R.id.rl_industry})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_region:
                // ReginaActivity puts its pick under "arrayList", which is read back in
                // onActivityResult.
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
        // Only RESULT_OK is handled. A picker left with back returns RESULT_CANCELED and the
        // labels keep their current text, so data is only read when a pick was made.
        if( resultCode==RESULT_OK){
            if(industryRequestCode==requestCode){
                // The extra names "stringList" and "arrayList" must match the keys each picker
                // sets. A missing key makes getStringExtra return null, which clears the label.
                mIndustry.setText(data.getStringExtra("stringList"));
            }else if(regionRequestCode==requestCode){
                mRegion.setText(data.getStringExtra("arrayList"));
            }
        }
    }
}
