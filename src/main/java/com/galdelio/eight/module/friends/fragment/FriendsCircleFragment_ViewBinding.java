/*
 * Binds the fragment's views, click handlers and string resources from an inflated layout, and
 * undoes the view and click bindings on unbind. The constructor looks up each required id in
 * source, casts it to the field's type and stores it on the target. Both clickable views send
 * their clicks to OnClickView. unbind works only once; a second call throws because target has
 * already been cleared.
 */
package com.galdelio.eight.module.friends.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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
import com.galdelio.eight.common.view.SwipeRefresh;

public class FriendsCircleFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private FriendsCircleFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View ivRightView;
  private View llTitleView;

  @UiThread
  public FriendsCircleFragment_ViewBinding(final FriendsCircleFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source or the view is of another type; the quoted text names
    // the field in that error.
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mLeft'", ImageView.class);
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mRight' and method 'OnClickView'");
    target.mRight = Utils.castView(view, R.id.iv_right, "field 'mRight'", ImageView.class);
    ivRightView = view;
    // The debouncing listener ignores further clicks on debounced views until the main thread has
    // run its re-enable post, so two taps in one frame call OnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefresh.class);
    target.mETComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mETComment'", EditText.class);
    target.mCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mCommit'", Button.class);
    target.mLLComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLLComment'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ll_title, "method 'OnClickView'");
    llTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings are resolved once at bind time; unbind leaves them set.
    target.noData = res.getString(R.string.no_data);
    target.noConnect = res.getString(R.string.connect_error);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsCircleFragment target = this.target;
    // Reads the field into a local and clears it first, so a second unbind fails here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mCenter = null;
    target.mRight = null;
    target.mListView = null;
    target.swipeRefresh = null;
    target.mETComment = null;
    target.mCommit = null;
    target.mLLComment = null;
    target.progressBar = null;

    // Removing the listeners stops these views from keeping a reference to the fragment through
    // the anonymous listener.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    llTitleView.setOnClickListener(null);
    llTitleView = null;
  }
}
