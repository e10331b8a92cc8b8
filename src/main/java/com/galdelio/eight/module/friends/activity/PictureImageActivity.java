/*
 * Grid picker for local photos in one folder, with an optional camera tile, a selection counter
 * and preview. onCreate loads folders and media from the shared ImagesObservable, then init builds
 * the adapter and routes its callbacks. A camera tap goes through permission checks to
 * startOpenCamera, and onActivityResult puts the new file at the head of the grid and the folder
 * list. Selection changes drive changeImageNumber, and preview opens PicturePreviewActivity, which
 * reports back through the broadcasts handled by receiver. Confirming hands the selection to the
 * StartActivity callback and broadcasts the finish action.
 */
package com.galdelio.eight.module.friends.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.module.friends.adapter.PictureImageAdapter;
import com.galdelio.eight.module.friends.picture.PictureUtils;
import com.galdelio.eight.module.friends.picture.StartActivity;
import com.galdelio.eight.module.friends.picture.entity.LocalMedia;
import com.galdelio.eight.module.friends.picture.entity.LocalMediaFolder;
import com.galdelio.eight.module.friends.picture.observable.ImagesObservable;
import com.galdelio.eight.module.friends.picture.view.SpacingItemDecoration;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PictureImageActivity extends BaseBlueActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_img_num)
    TextView mCheckNum;
    @BindView(R.id.tv_ok)
    TextView mTVOk;
    @BindView(R.id.btn_preview)
    Button mPreview;
    /**
     * REQUEST_CAMERA and REQUEST_PREVIEW are passed to startActivityForResult, while CAMERA is the
     * permission request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 2;
    private static final int CAMERA = 3;
    private static final int REQUEST_PREVIEW = 4;

    /**
     * Absolute path of the file the camera app was told to write. It is kept across recreation
     * through onSaveInstanceState because onActivityResult builds a File from it after the camera
     * returns.
     */
    private String cameraPath;
    private List<LocalMediaFolder> folders = new ArrayList<>();
    /**
     * Replaced in init by the intent's "previewSelectList" extra, then bound to the adapter as the
     * initial selection.
     */
    protected List<LocalMedia> selectMedia = new ArrayList<>();
    private PictureImageAdapter imageAdapter;
    /**
     * Media shown in the grid, read from ImagesObservable in onCreate before init binds it.
     */
    private List<LocalMedia> images = new ArrayList<>();
    protected boolean showCamera = false;
    /**
     * Limit passed to the adapter and checked again before a new camera photo is auto-selected.
     */
    protected int maxSelectNum = 9;
    private int spanCount = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_image);
        ButterKnife.bind(this);
        // Subscribes receiver to the three actions it dispatches on: finish, refresh of the
        // selection, and crop result.
        registerReceiver(receiver, "app.activity.finish", "app.action.refresh.data", "app.action.crop_data");
        folders = ImagesObservable.getInstance().readLocalFolders();
        images = ImagesObservable.getInstance().readLocalMedias();
        // Restores the camera target path so a recreated activity can still handle the camera
        // result.
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString("CameraPath");
        }
        init();
    }

    @Override
    public void init() {
        String folderName = getIntent().getStringExtra("folderName");
        selectMedia = (List<LocalMedia>) getIntent().getSerializableExtra("previewSelectList");
        // An absent or empty folder name falls back to the lately_image title string.
        if (folderName != null && !folderName.equals("")) {
            mCenter.setText(folderName);
        } else {
            mCenter.setText(getString(R.string.lately_image));
        }
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(
                new SpacingItemDecoration(spanCount, Utils.dip2px(this, 2), false));
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);
        String titleText = mCenter.getText().toString().trim();
        // The camera tile is shown only when the title contains "最近" or "Recent"; any other folder
        // title hides it.
        if (!TextUtils.isEmpty(titleText) && titleText.contains("最近") || titleText.contains("Recent")) {  //判断当前专辑下是最近
            showCamera = true;
        } else {
            showCamera = false;
        }
        imageAdapter = new PictureImageAdapter(this, showCamera, maxSelectNum);
        mRecyclerView.setAdapter(imageAdapter);
        // A selection passed in updates the counter and is bound to the adapter before the image
        // data.
        if (selectMedia.size() > 0) {
            changeImageNumber(selectMedia);
            imageAdapter.bindSelectImages(selectMedia);
        }
        imageAdapter.bindImagesData(images);
        imageAdapter.setOnPhotoSelectChangedListener(new PictureImageAdapter.OnPhotoSelectChangedListener() {
            @Override
            public void onTakePhoto() {
                // Both storage read and camera permissions are required; otherwise one request
                // asks for both, and onRequestPermissionsResult opens the camera once both are
                // granted.
                if (Utils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) && Utils.hasPermission(Manifest.permission.CAMERA)) {
                    startOpenCamera();
                } else {
                    requestPermission(CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                }
            }

            @Override
            public void onChange(List<LocalMedia> selectImages) {
                changeImageNumber(selectImages);
            }

            @Override
            public void onPictureClick(LocalMedia media, int position) {
                // Preview opens at the tapped position within the whole adapter list, not just the
                // selection.
                startPreview(imageAdapter.getImages(), position);
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.btn_preview, R.id.ll_ok})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // The back arrow, like the back key in onKeyDown, publishes the current selection
                // to ImagesObservable observers and then closes.
                List<LocalMedia> selectedImages = imageAdapter.getSelectedImages();
                ImagesObservable.getInstance().notifySelectLocalMediaObserver(selectedImages);
                finish();
                break;
            case R.id.btn_preview:
                List<LocalMedia> selectedImage = imageAdapter.getSelectedImages();
                // The bottom preview gets a copy of the selection as its pages, alongside the
                // selection itself. bottom_preview true makes PicturePreviewActivity read its
                // pages from the intent instead of the shared store.
                List<LocalMedia> medias = new ArrayList<>();
                for (LocalMedia media : selectedImage) {
                    medias.add(media);
                }
                Intent intent = new Intent(this, PicturePreviewActivity.class);
                intent.putExtra("previewList", (Serializable) medias);
                intent.putExtra("previewSelectList", (Serializable) selectedImage);
                intent.putExtra("position", 0);
                intent.putExtra("bottom_preview", true);
                startActivityForResult(intent, REQUEST_PREVIEW);
                break;
            case R.id.ll_ok:
                // The spinner shows while returnSelection delivers the result, and returnSelection
                // hides it again.
                progressBar.setVisibility(View.VISIBLE);
                returnSelection(imageAdapter.getSelectedImages());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                List<LocalMedia> selectedImages = imageAdapter.getSelectedImages();
                ImagesObservable.getInstance().notifySelectLocalMediaObserver(selectedImages);
                finish();
                // Back is consumed here after the selection is published and the activity
                // finished; other keys fall through to the default handling.
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 保存拍照图片路径
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("CameraPath", cameraPath);
    }

    public void startOpenCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no installed app handles image capture.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            File cameraFile = PictureUtils.createCameraFile(this);  //创建拍照保存的文件
            cameraPath = cameraFile.getAbsolutePath();
            String authority = getPackageName() + ".provider";
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(this, authority, cameraFile);
            } else {
                imageUri = Uri.fromFile(cameraFile);
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(cameraIntent, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, and only REQUEST_CAMERA is handled; preview results
        // arrive through the broadcasts in receiver instead.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    File file = new File(cameraPath);
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));  //通知相册扫描拍照的图片
                    // Keeps the first ten digits of the millisecond clock, which are whole seconds
                    // while the value has 13 digits. For example, a value ending in 123 loses
                    // those three digits. The result fills both numeric fields of the new
                    // LocalMedia.
                    int duration = Integer.parseInt(String.valueOf(System.currentTimeMillis()).substring(0, 10));
                    // Guarantees that folders.get(0) below exists even when the device had no
                    // albums.
                    createNewFolder(folders);
                    LocalMedia media = new LocalMedia(
                            file.getPath(), duration, duration);
                    // The photo goes to the front of its own folder, found by parent directory
                    // name, and becomes that folder's cover.
                    LocalMediaFolder folder = getImageFolder(media.getPath(), folders);
                    folder.getImages().add(0, media);
                    folder.setImageNum(folder.getImageNum() + 1);
                    folder.setFirstImagePath(media.getPath());

                    // Index 0 is treated as the aggregate recent folder and also takes the photo
                    // as its cover.
                    LocalMediaFolder mediaFolder = folders.get(0);
                    mediaFolder.setFirstImagePath(media.getPath());
                    List<LocalMedia> localMedias = mediaFolder.getImages();
                    if (localMedias.size() >= 100) {  //当某一个文件夹的大小到达100时，截出最后面的一个，一般后拍的都是最近
                        localMedias.remove(localMedias.size() - 1);
                    }
                    // The adapter's own list is changed in place, so the new photo shows first.
                    // That same list object becomes folder 0's image list, and its count is taken
                    // from the list's size.
                    List<LocalMedia> images = imageAdapter.getImages();
                    images.add(0, media);
                    mediaFolder.setImages(images);
                    mediaFolder.setImageNum(mediaFolder.getImages().size());
                    // The new photo is selected automatically only below the limit. With
                    // maxSelectNum 9 and 9 already chosen, it joins the grid unchecked.
                    if (imageAdapter.getSelectedImages().size() < maxSelectNum) {
                        List<LocalMedia> selectedImages = imageAdapter.getSelectedImages();
                        selectedImages.add(media);
                        imageAdapter.bindSelectImages(selectedImages);
                        changeImageNumber(imageAdapter.getSelectedImages());
                    }
                    imageAdapter.bindImagesData(images);
                    break;
            }
        }
    }

    /**
     * 创建相机胶卷
     */
    private void createNewFolder(List<LocalMediaFolder> folders) {
        // Only an empty folder list gets the placeholder recent album, with an empty path and
        // cover.
        if (folders.size() == 0) {
            //没有相册 先创建一个最近相册出来
            LocalMediaFolder newFolder = new LocalMediaFolder();
            String folderName = getString(R.string.lately_image);
            newFolder.setName(folderName);
            newFolder.setPath("");
            newFolder.setFirstImagePath("");
            folders.add(newFolder);
        }
    }

    /**
     * 当历史文件夹中没有的时候需要新建一个
     */
    private LocalMediaFolder getImageFolder(String path, List<LocalMediaFolder> imageFolders) {
        // Folders are matched by the parent directory's name alone, and the first match wins.
        // Otherwise a new entry with the full directory path and this image as cover is appended
        // to imageFolders.
        File imageFile = new File(path);
        File folderFile = imageFile.getParentFile();

        for (LocalMediaFolder folder : imageFolders) {
            if (folder.getName().equals(folderFile.getName())) {
                return folder;
            }
        }
        LocalMediaFolder newFolder = new LocalMediaFolder();
        newFolder.setName(folderFile.getName());
        newFolder.setPath(folderFile.getAbsolutePath());
        newFolder.setFirstImagePath(path);
        imageFolders.add(newFolder);
        return newFolder;
    }

    public void changeImageNumber(List<LocalMedia> selectImages) {
        // With zero selections, preview and confirm are disabled and half transparent, and the
        // counter is hidden. Otherwise the badge plays modal_in and shows the count, for example
        // "3".
        boolean enable = selectImages.size() != 0;
        Animation animation;
        if (enable) {
            mPreview.setAlpha(1f);
            mTVOk.setEnabled(true);
            mTVOk.setAlpha(1);
            mPreview.setEnabled(true);
            animation = AnimationUtils.loadAnimation(this, R.anim.modal_in);
            mCheckNum.startAnimation(animation);
            mCheckNum.setVisibility(View.VISIBLE);
            mCheckNum.setText(selectImages.size() + "");
            mTVOk.setText("已完成");
        } else {
            mTVOk.setEnabled(false);
            mPreview.setAlpha(0.5f);
            mPreview.setEnabled(false);
            mTVOk.setAlpha(0.5f);
            if (selectImages.size() > 0) {
                animation = AnimationUtils.loadAnimation(this, R.anim.modal_out);
                mCheckNum.startAnimation(animation);
            }
            mCheckNum.setVisibility(View.INVISIBLE);
            mTVOk.setText("请选择");
        }
    }

    /**
     * 确定
     */
    private void returnSelection(List<LocalMedia> result) {
        // The result goes to the callback held by the StartActivity singleton; with no callback
        // registered the screen still closes.
        StartActivity.OnSelectResultCallback resultCallback = StartActivity.getStartActivity().getResultCallback();
        if (resultCallback != null) {
            resultCallback.onSelectSuccess(result);
        }
        finish();
        // The finish action is also handled by this class's receiver, so every registered picker
        // screen closes along with this one.
        sendBroadcast("app.activity.finish");
        progressBar.setVisibility(View.GONE);

    }

    /**
     * 启动图片预览
     */
    public void startPreview(List<LocalMedia> previewImages, int position) {
        Intent intent = new Intent();
        // The full list travels through ImagesObservable rather than the intent, and
        // PicturePreviewActivity reads it back when bottom_preview is absent.
        ImagesObservable.getInstance().saveLocalMedia(previewImages);
        intent.putExtra("previewSelectList", (Serializable) imageAdapter.getSelectedImages());
        intent.putExtra("position", position);
        intent.setClass(this, PicturePreviewActivity.class);
        startActivityForResult(intent, REQUEST_PREVIEW);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CAMERA:
                // An empty grantResults array counts as denial and shows the same short toast.
                if (grantResults.length > 0) {
                    if ((grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                        startOpenCamera();
                    } else {
                        Utils.shortToast(this, "拍照权限已被拒绝");
                    }
                } else {
                    Utils.shortToast(this, "拍照权限已被拒绝");
                }
                break;
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("app.activity.finish".equals(action)) {     // 查看大图回来，接收到广播后将其关闭
                finish();
            } else if ("app.action.refresh.data".equals(action)) {     // 查看大图回来，点击确定，接收到广播后进行UI刷新操作
                // The preview screen broadcasts its updated selection after each toggle. A missing
                // extra leaves the current selection untouched.
                List<LocalMedia> selectImages = (List<LocalMedia>) intent.getSerializableExtra("previewSelectList");
                if (selectImages != null) {
                    imageAdapter.bindSelectImages(selectImages);
                }
            } else if ("app.action.crop_data".equals(action)) {

                // The crop result is returned as the final selection. A missing list becomes an
                // empty one, so the callback always receives a list.
                List<LocalMedia> selectImages = (List<LocalMedia>) intent.getSerializableExtra("select_result");
                if (selectImages == null) {
                    selectImages = new ArrayList<>();
                }
                progressBar.setVisibility(View.VISIBLE);
                returnSelection(selectImages);
            }

        }
    };
}
