/*
 * Connects PoiSearchActivity's annotated fields and click handler to the views in its layout, and
 * undoes that in unbind. The constructor looks up each view under the given root, assigns it to
 * the target, and wires two clickable views to the target's OnClickView. unbind clears those
 * references and listeners so neither side keeps the other alive.
 */
package com.galdelio.eight.module.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.galdelio.eight.R;

public class PoiSearchActivity_ViewBinding implements Unbinder {
  private PoiSearchActivity target;

  /**
   * Clickable views are kept here so that unbind can remove their listeners.
   */
  private View view2131558764;

  private View view2131558545;

  @UiThread
  public PoiSearchActivity_ViewBinding(PoiSearchActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoiSearchActivity_ViewBinding(final PoiSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'OnClickView'");
    target.mRight = Utils.castView(view, R.id.tv_right, "field 'mRight'", TextView.class);
    view2131558764 = view;
    // The debouncing listener drops clicks that come too soon after one already handled. Both
    // views share OnClickView, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'OnClickView'");
    view2131558545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiSearchActivity target = this.target;
    // A second unbind call fails here instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mapView = null;
    target.listView = null;
    target.mRight = null;

    view2131558764.setOnClickListener(null);
    view2131558764 = null;
    view2131558545.setOnClickListener(null);
    view2131558545 = null;
  }
}
