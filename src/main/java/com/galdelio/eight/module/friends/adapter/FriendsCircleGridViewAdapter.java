/*
 * Adapts a post's image entries to grid cells, each one a centre-cropped thumbnail fetched from
 * the server base address plus the entry's path.
 */
package com.galdelio.eight.module.friends.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galdelio.eight.R;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.FriendsCircleResponse;

import java.util.List;

/**
 * 朋友圈动态的图片九宫格：每格一张缩略图，点击由调用者处理
 */
public class FriendsCircleGridViewAdapter extends ArrayAdapter<FriendsCircleResponse.FriendsCircle.PATHEntity> {

    private Context context;

    public FriendsCircleGridViewAdapter(Context context, int resource, List<FriendsCircleResponse.FriendsCircle.PATHEntity> objects) {
        super(context, resource, objects);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Recycled cells keep their inflated layout and only the image is reloaded; the
        // placeholder covers the cell until the new thumbnail arrives.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_friends_gridview, null);
        }
        ImageView mImageView = convertView.findViewById(R.id.imageView);
        // Backslashes in FILEPATH become forward slashes before being appended to the server base,
        // so dir\x.jpg becomes dir/x.jpg.
        Glide.with(context)
                .load(NetworkService.httpurl + getItem(position).getFILEPATH().replace("\\", "/"))
                .placeholder(R.mipmap.em_empty_photo)
                .centerCrop()
                .into(mImageView);
        return convertView;
    }
}
