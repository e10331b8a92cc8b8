/*
 * Shows one image, given by its path, fit-centred in a full-page view.
 */
package com.galdelio.eight.module.friends.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galdelio.eight.R;
import com.galdelio.eight.module.friends.picture.entity.LocalMedia;

import java.util.List;

/**
 * 图片预览的一页：整屏显示一张图片
 */
public class PicturePreviewFragment extends Fragment {
    private static final String PATH = "path";

    /**
     * Only the path goes into the arguments bundle. The framework restores that bundle when it
     * recreates the fragment, so the page can reload itself without the factory.
     */
    public static PicturePreviewFragment getInstance(String path, List<LocalMedia> selectImages) {
        PicturePreviewFragment fragment = new PicturePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PATH, path);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture_preview, container, false);
        ImageView imageView = view.findViewById(R.id.preview_image);
        // The path is read back from the arguments set in getInstance, so the fragment has to be
        // created through that factory. Glide.with(this) ties the request to this fragment's
        // lifecycle.
        Glide.with(this).load(getArguments().getString(PATH))
                .placeholder(R.mipmap.em_empty_photo)
                .fitCenter()
                .into(imageView);
        return view;
    }
}
