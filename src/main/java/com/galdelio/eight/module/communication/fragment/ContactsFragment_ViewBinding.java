/*
 * Binds ContactsFragment's title bar, list, sidebar and floating header views by id, and routes
 * clicks on the right-hand icon to iv_right. unbind then nulls every bound field and removes that
 * one listener. mLeft is bound as a field only, with no click handler. The constructor runs on the
 * UI thread, and unbind may be called only once.
 */
package com.galdelio.eight.module.communication.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;
import com.galdelio.eight.module.communication.hyphenate.EaseSidebar;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  /**
   * Held only so unbind can remove its listener.
   */
  private View rightView;

  @UiThread
  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    // Throws if the inflated layout has no iv_right, and the quoted text names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mRight' and method 'iv_right'");
    target.mRight = Utils.castView(view, R.id.iv_right, "field 'mRight'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.iv_right();
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mSidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSidebar'", EaseSidebar.class);
    target.floatingHeader = Utils.findRequiredViewAsType(source, R.id.floating_header, "field 'floatingHeader'", TextView.class);
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mLeft'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mRight = null;
    target.mListView = null;
    target.mSidebar = null;
    target.floatingHeader = null;
    target.mLeft = null;

    rightView.setOnClickListener(null);
    rightView = null;
  }
}
