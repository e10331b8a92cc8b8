/*
 * Shows the visit records for one client as a list, loaded from the network when the screen is
 * created. init reads the "sth_id" and "userId" extras from the inherited intent and passes them,
 * with Constants.CORPORATION_ID, to getClientVisit. Both callbacks move to the UI thread before
 * touching any view. When stat is 0 the list gets an adapter, and tapping an item opens
 * AddVisitClientActivity in "check" mode for that record; any other stat, or a failure, shows a
 * toast.
 */
package com.galdelio.eight.module.manage.activity;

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
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.ClientInfoVisitResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.module.manage.adapter.ClientInfoVisitAdapter;

import java.util.List;

public class ClientInfoVisitActivity extends BaseBlueActivity{

    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.listView)
    ListView mListView;

    /**
     * client_datum_id holds the "sth_id" extra and mUserId holds the "userId" extra. Either is
     * null if its extra is absent, and both are passed to the request as they are.
     */
    private String client_datum_id,mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_info);
        // Binding must come after setContentView so that the ids resolve, and before init, which
        // writes to mCenter.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        client_datum_id = intent.getStringExtra("sth_id");
        mUserId = intent.getStringExtra("userId");
        mCenter.setText(getString(R.string.visiting_record));
        getVisitInfo();
    }

    private void getVisitInfo() {
        NetworkService.getInstance().getClientVisit(mUserId,Constants.CORPORATION_ID,client_datum_id, new NetworkService.OnHttpResponseListener<ClientInfoVisitResponse>() {
            @Override
            public void onSuccess(final ClientInfoVisitResponse response) {
                // The network callbacks may arrive off the main thread, and views may be touched
                // only from the UI thread.
                ClientInfoVisitActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.getStat()==0){
                            // visitList is final so the item listener can capture it. The listener
                            // indexes it by position, which matches the adapter's rows.
                            final List<ClientInfoVisitResponse.ClientInfoVisit> visitList = response.getKey();
                            mListView.setAdapter(new ClientInfoVisitAdapter(ClientInfoVisitActivity.this,0,visitList));
                            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Sends the visit's own CLIENT_VISIT_ID under "sth_id", the
                                    // same extra key this screen reads, together with that
                                    // record's USER_ID.
                                    startActivity(new Intent(ClientInfoVisitActivity.this,AddVisitClientActivity.class)
                                            .putExtra("sign","check").putExtra("sth_id",visitList.get(position).getCLIENT_VISIT_ID())
                                    .putExtra("userId",visitList.get(position).getUSER_ID()));
                                }
                            });
                        }else {
                            Utils.shortToast(ClientInfoVisitActivity.this,response.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                ClientInfoVisitActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.shortToast(ClientInfoVisitActivity.this,getString(R.string.network_isnot_available));

                    }
                });
            }
        });
    }

    @OnClick({R.id.iv_left})
    public void onClickView(View view){
        // Only the back arrow is handled, and it closes the screen.
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
