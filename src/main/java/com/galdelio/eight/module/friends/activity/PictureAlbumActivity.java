/*
 * Builds the album list from the device's image store: a first "lately" album of up to 100 of the
 * newest pictures, then one album per folder that holds pictures. The folders list is shared: the
 * adapter shows it, loadFolders fills it, and ImagesObservable receives it so the picture screen
 * works on the same objects. The current selection goes to PictureImageActivity as the
 * "previewSelectList" extra and comes back through the observer callback. Loading waits for
 * read-storage permission; a refusal closes the screen, and the "app.activity.finish" broadcast
 * also closes it.
 */
package com.galdelio.eight.module.friends.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.module.friends.picture.entity.LocalMedia;
import com.galdelio.eight.module.friends.picture.entity.LocalMediaFolder;
import com.galdelio.eight.module.friends.picture.observable.ImagesObservable;
import com.galdelio.eight.module.friends.picture.observable.ObserverListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册列表：读取手机里的图片，按所在目录分成相册（第一个是最近照片），点击相册进入图片选择
 */
public class PictureAlbumActivity extends BaseBlueActivity implements ObserverListener {
    /**
     * The request code matched in onRequestPermissionsResult.
     */
    private static final int READ_STORAGE = 1;
    /**
     * 最近照片最多显示的张数
     */
    private static final int LATELY_MAX = 100;

    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.listView)
    ListView mListView;

    /**
     * This list is replaced, never copied, by the list passed in or the list reported back.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    /**
     * The adapter holds this same list object, so it is cleared and refilled, never reassigned.
     */
    private List<LocalMediaFolder> folders = new ArrayList<>();
    private FolderAdapter folderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_album);
        ButterKnife.bind(this);
        registerReceiver(receiver, "app.activity.finish");
        // The observer registered here is removed again in onDestroy.
        ImagesObservable.getInstance().add(this);
        init();
    }

    @Override
    public void init() {
        mCenter.setText(getString(R.string.picture_album));
        List<LocalMedia> previewSelectList = (List<LocalMedia>) intent.getSerializableExtra("previewSelectList");
        // When the extra is present, it replaces the empty starting selection.
        if (previewSelectList != null) {
            selectMedia = previewSelectList;
        }
        folderAdapter = new FolderAdapter(this, folders);
        mListView.setAdapter(folderAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes folders directly because the list has no header rows.
                LocalMediaFolder folder = folders.get(position);
                // The picture screen gets the folder's images through the observable, not the
                // intent; only the folder name and the selection travel as extras.
                ImagesObservable.getInstance().saveLocalMedia(folder.getImages());
                startActivity(new Intent(PictureAlbumActivity.this, PictureImageActivity.class)
                        .putExtra("folderName", folder.getName())
                        .putExtra("previewSelectList", (Serializable) selectMedia));
            }
        });
        if (Utils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            loadFolders();
        } else {
            requestPermission(READ_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * 从媒体库读出所有图片（新的在前），分成最近照片和各个目录的相册
     */
    private void loadFolders() {
        // Clearing first means a second call rebuilds the list instead of adding to it.
        folders.clear();
        LocalMediaFolder lately = new LocalMediaFolder();
        lately.setName(getString(R.string.lately_image));
        // The lately album has an empty path, which no real folder's absolute path equals, so
        // getImageFolder never returns it.
        lately.setPath("");
        lately.setFirstImagePath("");
        folders.add(lately);
        // Rows come newest first, so the lately album and every folder list their images newest
        // first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose file no longer exists on disk are skipped and counted nowhere.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                LocalMedia media = new LocalMedia(path, cursor.getLong(1), 0);
                // Only the first 100 rows that pass the check enter lately, but every such row
                // still goes into its folder.
                if (lately.getImages().size() < LATELY_MAX) {
                    lately.getImages().add(media);
                }
                LocalMediaFolder folder = getImageFolder(path);
                folder.getImages().add(media);
                // The count is updated on every add, so it always equals the size of the image
                // list.
                folder.setImageNum(folder.getImages().size());
            }
            cursor.close();
        }
        lately.setImageNum(lately.getImages().size());
        if (lately.getImages().size() > 0) {
            // The cover is the newest image. With no images, the cover stays the empty path set
            // above.
            lately.setFirstImagePath(lately.getImages().get(0).getPath());
        }
        // The observable gets this same list object, so later changes made through it appear here
        // on notifyDataSetChanged.
        ImagesObservable.getInstance().saveLocalFolders(folders);
        folderAdapter.notifyDataSetChanged();
    }

    /**
     * 图片所在目录的相册，没有就新建一个
     */
    private LocalMediaFolder getImageFolder(String path) {
        // Folders are matched by the absolute path of the parent directory. A new folder takes
        // that directory's last name as its name and the first image found in it, which is its
        // newest, as its cover.
        File folderFile = new File(path).getParentFile();
        for (LocalMediaFolder folder : folders) {
            if (folderFile.getAbsolutePath().equals(folder.getPath())) {
                return folder;
            }
        }
        LocalMediaFolder newFolder = new LocalMediaFolder();
        newFolder.setName(folderFile.getName());
        newFolder.setPath(folderFile.getAbsolutePath());
        newFolder.setFirstImagePath(path);
        folders.add(newFolder);
        return newFolder;
    }

    @OnClick(R.id.iv_left)
    public void onClickView(View view) {
        finish();
    }

    /**
     * 从图片选择返回时带回当前选中的图片
     */
    @Override
    public void observerUpSelectsData(List<LocalMedia> selects) {
        // The selection is replaced here, so the next album opened starts from it.
        selectMedia = selects;
    }

    @Override
    public void observerUpFoldersData(List<LocalMediaFolder> folders) {
        // The adapter redraws from its own list, which is the same object that was handed to the
        // observable.
        folderAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 拍照后相册的张数和封面可能变了
        folderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == READ_STORAGE) {
            // An empty grantResults, as when the request is cancelled, counts as a refusal and
            // closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadFolders();
            } else {
                Utils.shortToast(this, getString(R.string.deny_permissions));
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        ImagesObservable.getInstance().remove(this);
        super.onDestroy();
    }

    /**
     * A field initialiser runs before onCreate, so the receiver exists when it is registered
     * there.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("app.activity.finish".equals(intent.getAction())) {  // 选好图片后关闭
                finish();
            }
        }
    };

    /**
     * 相册行：封面、名称和张数
     */
    static class FolderAdapter extends ArrayAdapter<LocalMediaFolder> {
        FolderAdapter(Context context, List<LocalMediaFolder> folders) {
            // The resource id is 0 because getView inflates its own row layout.
            super(context, 0, folders);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // Recycled rows are reused, and only new rows are inflated.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.item_picture_album, null);
            }
            LocalMediaFolder folder = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_folder_name)).setText(folder.getName());
            ((TextView) convertView.findViewById(R.id.tv_image_num)).setText("(" + folder.getImageNum() + ")");
            // The count is shown in brackets, for example "(12)"; the placeholder shows until the
            // cover has loaded.
            Glide.with(getContext()).load(folder.getFirstImagePath()).centerCrop()
                    .placeholder(R.mipmap.em_empty_photo)
                    .into((ImageView) convertView.findViewById(R.id.iv_first_image));
            return convertView;
        }
    }
}
