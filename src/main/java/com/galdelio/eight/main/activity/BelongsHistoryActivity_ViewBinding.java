/*
 * Binds BelongsHistoryActivity to its layout. It fills the title, list and progress bar fields by
 * id, routes clicks on iv_left to the iv_left method, and loads the two title strings. unbind
 * clears the view fields and removes the click listener.
 */
package com.galdelio.eight.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class BelongsHistoryActivity_ViewBinding implements Unbinder {
    private BelongsHistoryActivity target;

    private View view2131558545;

    @UiThread
    public BelongsHistoryActivity_ViewBinding(BelongsHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BelongsHistoryActivity_ViewBinding(final BelongsHistoryActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the quoted description if the id is missing or the view
        // has another type.
        target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // This view is kept in a field only so unbind can remove its listener; clicks pass through
        // a debouncing listener that filters rapid repeats.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'iv_left'");
        view2131558545 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_left();
            }
        });

        Context context = source.getContext();
        Resources resources = context.getResources();
        target.mBelongs = resources.getString(R.string.belongs_to_company);
        target.mHistory = resources.getString(R.string.history);
    }

    @Override
    @CallSuper
    public void unbind() {
        BelongsHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCenter = null;
        target.mListView = null;
        target.progressBar = null;

        view2131558545.setOnClickListener(null);
        view2131558545 = null;
    }
}
