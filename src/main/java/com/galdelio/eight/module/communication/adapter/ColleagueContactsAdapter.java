/*
 * Lists colleagues from ColleagueResponse with letter headers and backs the sidebar's jumps
 * through SectionIndexer. getView draws each row and compares it with the row before to decide the
 * header. getSections walks the whole list once to build two maps, and getPositionForSection and
 * getSectionForPosition only read those maps. The list must already be sorted by first letter,
 * because grouping relies on equal letters being next to each other.
 */
package com.galdelio.eight.module.communication.adapter;

import android.content.Context;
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
import com.galdelio.eight.common.response.ColleagueResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业通讯录适配器: each colleague's avatar and name (my remark for him when I gave one) under
 * the header of his first letter; the letters are the sections the sidebar jumps to.
 */
public class ColleagueContactsAdapter extends ArrayAdapter<ColleagueResponse.Colleague> implements SectionIndexer {

    private final Context context;
    /**
     * Maps a section index to its first list position; it stays null until getSections runs.
     */
    private SparseIntArray positionOfSection;
    /**
     * Maps a list position to its section index; it stays null until getSections runs.
     */
    private SparseIntArray sectionOfPosition;

    public ColleagueContactsAdapter(@NonNull Context context, int resource, @NonNull List<ColleagueResponse.Colleague> objects) {
        super(context, resource, objects);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Recycled rows keep their old header state, so the header's visibility and text are set
        // on every call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_contacts_listview, null);
        }
        ColleagueResponse.Colleague colleague = getItem(position);
        TextView header = (TextView) convertView.findViewById(R.id.tv_header);
        // Only the first row of a run of equal letters gets a header; for rows A, A, B, rows 0 and
        // 2 show one.
        if (position == 0 || !colleague.getFirstChar().equals(getItem(position - 1).getFirstChar())) {
            header.setVisibility(View.VISIBLE);
            header.setText(colleague.getFirstChar());
        } else {
            header.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tv_username)).setText("0".equals(colleague.getBAK_NAME())
                ? colleague.getUSER_NAME() : colleague.getBAK_NAME());
        // The avatar path is appended to NetworkService.httpurl with backslashes turned into
        // slashes; the blue default avatar shows while it loads or if it fails.
        Glide.with(context).load(NetworkService.httpurl + colleague.getUSER_FACE().replace("\\", "/"))
                .placeholder(R.mipmap.default_avatar_blue).into((ImageView) convertView.findViewById(R.id.iv_avatar));
        return convertView;
    }

    @Override
    public Object[] getSections() {
        // Both maps are rebuilt on every call, so they follow the current list contents.
        positionOfSection = new SparseIntArray();
        sectionOfPosition = new SparseIntArray();
        List<String> letters = new ArrayList<String>();
        for (int i = 0; i < getCount(); i++) {
            String letter = getItem(i).getFirstChar();
            // A new section starts whenever the letter differs from the last one added; for A, A,
            // B this gives sections [A, B], positionOfSection {0:0, 1:2} and sectionOfPosition
            // {0:0, 1:0, 2:1}.
            if (letters.isEmpty() || !letters.get(letters.size() - 1).equals(letter)) {
                letters.add(letter);
                positionOfSection.put(letters.size() - 1, i);
            }
            // Every position records the section it falls in, including positions that did not
            // open a section.
            sectionOfPosition.put(i, letters.size() - 1);
        }
        return letters.toArray(new String[letters.size()]);
    }

    @Override
    public int getPositionForSection(int section) {
        // Reads the map built by getSections, so that must run first; an unknown section gives 0,
        // the SparseIntArray default.
        return positionOfSection.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        // An unknown position also gives 0.
        return sectionOfPosition.get(position);
    }
}
