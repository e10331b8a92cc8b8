/*
 * Binds the chat screen's views to ChatFragment's fields and routes two clicks to it. The
 * constructor looks up each view by id in the inflated layout and assigns it. unbind later drops
 * those references and listeners. Both the right title text and the left icon call onClickView, so
 * that method must tell them apart by the clicked view's id. The constructor runs on the UI
 * thread, and unbind may run only once, since a second call throws.
 */
package com.galdelio.eight.module.communication.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;
import com.galdelio.eight.module.communication.hyphenate.EaseChatInputMenu;
import com.galdelio.eight.module.communication.hyphenate.EaseVoiceRecorderView;

public class ChatFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a later unbind detects this and throws.
   */
  private ChatFragment target;

  /**
   * rightView and leftView are kept only so unbind can detach their click listeners.
   */
  private View rightView;

  private View leftView;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    // findRequiredView throws if the layout lacks this id, and the quoted text names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'onClickView'");
    target.mRight = Utils.castView(view, R.id.tv_right, "field 'mRight'", TextView.class);
    rightView = view;
    // DebouncingOnClickListener suppresses a click that follows another too quickly, then passes
    // the click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.mInputMenu = Utils.findRequiredViewAsType(source, R.id.input_menu, "field 'mInputMenu'", EaseChatInputMenu.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.voiceRecorderView = Utils.findRequiredViewAsType(source, R.id.voice_recorder, "field 'voiceRecorderView'", EaseVoiceRecorderView.class);
    target.mRLTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRLTitle'", RelativeLayout.class);
    // Only a listener is bound here; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, so any later call fails the check above.
    this.target = null;

    target.mCenter = null;
    target.mRight = null;
    target.mInputMenu = null;
    target.mListView = null;
    target.swipeRefresh = null;
    target.voiceRecorderView = null;
    target.mRLTitle = null;

    rightView.setOnClickListener(null);
    rightView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
