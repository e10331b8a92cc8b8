/*
 * Connects MainActivity to its layout by looking up each view by id under a root view and storing
 * it in the activity's fields. It also routes clicks on five tab containers to the activity's
 * onClick and stores two resolved colors on the activity. The constructor must run after the
 * layout is in place, because every lookup here is required and fails when an id is missing or the
 * view has a different type. unbind reverses the work and may be called only once per instance.
 */
package com.galdelio.eight.main.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;
import com.galdelio.eight.common.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity so unbind can clear it; a null value means the bindings were already
   * cleared.
   */
  private MainActivity target;

  /**
   * These containers get no activity field, so references are kept here only to detach their click
   * listeners in unbind.
   */
  private View rlConversationView;
  private View rlContactsView;
  private View rlBusinessView;
  private View rlFriendsView;
  private View rlMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the lookups cover everything set with
    // setContentView; calling this before setContentView makes the first required lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // One local is reused for all five tab containers; each is saved to its own field before the
    // next lookup overwrites it.
    View view;
    // The quoted description only appears in the failure message, so it should name the field it
    // fills.
    target.mConversation = Utils.findRequiredViewAsType(source, R.id.iv_conversation, "field 'mConversation'", ImageView.class);
    target.mTVConversation = Utils.findRequiredViewAsType(source, R.id.tv_conversation, "field 'mTVConversation'", TextView.class);
    target.mConversationUnread = Utils.findRequiredViewAsType(source, R.id.tv_conversation_unread, "field 'mConversationUnread'", TextView.class);
    target.mContacts = Utils.findRequiredViewAsType(source, R.id.iv_contacts, "field 'mContacts'", ImageView.class);
    target.mTVContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'mTVContacts'", TextView.class);
    target.mContactsUnread = Utils.findRequiredViewAsType(source, R.id.tv_contacts_unread, "field 'mContactsUnread'", TextView.class);
    target.mBusiness = Utils.findRequiredViewAsType(source, R.id.iv_business, "field 'mBusiness'", ImageView.class);
    target.mTVBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'mTVBusiness'", TextView.class);
    target.mFriends = Utils.findRequiredViewAsType(source, R.id.iv_friends, "field 'mFriends'", ImageView.class);
    target.mTVFriends = Utils.findRequiredViewAsType(source, R.id.tv_friends, "field 'mTVFriends'", TextView.class);
    target.mMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'mMine'", ImageView.class);
    target.mTVMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'mTVMine'", TextView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoScrollViewPager.class);
    target.mBusinessUnread = Utils.findRequiredViewAsType(source, R.id.tv_business_unread, "field 'mBusinessUnread'", TextView.class);
    target.mFriendsUnread = Utils.findRequiredViewAsType(source, R.id.tv_friends_unread, "field 'mFriendsUnread'", TextView.class);
    target.mMineUnread = Utils.findRequiredViewAsType(source, R.id.tv_mine_unread, "field 'mMineUnread'", TextView.class);
    // All five containers call the same target.onClick, which receives the clicked container as p0
    // and must tell the tabs apart by its id.
    view = Utils.findRequiredView(source, R.id.rl_conversation, "method 'onClick'");
    rlConversationView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
    // click's re-enable has run on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contacts, "method 'onClick'");
    rlContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_business, "method 'onClick'");
    rlBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_friends, "method 'onClick'");
    rlFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine, "method 'onClick'");
    rlMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Colors are resolved once through ContextCompat, which also covers API levels where
    // Context.getColor(int) does not exist, so the activity can use them as plain ints.
    Context context = source.getContext();
    target.mGray = ContextCompat.getColor(context, R.color.gray);
    target.mBlue = ContextCompat.getColor(context, R.color.blue);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before any other work, so a second unbind call throws instead of
    // clearing the bindings twice.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that touches these fields gets a NullPointerException; mGray and
    // mBlue are ints and keep their values.
    target.mConversation = null;
    target.mTVConversation = null;
    target.mConversationUnread = null;
    target.mContacts = null;
    target.mTVContacts = null;
    target.mContactsUnread = null;
    target.mBusiness = null;
    target.mTVBusiness = null;
    target.mFriends = null;
    target.mTVFriends = null;
    target.mMine = null;
    target.mTVMine = null;
    target.mViewpager = null;
    target.mBusinessUnread = null;
    target.mFriendsUnread = null;
    target.mMineUnread = null;

    // Removing the listeners drops the anonymous objects that reference the activity, so the
    // containers no longer keep it reachable.
    rlConversationView.setOnClickListener(null);
    rlConversationView = null;
    rlContactsView.setOnClickListener(null);
    rlContactsView = null;
    rlBusinessView.setOnClickListener(null);
    rlBusinessView = null;
    rlFriendsView.setOnClickListener(null);
    rlFriendsView = null;
    rlMineView.setOnClickListener(null);
    rlMineView = null;
  }
}
