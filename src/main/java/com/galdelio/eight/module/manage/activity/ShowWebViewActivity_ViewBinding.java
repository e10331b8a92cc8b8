/*
 * Connects ShowWebViewActivity's fields to views under a root view, as the report-detail binding
 * does for its activity. The title, web view and right-hand ImageView are looked up by id, and
 * clicks on the right icon and the back arrow both go to OnClickView through debouncing listeners.
 * The share drawable is loaded with ContextCompat from the root view's context. unbind can run
 * only once; it nulls the three view fields and removes both listeners, but leaves mShare set.
 */
package com.galdelio.eight.module.manage.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class ShowWebViewActivity_ViewBinding implements Unbinder {
  private ShowWebViewActivity target;

  private View view2131558775;

  private View view2131558545;

  @UiThread
  public ShowWebViewActivity_ViewBinding(ShowWebViewActivity target) {
    // The decor view is the root, so the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowWebViewActivity_ViewBinding(final ShowWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // One lookup both fills mRight and sets up its clicks, so OnClickView receives the same
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mRight' and method 'OnClickView'");
    target.mRight = Utils.castView(view, R.id.iv_right, "field 'mRight'", ImageView.class);
    view2131558775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'OnClickView'");
    view2131558545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });

    Context context = source.getContext();
    // Loaded through ContextCompat with the root view's context.
    target.mShare = ContextCompat.getDrawable(context, R.mipmap.share);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowWebViewActivity target = this.target;
    // A second unbind throws here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.webView = null;
    target.mRight = null;

    view2131558775.setOnClickListener(null);
    view2131558775 = null;
    view2131558545.setOnClickListener(null);
    view2131558545 = null;
  }
}
