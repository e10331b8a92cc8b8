/*
 * Binds only the ClientInfoVisitActivity title and list from a root view, and sends taps on the
 * left icon to onClickView. The left icon view is kept so that unbind can remove its listener
 * after nulling the two fields. Construction needs the views to exist already, and unbind is
 * single-use.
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

import com.galdelio.eight.R;

public class ClientInfoVisitActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null state is what the guard in unbind checks.
   */
  private ClientInfoVisitActivity target;

  private View ivLeftView;

  @UiThread
  public ClientInfoVisitActivity_ViewBinding(ClientInfoVisitActivity target) {
    // The decor-view root requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientInfoVisitActivity_ViewBinding(final ClientInfoVisitActivity target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    // The left icon gets only a click handler; it has no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientInfoVisitActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mListView = null;

    // Detaching the listener releases the handler's reference to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
