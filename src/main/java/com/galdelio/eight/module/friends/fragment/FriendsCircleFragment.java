/*
 * Shows a paged feed of friends' posts in a list, with a header for the current user, first from a
 * cached JSON file and then from the network. The status field records which kind of request is in
 * flight: 0 for the first load or a reload after publishing, 1 for pull-to-refresh, 2 for the next
 * page. The one response handler in getFriendsCircle uses it to choose between replacing the
 * adapter and appending to it, and to pick which spinner to stop. init uses the bound views, so it
 * must run after onCreateView has bound them.
 */
package com.galdelio.eight.module.friends.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galdelio.eight.R;
import com.galdelio.eight.common.fragment.BaseFragment;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.FriendsCircleResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.view.SwipeRefresh;
import com.galdelio.eight.module.friends.activity.PublishFriendsCircleActivity;
import com.galdelio.eight.module.friends.adapter.FriendsCircleAdapter;

import java.util.List;

/**
 * description : 朋友圈
 */
public class FriendsCircleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, SwipeRefresh.OnLoadListener {


    @BindView(R.id.iv_left)
    ImageView mLeft;
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.iv_right)
    ImageView mRight;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.swipe_refresh)
    SwipeRefresh swipeRefresh;
    @BindView(R.id.et_comment)
    EditText mETComment;
    @BindView(R.id.btn_commit)
    Button mCommit;
    @BindView(R.id.ll_comment)
    LinearLayout mLLComment;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindString(R.string.no_data)
    String noData;
    @BindString(R.string.connect_error)
    String noConnect;

    /**
     * One-based page index sent with each request; init, refresh and a successful publish reset it
     * to 1, and onLoad raises it.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    private int publishRequestCode = 2;
    /**
     * 0 = first load or reload after publishing, 1 = pull-to-refresh, 2 = next page; read again
     * when the reply arrives, so a new request changes how an older reply is handled.
     */
    private int status = 0;
    /**
     * Time of the last single tap on the title bar, used to detect a second tap within 2000 ms.
     */
    private long firstTime = 0;
    private Gson gson = new Gson();
    private FriendsCircleAdapter friendsCircleAdapter;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_friends, null);
        // Kept so onDestroyView can unbind, which sets the view fields back to null for late
        // network replies to check.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void init() {
        View headView = LinearLayout.inflate(getActivity(), R.layout.view_friends_circle_header, null);
        // Passing false makes the header unselectable; it is added before any setAdapter call, as
        // older ListView versions require.
        mListView.addHeaderView(headView, null, false);
        TextView friendsCircleUserName = headView.findViewById(R.id.tv_username);
        ImageView friendsCircleAvatar = headView.findViewById(R.id.iv_avatar);

        friendsCircleUserName.setText(Constants.USER_NAME);
        // Backslashes in the stored avatar path are turned into forward slashes so the path can be
        // appended to the base URL.
        Glide.with(getActivity())
                .load(NetworkService.httpurl + Constants.USER_FACE.replace("\\", "/"))
                .placeholder(R.mipmap.default_avatar)
                .into(friendsCircleAvatar);

        // If the cached file exists, its feed is shown at once and stays until a non-empty network
        // reply replaces the adapter.
        String friendsCircleString = Utils.readFile("FRIENDSCIRCLE.txt");
        if (friendsCircleString != null) {
            FriendsCircleResponse friendsCircleResponse = gson.fromJson(friendsCircleString, FriendsCircleResponse.class);
            friendsCircleAdapter = new FriendsCircleAdapter(getActivity(), 0, friendsCircleResponse.getKey(), mLLComment, mETComment, mCommit);
            mListView.setAdapter(friendsCircleAdapter);
        }

        mLeft.setVisibility(View.INVISIBLE);
        mCenter.setText(getString(R.string.circle_of_friends));
        mRight.setVisibility(View.VISIBLE);
        mRight.setImageResource(R.mipmap.add_friend);
        swipeRefresh.setProgressBackgroundColorSchemeColor(Color.WHITE);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.blue));
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setOnLoadListener(this);
        // Any touch on the list hides the keyboard and the comment bar; returning false lets the
        // list still scroll and handle the touch.
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utils.hideSoftInput(getActivity());

                mLLComment.setVisibility(View.GONE);//隐藏键盘隐藏评论
                return false;
            }
        });

        edit.putInt("FriendsCount", 0);
        edit.apply();

        status = 0;
        currentPage = 1;
        getFriendsCircle();
    }

    @OnClick({R.id.ll_title, R.id.iv_right})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_title:
                // Example: with firstTime 0, a tap at 10000 ms shows the hint and stores 10000; a
                // tap at 11500 ms is 1500 ms later and scrolls to the top. firstTime is not reset
                // there, so a third tap soon after also scrolls.
                if (System.currentTimeMillis() - firstTime > 2000) {
                    Utils.shortToast(getActivity(), "双击返回顶部");
                    firstTime = System.currentTimeMillis();
                } else {
                    mListView.setSelection(0);//返回顶部
                }
                break;
            case R.id.iv_right:
                Intent intent = new Intent(getActivity(), PublishFriendsCircleActivity.class);
                startActivityForResult(intent, publishRequestCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the publish screen reloads page one; a cancelled one
        // leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == publishRequestCode) {
            status = 0;
            currentPage = 1;
            if (swipeRefresh != null) {
                // Re-arms load-more, which is removed once a page comes back shorter than
                // pageSize.
                swipeRefresh.setOnLoadListener(this);
            }
            getFriendsCircle();
        }
    }

    private void getFriendsCircle() {

        // Only the first load shows the central progress bar; refresh and load-more use the
        // SwipeRefresh spinners.
        if (status == 0) {
            progressBar.setVisibility(View.VISIBLE);//网络请求,显示等待进度条
        }

        NetworkService.getInstance().shareInfo(Constants.USER_ID, "" + currentPage, "" + pageSize, new NetworkService.OnHttpResponseListener<FriendsCircleResponse>() {
            @Override
            public void onSuccess(final FriendsCircleResponse response) {
                // Views may already be unbound (null) when the reply arrives after onDestroyView,
                // hence the null checks below. Once the fragment is detached the reply is dropped.
                if (getActivity() == null) {
                    return;
                }
                // The views are touched only inside runOnUiThread, and each one is null-checked
                // there.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (status == 0 && progressBar != null) {
                            progressBar.setVisibility(View.GONE);//请求结束,隐藏等待进度条
                        }
                        // Stat 0 is treated as success; any other value shows the server message
                        // instead.
                        if (response.getStat() == 0) {
                            if (status == 0 || status == 1) {
                                if (status == 1 && swipeRefresh != null) {
                                    swipeRefresh.setRefreshing(false);
                                }
                                List<FriendsCircleResponse.FriendsCircle> friendsCircleList = response.getKey();
                                // An empty first page keeps whatever adapter is already set, such
                                // as the cached list, and only shows the no-data toast.
                                if (friendsCircleList.size() > 0) {
                                    // A fresh adapter replaces the whole list; it also gets the
                                    // comment bar, input and button, so it can show and drive the
                                    // comment box.
                                    friendsCircleAdapter = new FriendsCircleAdapter(getActivity(), 0, friendsCircleList, mLLComment, mETComment, mCommit);
                                    if (mListView != null) {

                                        mListView.setAdapter(friendsCircleAdapter);
                                    }
                                } else {
                                    Utils.shortToast(getActivity(), noData);
                                }
                            } else if (status == 2) {//加载下一页
                                if (swipeRefresh != null) {
                                    swipeRefresh.setLoading(false);
                                }
                                List<FriendsCircleResponse.FriendsCircle> moreList = response.getKey();
                                if (moreList.size() > 0) {
                                    // Next-page rows are appended to the current adapter rather
                                    // than replacing it.
                                    friendsCircleAdapter.addAll(moreList);
                                    friendsCircleAdapter.notifyDataSetChanged();
                                }
                                // Example: with pageSize 20, a reply of 7 rows means no further
                                // page exists, so load-more is switched off until a refresh or a
                                // publish sets it again.
                                if (moreList.size() < pageSize && swipeRefresh != null) {
                                    swipeRefresh.setOnLoadListener(null);
                                }
                            }
                        } else {
                            if (status == 1 && swipeRefresh != null) {
                                swipeRefresh.setRefreshing(false);
                            }
                            if (status == 2 && swipeRefresh != null) {
                                swipeRefresh.setLoading(false);
                            }
                            if (status == 2) {
                                // Undoes the increment made in onLoad, so the next load asks for
                                // the same page again; page 3 failing returns currentPage to 2.
                                currentPage = currentPage - 1;
                            }
                            Utils.shortToast(getActivity(), response.getMsg());
                        }
                    }
                });

            }

            @Override
            public void onFailure(Exception error, String msg) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hidden whatever the status, since on failure the bar may be showing only
                        // when status is 0.
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);//请求结束,隐藏等待进度条
                        }
                        if (status == 1 && swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        if (status == 2 && swipeRefresh != null) {
                            swipeRefresh.setLoading(false);
                        }
                        if (status == 2) {
                            currentPage = currentPage - 1;
                        }
                        Utils.shortToast(getActivity(), getString(R.string.network_isnot_available));
                    }
                });

            }
        });
    }


    @Override
    public void onRefresh() {
        status = 1;
        currentPage = 1;
        if (swipeRefresh != null) {
            // Re-arms load-more in case an earlier short page removed it.
            swipeRefresh.setOnLoadListener(this);
        }
        getFriendsCircle();
    }

    @Override
    public void onLoad() {
        // The page number is raised before the request is made, and lowered again if it fails.
        status = 2;
        currentPage = currentPage + 1;
        getFriendsCircle();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null; pending network callbacks rely on the null
        // checks above.
        unbinder.unbind();
    }
}
