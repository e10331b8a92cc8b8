/*
 * Draws 27 labels, A to Z and then "#", in equal bands down the view's height, and maps the y
 * position of a touch to one of those bands. On a down or move event it shows that letter in the
 * parent's floating_header and selects the list row where that letter's section begins. Any other
 * action hides the header. setListView must be called before the first touch, because scrollTo
 * reads the list.
 */
package com.galdelio.eight.module.communication.hyphenate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galdelio.eight.R;

/**
 * The A to Z index beside a list: touching a letter scrolls the list to the first row of that
 * letter's section (the list's adapter is a SectionIndexer) and shows the letter in the
 * floating_header beside it.
 */
public class EaseSidebar extends View {

    /**
     * The order matters: a band's index is its index in this array, and "#" comes last.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;

    public EaseSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // Multiplying 11 by the screen density gives text of 11dp, for example 33 pixels at
        // density 3.
        paint.setTextSize(11 * getResources().getDisplayMetrics().density);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each band is the view height divided by 27, and each letter's baseline sits at the
        // bottom of its band.
        float height = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, height * (i + 1), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The header is looked up in the parent on every event. When it is missing, no letter is
        // shown but the list still scrolls.
        TextView header = (TextView) ((View) getParent()).findViewById(R.id.floating_header);
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Example: on a view 540 pixels high, a touch at y 100 gives 100 / 540 * 27 = 5.0, so
            // index 5, which is the letter F.
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            // Clamping keeps a finger moved above or below the view on A or "#" instead of going
            // out of range.
            String letter = LETTERS[Math.max(0, Math.min(LETTERS.length - 1, index))];
            if (header != null) {
                header.setText(letter);
                header.setVisibility(View.VISIBLE);
            }
            scrollTo(letter);
        } else if (header != null) {
            header.setVisibility(View.INVISIBLE);
        }
        // Always consuming the event keeps the later move and up events coming to this view.
        return true;
    }

    private void scrollTo(String letter) {
        ListAdapter adapter = listView.getAdapter();
        // A ListView with header rows wraps its adapter, so the section indexer is looked for
        // inside the wrapper.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof SectionIndexer) {
            Object[] sections = ((SectionIndexer) adapter).getSections();
            for (int i = 0; i < sections.length; i++) {
                // Sections are matched with equals against the letter string, so they must be
                // Strings. A letter with no matching section leaves the list where it is.
                if (letter.equals(sections[i])) {
                    // getPositionForSection counts adapter rows only, so adding the header count
                    // turns it into a ListView position.
                    listView.setSelection(((SectionIndexer) adapter).getPositionForSection(i) + listView.getHeaderViewsCount());
                    return;
                }
            }
        }
    }
}
