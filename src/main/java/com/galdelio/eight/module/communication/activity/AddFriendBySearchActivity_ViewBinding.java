/*
 * Binds AddFriendBySearchActivity's search box, clear icon, search row, result text, list and
 * progress bar into its fields, and loads the no-data text from resources. It also routes clicks
 * on the clear icon, the search row and the back icon to the activity's onClickView. The
 * constructor must run after the activity's layout is set, and unbind must run once when the views
 * are no longer used.
 */
package com.galdelio.eight.module.communication.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class AddFriendBySearchActivity_ViewBinding implements Unbinder {
  private AddFriendBySearchActivity target;

  /**
   * Each of these holds a clicked view only so that unbind can detach its listener; they stay null
   * for views that take no clicks.
   */
  private View llSearchView;

  private View ivEdittextClearView;

  private View ivLeftView;

  @UiThread
  public AddFriendBySearchActivity_ViewBinding(AddFriendBySearchActivity target) {
    // Binding against the window's decor view means the content view must already be set, or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendBySearchActivity_ViewBinding(final AddFriendBySearchActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, with the quoted description in its message,
    // when the id is missing; a view of the wrong type also fails here instead of later.
    target.mSearchFriend = Utils.findRequiredViewAsType(source, R.id.et_search_friend, "field 'mSearchFriend'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_edittext_clear, "field 'mClear' and method 'onClickView'");
    target.mClear = Utils.castView(view, R.id.iv_edittext_clear, "field 'mClear'", ImageView.class);
    ivEdittextClearView = view;
    // The debouncing listener ignores a second click that arrives right after the first, so one
    // tap cannot run onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'mLLSearch' and method 'onClickView'");
    target.mLLSearch = Utils.castView(view, R.id.ll_search, "field 'mLLSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mSearchInfo = Utils.findRequiredViewAsType(source, R.id.tv_search_info, "field 'mSearchInfo'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The back icon is looked up only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The text is read through the source view's context, so it follows that context's current
    // locale and configuration.
    target.noData = res.getString(R.string.no_data);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendBySearchActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchFriend = null;
    target.mClear = null;
    target.mLLSearch = null;
    target.mSearchInfo = null;
    target.mListView = null;
    target.progressBar = null;

    // Detaching the listeners matters because each anonymous listener holds the activity, so a
    // view outliving the screen would otherwise keep it alive.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    ivEdittextClearView.setOnClickListener(null);
    ivEdittextClearView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
