/*
 * Full-screen pager that previews images and toggles their selection with numbered badges. init
 * picks the pages: the intent's own list for a bottom preview, otherwise the list the picker
 * stored in ImagesObservable. Each toggle updates selectImages, renumbers it and refreshes the
 * counter. After 100 ms it broadcasts the selection so the picker grid matches. Confirming sends a
 * copy to the StartActivity callback and broadcasts the finish action.
 */
package com.galdelio.eight.module.friends.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.view.BigImageViewPager;
import com.galdelio.eight.module.friends.fragment.PicturePreviewFragment;
import com.galdelio.eight.module.friends.picture.OptAnimationLoader;
import com.galdelio.eight.module.friends.picture.StartActivity;
import com.galdelio.eight.module.friends.picture.entity.LocalMedia;
import com.galdelio.eight.module.friends.picture.observable.ImagesObservable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PicturePreviewActivity extends BaseBlueActivity {
    @BindView(R.id.tv_center)
    TextView mCenter;

    @BindView(R.id.tv_right)
    TextView mRight;

    @BindView(R.id.tv_img_num)
    TextView mCheckNum;

    @BindView(R.id.tv_ok)
    TextView mTVOk;

    @BindView(R.id.preview_viewPager)
    BigImageViewPager mViewPager;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Shared selection, replaced in init by the intent extra; each entry's num is its 1-based
     * order, kept in step by subSelectPosition.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();
    private List<LocalMedia> images = new ArrayList<>();
    int maxSelectNum = 9;

    private int position;
    /**
     * Created with the activity on the main thread; used only to delay the refresh broadcast.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_preview);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        position = getIntent().getIntExtra("position", 0);
        selectImages = (List<LocalMedia>) getIntent().getSerializableExtra("previewSelectList");
        // A bottom preview shows only the images passed in the intent; a grid tap instead reads
        // the full list saved by the picker.
        boolean is_bottom_preview = getIntent().getBooleanExtra("bottom_preview", false);
        if (is_bottom_preview) {
            images = (List<LocalMedia>) getIntent().getSerializableExtra("previewList");
        } else {
            images = ImagesObservable.getInstance().readLocalMedias();
        }
        initViewPageAdapterData();
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked;
                // The box toggles before the limit test, so a refused selection has to be
                // unchecked again below.
                if (!mRight.isSelected()) {
                    isChecked = true;
                    mRight.setSelected(true);
                    Animation animation = OptAnimationLoader.loadAnimation(PicturePreviewActivity.this, R.anim.modal_in);
                    mRight.startAnimation(animation);
                } else {
                    isChecked = false;
                    mRight.setSelected(false);
                }
                // With 9 already chosen and a limit of 9, checking a tenth image shows the limit
                // toast and reverts the box, and the selection stays unchanged.
                if (selectImages.size() >= maxSelectNum && isChecked) {
                    Utils.shortToast(PicturePreviewActivity.this, getString(R.string.message_max_num, maxSelectNum + ""));
                    mRight.setSelected(false);
                    return;
                }
                LocalMedia image = images.get(mViewPager.getCurrentItem());
                if (!isChecked) {
                    // 取消选中：从已选列表中移除并重新编号
                    for (LocalMedia media : selectImages) {
                        if (media.getPath().equals(image.getPath())) {
                            selectImages.remove(media);
                            subSelectPosition();
                            notifyCheckChanged(media);
                            break;
                        }
                    }
                } else {
                    // 选中：加入已选列表并显示序号
                    selectImages.add(image);
                    // The new entry's number is its place at the end, so the fourth selected image
                    // shows "4".
                    image.setNum(selectImages.size());
                    mRight.setText(image.getNum() + "");
                }
                // Passing true schedules the refresh broadcast back to the picker.
                onSelectNumChange(true);
            }
        });

        // 监听当前预览图片是否被选中
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCenter.setText((position + 1) + "/" + images.size());

                LocalMedia media = images.get(position);
                // The stored number is shown first, then notifyCheckChanged clears it and writes
                // it back only for a selected image, so unselected pages show a blank badge.
                mRight.setText(media.getNum() + "");
                notifyCheckChanged(media);
                onImageChecked(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initViewPageAdapterData() {
        // The title reads position+1 over the total, for example "1/12" for the first of twelve.
        mCenter.setText((position + 1) + "/" + images.size());
        SimpleFragmentAdapter fragmentAdapter = new SimpleFragmentAdapter(getSupportFragmentManager());
        mRight.setBackgroundResource(R.drawable.checkbox_num_selector);
        mViewPager.setAdapter(fragmentAdapter);
        mViewPager.setCurrentItem(position);
        // Passing false updates the counter on the first draw without broadcasting.
        onSelectNumChange(false);
        onImageChecked(position);

        mCheckNum.setBackgroundResource(R.drawable.message_oval_orange);
        LocalMedia media = images.get(position);
        mRight.setText(media.getNum() + "");
        notifyCheckChanged(media);

    }

    @OnClick({R.id.iv_left, R.id.ll_ok})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_ok:
                progressBar.setVisibility(View.VISIBLE);
                returnSelection(selectImages);
                break;
            default:
                break;
        }
    }

    private void returnSelection(List<LocalMedia> result) {
        // The callback receives a new list, so later changes to selectImages do not reach it.
        List<LocalMedia> images = new ArrayList<>();
        for (LocalMedia media : result) {
            images.add(media);
        }
        StartActivity.OnSelectResultCallback resultCallback = StartActivity.getStartActivity().getResultCallback();
        if (resultCallback != null) {
            resultCallback.onSelectSuccess(images);
        }
        finish();
        sendBroadcast("app.activity.finish");
    }

    /**
     * 赋值索引
     */
    private void subSelectPosition() {
        int len = selectImages.size();
        for (int i = 0; i < len; i++) {
            LocalMedia media = selectImages.get(i);
            media.setNum(i + 1);
        }
    }

    /**
     * 验证图片号是否发生变化
     *
     * @param imageBean
     */
    private void notifyCheckChanged(LocalMedia imageBean) {
        // The badge defaults to blank. A path match copies the selected entry's number onto
        // imageBean, so the page and badge show the current order.
        mRight.setText("");
        for (LocalMedia media : selectImages) {
            if (media.getPath().equals(imageBean.getPath())) {
                imageBean.setNum(media.getNum());
                mRight.setText(String.valueOf(imageBean.getNum()));
            }
        }
    }

    /**
     * 更新图片发生变化
     *
     * @param isRefresh
     */
    public void onSelectNumChange(boolean isRefresh) {
        boolean enable = selectImages.size() != 0;
        if (enable) {
            mTVOk.setEnabled(true);
            mTVOk.setAlpha(1);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.modal_in);
            mCheckNum.startAnimation(animation);
            mCheckNum.setVisibility(View.VISIBLE);
            mCheckNum.setText(selectImages.size() + "");
            mTVOk.setText("已完成");
        } else {
            mTVOk.setEnabled(false);
            mTVOk.setAlpha(0.5f);
            mCheckNum.setVisibility(View.INVISIBLE);
            mTVOk.setText("请选择");
        }
        if (isRefresh) {
            // The refresh goes out 100 ms after the toggle, carrying selectImages as a
            // Serializable extra; PictureImageActivity's receiver binds it to its adapter.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendBroadcast(new Intent().setAction("app.action.refresh.data").putExtra("previewSelectList", (Serializable) selectImages));
                }
            }, 100);
        }
    }

    /**
     * 当前图片是否选中
     *
     * @param position
     */
    public void onImageChecked(int position) {
        // The badge's selected state drives the checkbox_num_selector background set in
        // initViewPageAdapterData.
        mRight.setSelected(isSelected(images.get(position)));
    }

    /**
     * 当前图片是否选中
     *
     * @param image
     * @return
     */
    public boolean isSelected(LocalMedia image) {
        for (LocalMedia media : selectImages) {
            if (media.getPath().equals(image.getPath())) {
                return true;
            }
        }
        return false;
    }

    public class SimpleFragmentAdapter extends FragmentPagerAdapter {
        public SimpleFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page fragment gets its image path and the shared selection list.
            return PicturePreviewFragment.getInstance(images.get(position).getPath(), selectImages);
        }

        @Override
        public int getCount() {
            return images.size();
        }
    }

}
