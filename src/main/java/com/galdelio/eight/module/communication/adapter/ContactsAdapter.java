/*
 * Lists the chat contacts (EaseUser) with letter headers and a sidebar index, the same way
 * ColleagueContactsAdapter does for colleagues. Names come from each user's nick, and avatar paths
 * come from the "config" preferences under the id plus "FACE". getSections builds the section maps
 * that the two lookup methods read, so the list must be sorted by initial letter.
 * ChooseCardAdapter extends this class and replaces the name line.
 */
package com.galdelio.eight.module.communication.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdelio.eight.R;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.module.communication.hyphenate.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表适配器: each contact's avatar and shown name under the header of its initial letter;
 * the letters are the sections the sidebar jumps to.
 */
public class ContactsAdapter extends ArrayAdapter<EaseUser> implements SectionIndexer {

    private final Context context;
    /**
     * Holds the "config" preferences that supply each contact's avatar path.
     */
    private final SharedPreferences sp;
    /**
     * Filled only by getSections and null before it runs.
     */
    private SparseIntArray positionOfSection;
    private SparseIntArray sectionOfPosition;

    public ContactsAdapter(@NonNull Context context, int resource, @NonNull List<EaseUser> objects) {
        super(context, resource, objects);
        this.context = context;
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Rows are inflated once and then recycled, so everything below is reset for each
        // position.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_contacts_listview, null);
        }
        EaseUser user = getItem(position);
        TextView header = (TextView) convertView.findViewById(R.id.tv_header);
        String letter = user.getInitialLetter();
        // A header shows on the first row of each letter.
        if (position == 0 || !letter.equals(getItem(position - 1).getInitialLetter())) {
            header.setVisibility(View.VISIBLE);
            header.setText(letter);
        } else {
            header.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tv_username)).setText(user.getNick());
        // A contact with no stored "FACE" path loads httpurl on its own, so the placeholder avatar
        // stays.
        Glide.with(context).load(NetworkService.httpurl + sp.getString(user.getUsername() + "FACE", "").replace("\\", "/"))
                .placeholder(R.mipmap.default_avatar_blue).into((ImageView) convertView.findViewById(R.id.iv_avatar));
        return convertView;
    }

    /**
     * Lets callers redraw after changing the list they passed in, since the adapter shows that
     * same list.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public Object[] getSections() {
        // Rebuilt on each call; for initials A, B, B it returns [A, B], with section 1 starting at
        // position 1 and positions 1 and 2 both in section 1.
        positionOfSection = new SparseIntArray();
        sectionOfPosition = new SparseIntArray();
        List<String> letters = new ArrayList<String>();
        for (int i = 0; i < getCount(); i++) {
            String letter = getItem(i).getInitialLetter();
            // Only adjacent equal letters are merged, so an unsorted list would show the same
            // letter as two sections.
            if (letters.isEmpty() || !letters.get(letters.size() - 1).equals(letter)) {
                letters.add(letter);
                positionOfSection.put(letters.size() - 1, i);
            }
            sectionOfPosition.put(i, letters.size() - 1);
        }
        return letters.toArray(new String[letters.size()]);
    }

    @Override
    public int getPositionForSection(int section) {
        // Needs getSections to have run, because the map is null until then; missing sections give
        // 0.
        return positionOfSection.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionOfPosition.get(position);
    }
}
