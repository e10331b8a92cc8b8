/*
 * Lets the user write a text post, pick pictures and choose who may see it, then sends it through
 * NetworkService.sendCircle. Pictures are picked through onAddPicClickListener, which opens the
 * album via StartActivity. resultCallback then makes selectPic the returned list and hands that
 * same list to the adapter, so later removals from selectPic also change the grid. Tapping
 * tv_right checks the text and Constants.XY on the main thread. A worker thread then compresses,
 * saves and base64-encodes the pictures, URL-encodes the text and sends, and the response
 * callbacks switch back to the UI thread to hide the progress bar and either finish or show a
 * toast.
 */
package com.galdelio.eight.module.friends.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.baidu.LocationUtils;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.utils.emoji.FilterEmojiEditText;
import com.galdelio.eight.common.view.CommonDialog;
import com.galdelio.eight.module.friends.adapter.PublishFriendsRecyclerViewAdapter;
import com.galdelio.eight.module.friends.picture.FullyGridLayoutManager;
import com.galdelio.eight.module.friends.picture.StartActivity;
import com.galdelio.eight.module.friends.picture.entity.LocalMedia;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class PublishFriendsCircleActivity extends BaseBlueActivity {

    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_right)
    TextView mRight;
    @BindView(R.id.tv_who_can_see)
    TextView mWhoSee;
    @BindView(R.id.et_content)
    FilterEmojiEditText mContent;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private PublishFriendsRecyclerViewAdapter recyclerViewAdapter;
    /**
     * After the first album result this is the same list object the adapter shows. Before that it
     * is an empty list separate from the adapter's own.
     */
    private List<LocalMedia> selectPic = new ArrayList<>();//图片list
    /**
     * Visibility value sent with the post. It starts equal to the value the public option sets,
     * and the who-can-see dialog replaces it with one of three values.
     */
    private String visibleID = "100001";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_share);
        ButterKnife.bind(this);
        // init uses the bound views, so it must run after ButterKnife.bind.
        init();
    }


    @Override
    public void init() {
        mRight.setText(getString(R.string.save));
        new LocationUtils();
        // Four columns, laid out vertically.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(PublishFriendsCircleActivity.this, 4
                , GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter reports add-cell and delete-badge taps to onAddPicClickListener. Its list
        // stays empty until resultCallback calls setList.
        recyclerViewAdapter = new PublishFriendsRecyclerViewAdapter(PublishFriendsCircleActivity.this
                , onAddPicClickListener);
        mRecyclerView.setAdapter(recyclerViewAdapter);

        // Item taps do nothing here. The adapter wires item clicks only on holders created while a
        // listener is set.
        recyclerViewAdapter.setOnItemClickListener(new PublishFriendsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

            }
        });
    }


    @OnClick({R.id.iv_left, R.id.tv_who_can_see, R.id.tv_right})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_who_can_see: {
                // Each of the three options dismisses the dialog, updates the label and sets
                // visibleID, so the label and the sent value stay in step.
                final Dialog mDialog = CommonDialog.BottomDialog(PublishFriendsCircleActivity.this, R.layout.dialog_report_type, true);
                mDialog.show();
                TextView publicOption = mDialog.findViewById(R.id.tv_one);
                publicOption.setText(getString(R.string.public_see));
                publicOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                        mWhoSee.setText(getString(R.string.public_see));
                        visibleID = "100001";
                    }
                });
                TextView friendOption = mDialog.findViewById(R.id.tv_two);
                friendOption.setText(getString(R.string.friend_see));
                friendOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                        mWhoSee.setText(getString(R.string.friend_see));
                        visibleID = "100002";
                    }
                });
                TextView colleagueOption = mDialog.findViewById(R.id.tv_three);
                colleagueOption.setText(getString(R.string.colleague_see));
                colleagueOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                        mWhoSee.setText(getString(R.string.colleague_see));
                        visibleID = "100003";
                    }
                });
                // Cancel only dismisses, keeping the previous choice.
                mDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                });
            }
            break;
            case R.id.tv_right:
                // A tap for which Utils.isFastDoubleClick() returns true is dropped, so a second
                // quick tap does not send twice.
                if (!Utils.isFastDoubleClick()) {
                    final String content = mContent.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        Utils.shortToast(PublishFriendsCircleActivity.this, getString(R.string.cant_be_null));
                        return;
                    }
                    // If Constants.XY is empty, a toast is shown and nothing is sent. Constants.XY
                    // and Constants.XY_ADDRESS are sent as they are.
                    if (TextUtils.isEmpty(Constants.XY))
                    {
                        Utils.shortToast(PublishFriendsCircleActivity.this,"无网络，请稍后重试~");
                        return;
                    }
                    // The bar shown here is hidden only by the onSuccess or onFailure callbacks.
                    // The early returns above happen before it is shown.
                    progressBar.setVisibility(View.VISIBLE);
                    // Compressing, writing files and base64 encoding run off the main thread, on
                    // the pictures chosen at this tap.
                    final List<LocalMedia> pictures = new ArrayList<>(selectPic);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Each new LocalMedia holds only the path of the compressed copy, not
                            // the original's other fields.
                            List<LocalMedia> images = new ArrayList<>();
                            // Each picture is compressed and saved into the app's files directory,
                            // named by the current milliseconds and its index. A picture that throws IOException
                            // is left out, and the rest are still sent.
                            for (int i = 0; i < pictures.size(); i++) {
                                try {
                                    LocalMedia localMedia = new LocalMedia();
                                    Bitmap bitmap = Utils.compressImage(pictures.get(i).getPath());
                                    String path = Utils.bitmapToPath(bitmap
                                            , PublishFriendsCircleActivity.this.getApplicationContext().getFilesDir().getAbsolutePath()
                                            , System.currentTimeMillis() + "_" + i);
                                    localMedia.setPath(path);
                                    images.add(localMedia);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Every encoded picture is followed by "@@@@@", including the last.
                            // Two pictures P and Q give "P@@@@@Q@@@@@", and no pictures give an
                            // empty string.
                            String base64 = "";
                            for (int i = 0; i < images.size(); i++) {
                                base64 += Utils.pathToBase64(images.get(i).getPath()) + "@@@@@";
                            }

                            // If encoding throws, the raw text is sent.
                            String encodedContent = content;
                            try {
                                encodedContent = URLEncoder.encode(content, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            // visibleID is read here on the worker thread, after compression, so
                            // the value current at that moment is the one sent.
                            NetworkService.getInstance().sendCircle(Constants.USER_ID, Constants.CORPORATION_ID, base64, visibleID, Constants.XY, Constants.XY_ADDRESS, encodedContent, new NetworkService.OnHttpResponseListener<BaseResponse>() {
                                @Override
                                public void onSuccess(final BaseResponse response) {
                                    // Both callbacks touch views, so they post back to the UI
                                    // thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            // A stat of 0 means success, and RESULT_OK goes to the
                                            // caller before closing. Any other stat shows the
                                            // server's message and keeps the screen, with its text
                                            // and pictures, open for another try.
                                            if (response.getStat() == 0) {
                                                setResult(Activity.RESULT_OK);
                                                finish();
                                            } else {
                                                Utils.shortToast(PublishFriendsCircleActivity.this, response.getMsg());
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
                                            // Every failure shows the same network message, and
                                            // msg is not shown.
                                            Utils.shortToast(PublishFriendsCircleActivity.this, getString(R.string.network_isnot_available));
                                        }
                                    });
                                }
                            });
                        }
                    }).start();

                }
                break;
            default:
                break;
        }
    }

    private PublishFriendsRecyclerViewAdapter.OnAddPicClickListener onAddPicClickListener = new PublishFriendsRecyclerViewAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                // The adapter sends type 0 from the add cell and type 1 from a delete badge.
                case 0:
                    // 去相册
                    Intent intent = new Intent(PublishFriendsCircleActivity.this,PictureAlbumActivity.class)
                            .putExtra("previewSelectList",(Serializable)selectPic);
                    // The current selection goes to the album so it can show what is already
                    // picked. The result arrives in resultCallback.
                    StartActivity.getStartActivity().startActivity(PublishFriendsCircleActivity.this,
                            intent,resultCallback);
                    break;
                case 1:
                    // 删除图片
                    selectPic.remove(position);
                    recyclerViewAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * 选择回调
     */
    private StartActivity.OnSelectResultCallback resultCallback = new StartActivity.OnSelectResultCallback() {

        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // The reference is replaced, not copied. If resultList is null, selectPic becomes null
            // and the adapter keeps its previous list.
            selectPic = resultList;
            if (selectPic != null) {
                recyclerViewAdapter.setList(selectPic);
                recyclerViewAdapter.notifyDataSetChanged();
            }
        }
    };


}
