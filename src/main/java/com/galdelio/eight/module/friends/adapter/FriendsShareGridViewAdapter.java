/*
 * Backs a fixed grid of share-target labels; its only data is the string resource ids in NAMES.
 */
package com.galdelio.eight.module.friends.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdelio.eight.R;

/**
 * 分享平台九宫格：QQ、QQ空间、新浪微博、微信、朋友圈、微信收藏、短信，顺序与分享时的 position 一致
 */
public class FriendsShareGridViewAdapter extends BaseAdapter {

    /**
     * getItem and getView both index this array directly by position, so any position outside 0 to
     * 6 throws.
     */
    private static final int[] NAMES = {R.string.share_qq, R.string.share_qzone, R.string.share_sina,
            R.string.share_weixin, R.string.share_weixin_circle, R.string.share_weixin_favorite, R.string.share_sms};

    private Context context;

    public FriendsShareGridViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the resolved label text, while getItemId simply echoes the position.
        return context.getString(NAMES[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh cell is inflated; a recycled one just gets its label replaced.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_share_gridview, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(NAMES[position]);
        return convertView;
    }
}
