/*
 * Shows a feed post's images full screen in a pager. The image list and the start index come from
 * the launching intent. Each page is a fit-centred ImageView loaded from the server, and a
 * "current/total" label follows page changes. init must run after setContentView so that the pager
 * and the label exist.
 */
package com.galdelio.eight.module.friends.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.FriendsCircleResponse;
import com.galdelio.eight.common.view.BigImageViewPager;

import java.util.List;

/**
 * 查看朋友圈动态的全部大图："path"为动态的图片，从第"position"张开始，左右滑动切换，点击关闭
 */
public class ShowAllBigImageActivity extends BaseBlueActivity {

    private BigImageViewPager mViewPager;
    private TextView mIndex;
    /**
     * Read once from the intent and shared by the adapter and the page listener; its size is both
     * the page count and the label's total.
     */
    private List<FriendsCircleResponse.FriendsCircle.PATHEntity> path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all_big_image);
        init();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void init() {
        mViewPager = findViewById(R.id.viewPager);
        mIndex = findViewById(R.id.tv_index);
        // The extra is read as a raw Serializable and cast, which is why the unchecked warning is
        // suppressed on init.
        path = (List<FriendsCircleResponse.FriendsCircle.PATHEntity>) intent.getSerializableExtra("path");
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return path.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView mImage = new ImageView(ShowAllBigImageActivity.this);
                mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Backslashes in the stored path become forward slashes before the server base is
                // prepended, so a path like upload\pic.jpg is requested as upload/pic.jpg.
                Glide.with(ShowAllBigImageActivity.this)
                        .load(NetworkService.httpurl + path.get(position).getFILEPATH().replace("\\", "/"))
                        .into(mImage);
                mImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(mImage);
                return mImage;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the page view on destroy keeps the container limited to the pages the
                // pager still holds.
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndex.setText((position + 1) + "/" + path.size());
            }
        });
        int position = intent.getIntExtra("position", 0);
        // The adapter is set before this call, so the requested page exists when the pager jumps
        // to it.
        mViewPager.setCurrentItem(position);
        // The label is set here because setCurrentItem(0) on a fresh pager is not a page change
        // and does not fire onPageSelected. For example, position 2 of 5 images shows 3/5.
        mIndex.setText((position + 1) + "/" + path.size());
    }
}
