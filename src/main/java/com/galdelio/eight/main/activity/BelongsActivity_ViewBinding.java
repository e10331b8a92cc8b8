/*
 * Connects BelongsActivity to its layout. It finds each annotated view by id, casts it to the
 * field's type, routes clicks on tv_right, left, right and iv_left to onClickView, and loads the
 * annotated string resources. The constructor does all the binding at once, and unbind later
 * releases the views and listeners. The four View fields exist so that unbind can detach the click
 * listeners attached here.
 */
package com.galdelio.eight.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class BelongsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees null and throws.
     */
    private BelongsActivity target;

    /**
     * These hold the four clickable views so their listeners can be removed in unbind.
     */
    private View view2131558764;
    private View view2131558616;
    private View view2131558617;
    private View view2131558545;

    @UiThread
    public BelongsActivity_ViewBinding(BelongsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BelongsActivity_ViewBinding(final BelongsActivity target, View source) {
        this.target = target;

        View view;
        target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
        // tv_right is both a field and a click source, so it is found once, cast separately and
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'onClickView'");
        target.mRight = Utils.castView(view, R.id.tv_right, "field 'mRight'", TextView.class);
        view2131558764 = view;
        // The debouncing listener filters rapid repeated clicks, so a quick double tap does not
        // run onClickView twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mCompanyCode = Utils.findRequiredViewAsType(source, R.id.et_company_code, "field 'mCompanyCode'", EditText.class);
        target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mCompanyName'", TextView.class);
        target.mDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mDepartment'", TextView.class);
        target.mJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mJob'", TextView.class);
        target.mUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsername'", TextView.class);
        target.mJoinTime = Utils.findRequiredViewAsType(source, R.id.tv_join_time, "field 'mJoinTime'", TextView.class);
        target.mLLJoin = Utils.findRequiredViewAsType(source, R.id.ll_join, "field 'mLLJoin'", LinearLayout.class);
        target.mLLBelongs = Utils.findRequiredViewAsType(source, R.id.ll_belongs, "field 'mLLBelongs'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.left, "field 'mToLeft' and method 'onClickView'");
        target.mToLeft = Utils.castView(view, R.id.left, "field 'mToLeft'", TextView.class);
        view2131558616 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right, "field 'mToRight' and method 'onClickView'");
        target.mToRight = Utils.castView(view, R.id.right, "field 'mToRight'", TextView.class);
        view2131558617 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // iv_left has no field, only the click route to onClickView, which finishes the activity
        // for this id.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
        view2131558545 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        // Strings are read once at bind time from the source view's context resources.
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.mHistory = resources.getString(R.string.history);
        target.mJoinCompany = resources.getString(R.string.join_to_company);
        target.mBelongs = resources.getString(R.string.belongs_to_company);
        target.mSure = resources.getString(R.string.you_sure_to_do_this);
        target.mApplyJoin = resources.getString(R.string.apply_to_join);
        target.mCreate = resources.getString(R.string.create_company);
        target.mCompany = resources.getString(R.string.company);
        target.mNotDismiss = resources.getString(R.string.can_not_dismiss_company);
    }

    @Override
    @CallSuper
    public void unbind() {
        BelongsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCenter = null;
        target.mRight = null;
        target.mCompanyCode = null;
        target.mCompanyName = null;
        target.mDepartment = null;
        target.mJob = null;
        target.mUsername = null;
        target.mJoinTime = null;
        target.mLLJoin = null;
        target.mLLBelongs = null;
        target.mToLeft = null;
        target.mToRight = null;
        target.progressBar = null;

        view2131558764.setOnClickListener(null);
        view2131558764 = null;
        view2131558616.setOnClickListener(null);
        view2131558616 = null;
        view2131558617.setOnClickListener(null);
        view2131558617 = null;
        view2131558545.setOnClickListener(null);
        view2131558545 = null;
    }
}
