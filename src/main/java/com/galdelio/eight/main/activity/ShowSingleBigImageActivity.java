/*
 * Shows the image named by the "url" extra full screen with Glide, and closes when the image is
 * tapped.
 */
package com.galdelio.eight.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;

/**
 * 查看大图：全屏显示"url"的图片，点击关闭
 */
public class ShowSingleBigImageActivity extends BaseBlueActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_single_big_image);
        init();
    }

    @Override
    public void init() {
        ImageView mImage = findViewById(R.id.iv_big_image);
        // Glide loads the picture in the background and sets it on the view when it is ready; the
        // view stays empty until then.
        Glide.with(this).load(intent.getStringExtra("url")).into(mImage);
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the image ends the activity.
                finish();
            }
        });
    }
}
