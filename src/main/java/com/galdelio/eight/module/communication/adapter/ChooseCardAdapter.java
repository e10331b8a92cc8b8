/*
 * Shows the contacts for choosing a card by reusing ContactsAdapter for the row, header and
 * avatar, then overwriting only the name line the parent has already filled.
 */
package com.galdelio.eight.module.communication.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.module.communication.hyphenate.EaseUser;

import java.util.List;

/**
 * 选择名片的联系人列表: the contacts rows under their letter headers, each named by its remark,
 * else its name, else its id, as the conversation list names them.
 */
public class ChooseCardAdapter extends ContactsAdapter {

    /**
     * Opened from the "config" preferences, where a contact's id maps to a name and id plus "BAK"
     * maps to a remark.
     */
    private final SharedPreferences sp;

    public ChooseCardAdapter(@NonNull Context context, int resource, @NonNull List<EaseUser> objects) {
        super(context, resource, objects);
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        // A missing "BAK" value counts as "0", meaning no remark; for id u1 with no u1BAK and u1
        // stored as "Team A", the row shows "Team A", and with neither key it shows "u1".
        String username = getItem(position).getUsername();
        ((TextView) convertView.findViewById(R.id.tv_username)).setText(sp.getString(username + "BAK", "0").equals("0")
                ? sp.getString(username, username) : sp.getString(username + "BAK", username));
        return convertView;
    }
}
