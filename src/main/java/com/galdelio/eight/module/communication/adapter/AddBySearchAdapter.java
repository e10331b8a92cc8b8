/*
 * Fills each search-result row with the user's name, a friend-state label and an avatar loaded
 * from the server. Tapping a row opens PersonalDetailsActivity for that user's id.
 */
package com.galdelio.eight.module.communication.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdelio.eight.R;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.SearchFriendResponse;
import com.galdelio.eight.module.communication.activity.PersonalDetailsActivity;

import java.util.List;

/**
 * 搜索结果适配器: each user found, with whether he is already a friend ("0") or asked ("1");
 * tapping a row opens his details, where he can be added.
 */
public class AddBySearchAdapter extends ArrayAdapter<SearchFriendResponse.SearchFriend> {

    /**
     * Kept for inflating rows, loading images and starting the details screen.
     */
    private final Context context;

    public AddBySearchAdapter(@NonNull Context context, int resource, @NonNull List<SearchFriendResponse.SearchFriend> objects) {
        super(context, resource, objects);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused as is; every view in it is overwritten below, so no value from
        // its previous user remains.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_add_by_search_listview, null);
        }
        final SearchFriendResponse.SearchFriend friend = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_username)).setText(friend.getUSER_NAME());
        TextView status = (TextView) convertView.findViewById(R.id.tv_status);
        // Any state other than "0" or "1", including null, gives an empty label, so a stranger's
        // row shows no status.
        status.setText("0".equals(friend.getFRIENDSTATE()) ? "已添加" : "1".equals(friend.getFRIENDSTATE()) ? "等待验证" : "");
        // The avatar path is joined to the server base and its backslashes turned into slashes;
        // for example, a path "a\b.jpg" becomes base + "a/b.jpg". The placeholder shows until the
        // image loads or if it fails.
        Glide.with(context).load(NetworkService.httpurl + friend.getUSER_FACE().replace("\\", "/"))
                .placeholder(R.mipmap.default_avatar_blue).into((ImageView) convertView.findViewById(R.id.iv_avatar));
        // A new listener is set on every bind, replacing the one from the row's earlier use, so a
        // recycled row opens the current user.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PersonalDetailsActivity.class).putExtra("userId", friend.getUSER_ID()));
            }
        });
        return convertView;
    }
}
