/*
 * Connects AddFriendByContactActivity to its layout. The constructor looks up each view under the
 * given root and stores it in the activity's fields. It also wires four clickable views to forward
 * taps to onClickView and loads two string resources. unbind undoes this by clearing those fields
 * and the click listeners, and a second unbind throws. The view fields exist only so unbind can
 * detach the listeners it attached.
 */
package com.galdelio.eight.module.communication.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;
import com.galdelio.eight.module.communication.hyphenate.EaseSidebar;

public class AddFriendByContactActivity_ViewBinding implements Unbinder {
  private AddFriendByContactActivity target;

  private View view2131558764;

  private View view2131558542;

  private View view2131558545;

  private View view2131558540;

  @UiThread
  public AddFriendByContactActivity_ViewBinding(AddFriendByContactActivity target) {
    // Without an explicit root the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendByContactActivity_ViewBinding(final AddFriendByContactActivity target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups fail with an exception naming the field or method from the
    // description string when the id is absent from the layout.
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'onClickView'");
    target.mRight = Utils.castView(view, R.id.tv_right, "field 'mRight'", TextView.class);
    view2131558764 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the clicked view,
    // whose id onClickView switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mSidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSidebar'", EaseSidebar.class);
    target.mFloatingHeader = Utils.findRequiredViewAsType(source, R.id.floating_header, "field 'mFloatingHeader'", TextView.class);
    target.mETSearchFriend = Utils.findRequiredViewAsType(source, R.id.et_search_friend, "field 'mETSearchFriend'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_edittext_clear, "field 'mEdittextClear' and method 'onClickView'");
    target.mEdittextClear = Utils.castView(view, R.id.iv_edittext_clear, "field 'mEdittextClear'", ImageView.class);
    view2131558542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Bound only for its click, not to a field, so just the listener and the saved view reference
    // are kept.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    view2131558545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClickView'");
    view2131558540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });

    // The strings are resolved through the resources of the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.contacts = res.getString(R.string.contacts);
    target.update = res.getString(R.string.update);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendByContactActivity target = this.target;
    // Clearing target first makes any later unbind fail here instead of touching the released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mRight = null;
    target.mListView = null;
    target.mSidebar = null;
    target.mFloatingHeader = null;
    target.mETSearchFriend = null;
    target.mEdittextClear = null;
    target.progressBar = null;

    // Detaching the listeners lets the views drop their reference to the activity.
    view2131558764.setOnClickListener(null);
    view2131558764 = null;
    view2131558542.setOnClickListener(null);
    view2131558542 = null;
    view2131558545.setOnClickListener(null);
    view2131558545 = null;
    view2131558540.setOnClickListener(null);
    view2131558540 = null;
  }
}
