/*
 * Binds WebSiteActivity's title TextView and WebView fields from the layout and routes back-icon
 * taps to its OnClickView method. unbind nulls those fields and detaches the listener, throwing if
 * it is called a second time.
 */
package com.galdelio.eight.module.communication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class WebSiteActivity_ViewBinding implements Unbinder {
  private WebSiteActivity target;

  private View ivLeftView;

  @UiThread
  public WebSiteActivity_ViewBinding(WebSiteActivity target) {
    // Binding against the decor view requires setContentView to have run first, or the required
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebSiteActivity_ViewBinding(final WebSiteActivity target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The string only names the method in the error raised if iv_left is missing. The actual call
    // below is target.OnClickView, so renaming that method means changing both places.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'OnClickView'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebSiteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.webView = null;

    // ivLeftView was captured at bind time so its listener can be removed here before the
    // reference is dropped.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
