/*
 * Shows the user's collected business cards in a three-column grid, grouped under letter headers.
 * setData fetches the cards for Constants.USER_ID. It then gives each card an upper-case initial
 * and sorts the cards by it. It records where each initial first appears and hands the list and
 * that letter map to CardRecyclerViewAdapter. Tapping a card opens MyBusinessCardActivity for a
 * result, and a RESULT_OK answer runs setData again so the grid is rebuilt from fresh server data.
 * The views are only touched inside runOnUiThread, so the thread the network callbacks arrive on
 * does not matter.
 */
package com.galdelio.eight.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.util.HanziToPinyin;
import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.CollectionCardResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.main.adapter.CardRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BusinessCardActivity extends BaseBlueActivity {

    @BindView(R.id.tv_center)
    TextView        mCenter;
    @BindView(R.id.rl_search)
    RelativeLayout  mSearch;
    @BindView(R.id.recyclerView)
    RecyclerView    mRecyclerView;
    @BindView(R.id.ll_error)
    LinearLayout    llError;
    @BindView(R.id.progressBar)
    ProgressBar     progressBar;
    @BindView(R.id.tv_error)
    TextView        tvError;
    @BindView(R.id.tv_right)
    TextView        mRight;

    @BindString(R.string.business_card)
    String        mBusinessCard;
    @BindString(R.string.mine)
    String        mMine;

    /**
     * The server's list replaces this on every successful load. The item click handler reads from
     * this field by position, so it always sees the list that backs the current adapter.
     */
    private List<CollectionCardResponse.CollectionCard> cardList = new ArrayList<>();
    /**
     * Maps each initial to the index of its first card in the sorted list. It is cleared before
     * each rebuild so that letters from an earlier load do not keep stale positions.
     */
    private ArrayMap<String, Integer> letters = new ArrayMap<>();
    /**
     * Must match the case in onActivityResult; only results for this code trigger a reload.
     */
    private final int REQUEST_CODE = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_card);
        ButterKnife.bind(this);

        init();
    }

    @Override
    public void init() {
        mCenter.setText(mBusinessCard);
        // Concatenates the two bound strings into the right-hand button label.
        mRight.setText(mMine + mBusinessCard);
        setData();
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Opens MyBusinessCardActivity with no extras and not for a result, unlike the
                // card click, so returning from it never reloads the list.
                startActivity(new Intent(this, MyBusinessCardActivity.class));
                break;
            default:
                break;
        }
    }

    private void setData() {
        // Stays visible until one of the two callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().getCollectionCard(Constants.USER_ID, new NetworkService.OnHttpResponseListener<CollectionCardResponse>() {
            @Override
            public void onSuccess(final CollectionCardResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        // A stat of 0 means success. Any other value only shows the server
                        // message, and the grid keeps whatever it showed before.
                        if (response.getStat() == 0) {
                            cardList = response.getKey();
                            if (cardList.size() > 0) {
                                llError.setVisibility(View.GONE);
                                // Upper-case pinyin initial of each card name, used for grouping
                                for (CollectionCardResponse.CollectionCard card : cardList) {
                                    // Only the first character of the trimmed card name is
                                    // converted, and the first token it yields is used.
                                    ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(card.getCARD_NAME().trim().substring(0, 1));
                                    // Takes the first character of that token's target and
                                    // upper-cases it, giving the key used for sorting and
                                    // grouping.
                                    String first = tokens.get(0).target.substring(0, 1).toUpperCase();
                                    card.setFirstChar(first);
                                }

                                // Collections.sort is stable, so cards that share an initial keep
                                // the order the server sent them in.
                                Collections.sort(cardList, new Comparator<CollectionCardResponse.CollectionCard>() {
                                    @Override
                                    public int compare(CollectionCardResponse.CollectionCard lhs, CollectionCardResponse.CollectionCard rhs) {
                                        return lhs.getFirstChar().compareTo(rhs.getFirstChar());
                                    }
                                });

                                // Remember the first position of each initial letter
                                letters.clear();
                                // For example, sorted initials A, A, B, D give letters {A:0, B:2,
                                // D:3}, while every card's head index is simply its own position 0
                                // to 3.
                                for (int i = 0; i < cardList.size(); i++) {
                                    cardList.get(i).setHeadIndex(i);
                                    if (!letters.containsKey(cardList.get(i).getFirstChar())) {
                                        letters.put(cardList.get(i).getFirstChar(), i);
                                    }
                                }

                                final CardRecyclerViewAdapter viewAdapter = new CardRecyclerViewAdapter(BusinessCardActivity.this, cardList, letters);
                                viewAdapter.setOnItemClickListener(new CardRecyclerViewAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position, View v) {
                                        // The "sign" and "sth_id" extras tell
                                        // MyBusinessCardActivity which card's user to show.
                                        // Starting it for a result lets a RESULT_OK return refresh
                                        // this list.
                                        startActivityForResult(new Intent(BusinessCardActivity.this, MyBusinessCardActivity.class).putExtra("sign", "BusinessCardActivity").putExtra("sth_id", cardList.get(position).getUSER_ID()), REQUEST_CODE);
                                    }
                                });

                                // Three spans per row. A view type 0 item takes one span, so three
                                // cards fit per row, and a view type 1 item takes all three spans,
                                // so it gets a row of its own.
                                GridLayoutManager layoutManager = new GridLayoutManager(BusinessCardActivity.this, 3);
                                // Cards take one column, letter headers span the full row
                                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                    @Override
                                    public int getSpanSize(int position) {
                                        switch (viewAdapter.getItemViewType(position)) {
                                            case 0:
                                                return 1;
                                            case 1:
                                                return 3;
                                            default:
                                                return 0;
                                        }
                                    }
                                });

                                mRecyclerView.setLayoutManager(layoutManager);
                                mRecyclerView.setAdapter(viewAdapter);
                            } else {
                                // An empty list shows the error panel with the no-data text and
                                // hides the grid.
                                llError.setVisibility(View.VISIBLE);
                                tvError.setText(getString(R.string.no_data));
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            Utils.shortToast(BusinessCardActivity.this, response.getMsg());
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
                        // On failure the progress bar is hidden and a toast is shown; the current
                        // grid is left untouched.
                        Utils.shortToast(BusinessCardActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to REQUEST_CODE reloads. Cancelled returns and any other request
        // codes change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    setData();
                    break;
                default:
                    break;
            }
        }
    }
}
