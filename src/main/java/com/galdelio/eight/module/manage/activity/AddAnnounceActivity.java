/*
 * Screen for writing a new announcement or editing an existing one, with a grid of attached
 * pictures. In edit mode, init fills the fields and the grid from the first announcement detail in
 * the launch intent. Picking pictures goes through StartActivity's shared callback, which rebuilds
 * the shown list as server pictures followed by local ones. Deleting a server picture calls the
 * server first and changes the lists only on success. Saving compresses and base64-encodes the
 * newly picked pictures on a worker thread, then calls the add or update endpoint and returns
 * RESULT_OK on stat 0.
 */
package com.galdelio.eight.module.manage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.AnnounceDetailResponse;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.utils.emoji.FilterEmojiEditText;
import com.galdelio.eight.module.friends.activity.PictureAlbumActivity;
import com.galdelio.eight.module.friends.adapter.PublishFriendsRecyclerViewAdapter;
import com.galdelio.eight.module.friends.picture.FullyGridLayoutManager;
import com.galdelio.eight.module.friends.picture.StartActivity;
import com.galdelio.eight.module.friends.picture.entity.LocalMedia;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布通告activity
 */
public class AddAnnounceActivity extends BaseBlueActivity {
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_right)
    TextView mRight;
    @BindString(R.string.announcement)
    String announcement;
    @BindString(R.string.ok)
    String ok;
    @BindView(R.id.et_title)
    FilterEmojiEditText mTitle;
    @BindView(R.id.et_content)
    FilterEmojiEditText mContent;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Adapter for the picture grid; its click listener reports add taps as type 0 and delete taps
     * as type 1 with the tapped position.
     */
    private PublishFriendsRecyclerViewAdapter recyclerViewAdapter;
    //选中的图片
    private List<LocalMedia> selectPic = new ArrayList<>();
    //网络图片
    private List<LocalMedia> networkPic = new ArrayList<>();
    /**
     * Server pictures first, then local picks, in grid order, so an adapter position indexes this
     * list directly.
     */
    private List<LocalMedia> allPic = new ArrayList<>();
    private String sign; //区分发布或编辑
    /**
     * Only element 0 is ever read, as the announcement being edited; init and the save path call
     * size() on it.
     */
    private List<AnnounceDetailResponse.AnnounceDetail> list; //通告详情的集合


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_announce);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {

        // Only the exact value "edit" switches to edit mode; any other value, null included, means
        // adding a new announcement.
        sign = intent.getStringExtra("sign");
        list = (List<AnnounceDetailResponse.AnnounceDetail>) intent.getSerializableExtra("select_result");

        mCenter.setText(announcement);
        mRight.setText(ok);
        showSoftInput(mTitle);

        // Four-column vertical grid for the picture thumbnails.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        recyclerViewAdapter = new PublishFriendsRecyclerViewAdapter(this, onAddPicClickListener);
        mRecyclerView.setAdapter(recyclerViewAdapter);

        //若为编辑，将各控件初始化
        if ("edit".equals(sign) && list.size() > 0){
            AnnounceDetailResponse.AnnounceDetail announceDetail = list.get(0);
            mTitle.setText(announceDetail.getANNOUNCEMENT_TITLE());
            // A stored content of "0" is shown as an empty field rather than as the text 0.
            if ("0".equals(announceDetail.getANNOUNCEMENT_CONTENT())){
                mContent.setText("");
            }else {
                mContent.setText(announceDetail.getANNOUNCEMENT_CONTENT());
            }
            //将图片封装到localmedia中，转入adapter中，适配数据
            List<AnnounceDetailResponse.AnnounceDetail.PATHBean> pathBeans = announceDetail.getPATH();
            for (int i = 0; i < pathBeans.size(); i++){
                LocalMedia localMedia = new LocalMedia();
                // Turns the server's relative path into a full URL with forward slashes, e.g.
                // FILEPATH "img\a.jpg" becomes httpurl + "img/a.jpg".
                localMedia.setPath(NetworkService.httpurl+pathBeans.get(i).getFILEPATH().replace("\\","/"));
                networkPic.add(localMedia);
            }
            allPic.addAll(networkPic);
            // The adapter starts on networkPic; it switches to allPic only after the first picker
            // result arrives.
            recyclerViewAdapter.setList(networkPic);
            recyclerViewAdapter.notifyDataSetChanged();
        }

    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Declared final so the worker thread and the response callbacks can capture them.
                final String title = mTitle.getText().toString().trim();
                final String content = mContent.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    Utils.shortToast(this, "标题不能为空哦~");
                    return;
                }
                // Hidden again when the reply or a failure arrives.
                progressBar.setVisibility(View.VISIBLE);

                /**
                 * 编辑通告
                 */
                if ("edit".equals(sign)){
                    // An edit with an empty detail list starts no request.
                    if (list.size() > 0){
                        // Compression, file writes and base64 encoding run off the UI thread; only
                        // the response handlers return to it.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Holds the compressed copies. A picture whose compression throws
                                // IOException is skipped, so this list can be shorter than
                                // selectPic.
                                final List<LocalMedia> images = new ArrayList<>();
                                //获取图片本地路径，进行压缩
                                for (int i = 0; i < selectPic.size(); i++) {
                                    try {
                                        LocalMedia localMedia = new LocalMedia();
                                        Bitmap bitmap = Utils.compressImage(selectPic.get(i).getPath());
                                        // The file name joins the current time and the loop index,
                                        // so two pictures written in the same millisecond still
                                        // get different names.
                                        String path = Utils.bitmapToPath(bitmap, getApplicationContext().getFilesDir().getAbsolutePath(), System.currentTimeMillis() + "_" + i);
                                        localMedia.setPath(path);
                                        images.add(localMedia);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                //转base64
                                String pic = "";
                                for (int i = 0; i < images.size(); i++){
                                    String imgPath = Utils.pathToBase64(images.get(i).getPath());
                                    pic += imgPath+ "@@@@@";
                                }

                                // Only the newly picked pictures are sent. Server pictures already
                                // attached are left alone here and removed one by one through
                                // deleteAnnouncementPic.
                                NetworkService.getInstance().announceUpdate(title, content, Constants.CORPORATION_ID, list.get(0).getANNOUNCEMENT_ID(), Constants.USER_ID, pic, new NetworkService.OnHttpResponseListener<BaseResponse>() {
                                    @Override
                                    public void onSuccess(final BaseResponse response) {
                                        // Views may only be touched on the UI thread, so the
                                        // result is posted there whatever thread NetworkService
                                        // calls back on.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressBar.setVisibility(View.GONE);
                                                Utils.shortToast(AddAnnounceActivity.this, response.getMsg());
                                                // Stat 0 means success. Any other stat leaves the
                                                // screen open with the server's message shown, so
                                                // the user can retry.
                                                if (response.getStat() == 0) {
                                                    setResult(RESULT_OK);
                                                    finish();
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
                                                Utils.shortToast(AddAnnounceActivity.this, getString(R.string.network_isnot_available));
                                            }
                                        });
                                    }
                                });
                            }
                        }).start();
                    }
                }else{
                    /**
                     * 添加通告
                     */
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Same compress-then-encode pipeline as the edit branch; the add
                            // request just carries no announcement id.
                            final List<LocalMedia> images = new ArrayList<>();
                            //获取图片本地路径，进行压缩
                            for (int i = 0; i < selectPic.size(); i++) {
                                try {
                                    LocalMedia localMedia = new LocalMedia();
                                    Bitmap bitmap = Utils.compressImage(selectPic.get(i).getPath());
                                    String path = Utils.bitmapToPath(bitmap, getApplicationContext().getFilesDir().getAbsolutePath(), System.currentTimeMillis() + "_" + i);
                                    localMedia.setPath(path);
                                    images.add(localMedia);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            //转base64
                            String pic = "";
                            for (int i = 0; i < images.size(); i++){
                                String imgPath = Utils.pathToBase64(images.get(i).getPath());
                                pic += imgPath+ "@@@@@";
                            }

                            //添加通告
                            NetworkService.getInstance().addAnnouncement(title, content, Constants.CORPORATION_ID, Constants.USER_ID, pic, new NetworkService.OnHttpResponseListener<BaseResponse>() {
                                @Override
                                public void onSuccess(final BaseResponse response) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            Utils.shortToast(AddAnnounceActivity.this, response.getMsg());
                                            if (response.getStat() == 0) {
                                                setResult(RESULT_OK);
                                                finish();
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
                                            Utils.shortToast(AddAnnounceActivity.this, getString(R.string.network_isnot_available));
                                        }
                                    });
                                }
                            });
                        }
                    }).start();
                }
                break;
        }
    }


    /**
     * Handles grid taps. Type 0 opens the picker, and type 1 deletes the picture at the tapped
     * adapter position.
     */
    private PublishFriendsRecyclerViewAdapter.OnAddPicClickListener onAddPicClickListener
            = new PublishFriendsRecyclerViewAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, final int position) {
            switch (type) {
                case 0: //添加图片
                    // Passes the current local selection under previewSelectList, so the picker
                    // starts from what is already chosen rather than empty.
                    Intent intent = new Intent(AddAnnounceActivity.this, PictureAlbumActivity.class)
                            .putExtra("previewSelectList", (Serializable) selectPic);
                    // Registers resultCallback on the shared StartActivity instance before
                    // launching; the picker result later reaches this screen through it.
                    StartActivity.getStartActivity().startActivity(AddAnnounceActivity.this, intent, resultCallback);
                    break;
                // Positions follow allPic, server pictures first. A local picture maps to
                // selectPic index position - networkPic.size(); e.g. with two server pictures,
                // position 3 removes selectPic[1] and allPic[3]. Outside edit mode networkPic is
                // empty, so both indexes equal position.
                case 1:
                    //编辑通告(删除通告附件)
                    if ("edit".equals(sign) && position < networkPic.size()){
                        // The server pictures come first, so position indexes the server PATH list,
                        // networkPic and allPic alike. The local entries are removed only after the
                        // server replies with stat 0, by the entries tapped, since an earlier
                        // delete's reply may have shifted the positions meanwhile.
                        if (list.size() > 0) {
                            final LocalMedia picture = networkPic.get(position);
                            final AnnounceDetailResponse.AnnounceDetail.PATHBean accessory = list.get(0).getPATH().get(position);
                            NetworkService.getInstance().deleteAnnouncementPic(list.get(0).getANNOUNCEMENT_ID(), accessory.getNOTICE_ACCESSORY_ID(), new NetworkService.OnHttpResponseListener<BaseResponse>() {
                                @Override
                                public void onSuccess(final BaseResponse response) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Utils.shortToast(AddAnnounceActivity.this, response.getMsg());
                                            if (response.getStat() == 0){
                                                networkPic.remove(picture);
                                                list.get(0).getPATH().remove(accessory);
                                                allPic.remove(picture);
                                                recyclerViewAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                                }
                                @Override
                                public void onFailure(Exception error, String msg) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // On failure all three lists stay unchanged, so the
                                            // picture stays in the grid.
                                            Utils.shortToast(AddAnnounceActivity.this, getString(R.string.network_isnot_available));
                                        }
                                    });
                                }
                            });
                        }
                    }else {
                        //添加通告，删除选中图片
                        selectPic.remove(position - networkPic.size());
                        allPic.remove(position);
                        recyclerViewAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * 添加完图片后，刷新界面
     */
    private StartActivity.OnSelectResultCallback resultCallback
            = new StartActivity.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // The picker result replaces the whole selection; allPic is the server pictures
            // followed by it.
            selectPic = resultList;
            allPic.clear();
            allPic.addAll(networkPic);
            allPic.addAll(selectPic);
            if (selectPic != null) {
                // From here on the adapter shows allPic, so delete positions and the index
                // arithmetic above refer to this combined list.
                recyclerViewAdapter.setList(allPic);
                recyclerViewAdapter.notifyDataSetChanged();
            }
        }
    };

}
