package com.galdelio.eight.module.manage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galdelio.eight.R;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.AnnounceDetailResponse;

import java.util.List;

/**
 * 通告详情里的图片，一行一张
 */
public class AnnounceRecyclerAdapter extends ArrayAdapter<AnnounceDetailResponse.AnnounceDetail.PATHBean> {
    private Context context;

    public AnnounceRecyclerAdapter(Context context, int textViewResourceId, List<AnnounceDetailResponse.AnnounceDetail.PATHBean> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_announce_picture, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
        Glide.with(context).load(NetworkService.httpurl + getItem(position).getFILEPATH().replace("\\", "/"))
                .placeholder(R.mipmap.em_empty_photo)
                .into(imageView);
        return convertView;
    }
}
