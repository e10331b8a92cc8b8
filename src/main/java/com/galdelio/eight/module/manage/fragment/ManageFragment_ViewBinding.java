/*
 * Wires ManageFragment's layout to its fields and click handler, and undoes that wiring on unbind.
 * The constructor looks up each required view in source, stores the typed ones into the fragment's
 * fields, and attaches a debouncing listener that forwards every tap to the single
 * target.onClickView. Each clickable view is also kept in a private field here, so unbind() can
 * detach its listener after the fragment's fields are cleared. The constructor must run once with
 * a fully inflated layout, and unbind() may run only once afterwards.
 */
package com.galdelio.eight.module.manage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class ManageFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind(). A null value is how a second unbind() is
   * detected.
   */
  private ManageFragment target;

  /**
   * These *View fields hold the clickable views for this binding's own use. Some of them also sit
   * in fragment fields, but the fragment may drop those, and unbind() still needs these references
   * to clear listeners.
   */
  private View llPersonalPerformanceView;

  private View rlSignView;

  private View rlAttendanceView;

  private View rlReportView;

  private View rlLeaveView;

  private View llTeamPerformanceView;

  private View llClientInformationView;

  private View llOpportunityManagementView;

  private View llVisitClientView;

  private View rlCompanyInformationView;

  private View rlOrganizationalStructureView;

  private View rlAnnouncementView;

  private View rlLeaveApprovalView;

  private View rlRestManagementView;

  private View rlEntryManagementView;

  private View rlEmployeeView;

  private View rlExportView;

  /**
   * Every lookup is required, so a missing id fails here with the quoted field or method
   * description in the error. Nothing is bound lazily, which means the whole layout must be
   * inflated before this runs.
   */
  @UiThread
  public ManageFragment_ViewBinding(final ManageFragment target, View source) {
    this.target = target;

    View view;
    // Title-bar views are only stored and get no listener.
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mLeft'", ImageView.class);
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    // Views used both as a field and as a click source are found once, cast to RelativeLayout for
    // the fragment, and kept untyped for unbind().
    view = Utils.findRequiredView(source, R.id.rl_rest_management, "field 'mRestManagement' and method 'onClickView'");
    target.mRestManagement = Utils.castView(view, R.id.rl_rest_management, "field 'mRestManagement'", RelativeLayout.class);
    rlRestManagementView = view;
    // All listeners call the same onClickView with the clicked view, so the fragment must tell the
    // taps apart by the view's id. DebouncingOnClickListener drops a tap that arrives while its
    // shared guard is closed, and that guard is shared by every such listener, not only this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_leave_approval, "field 'mLeaveApproval' and method 'onClickView'");
    target.mLeaveApproval = Utils.castView(view, R.id.rl_leave_approval, "field 'mLeaveApproval'", RelativeLayout.class);
    rlLeaveApprovalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Counter text views are display-only, so they are stored but never wired to a listener.
    target.mAnnouncementCount = Utils.findRequiredViewAsType(source, R.id.tv_announcement_count, "field 'mAnnouncementCount'", TextView.class);
    target.mLeaveApplyCount = Utils.findRequiredViewAsType(source, R.id.tv_leave_apply_count, "field 'mLeaveApplyCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_entry_management, "field 'mEntryManagement' and method 'onClickView'");
    target.mEntryManagement = Utils.castView(view, R.id.rl_entry_management, "field 'mEntryManagement'", RelativeLayout.class);
    rlEntryManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mEntryCount = Utils.findRequiredViewAsType(source, R.id.tv_entry_count, "field 'mEntryCount'", TextView.class);
    target.mLeaveCount = Utils.findRequiredViewAsType(source, R.id.tv_leave_count, "field 'mLeaveCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_employee, "field 'mEmployee' and method 'onClickView'");
    target.mEmployee = Utils.castView(view, R.id.rl_employee, "field 'mEmployee'", RelativeLayout.class);
    rlEmployeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_export, "field 'rlExport' and method 'onClickView'");
    target.rlExport = Utils.castView(view, R.id.rl_export, "field 'rlExport'", RelativeLayout.class);
    rlExportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // llNo2 is stored typed with no listener, unlike the rows around it.
    target.llNo2 = Utils.findRequiredViewAsType(source, R.id.ll_no2, "field 'llNo2'", LinearLayout.class);
    // From here on, views have a click handler but no fragment field, so the only reference to
    // them is the private field here.
    view = Utils.findRequiredView(source, R.id.ll_personal_performance, "method 'onClickView'");
    llPersonalPerformanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign, "method 'onClickView'");
    rlSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_attendance, "method 'onClickView'");
    rlAttendanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_report, "method 'onClickView'");
    rlReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_leave, "method 'onClickView'");
    rlLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_performance, "method 'onClickView'");
    llTeamPerformanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_client_information, "method 'onClickView'");
    llClientInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_opportunity_management, "method 'onClickView'");
    llOpportunityManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_visit_client, "method 'onClickView'");
    llVisitClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company_information, "method 'onClickView'");
    rlCompanyInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_organizational_structure, "method 'onClickView'");
    rlOrganizationalStructureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_announcement, "method 'onClickView'");
    rlAnnouncementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Safe order: capture target, mark the binding cleared, null the fragment's fields, then detach
   * listeners and drop the kept views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ManageFragment target = this.target;
    // A second call throws instead of silently doing nothing, because target was already set to
    // null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields this binding filled are cleared; the fragment's other state is left alone.
    target.mLeft = null;
    target.mCenter = null;
    target.mRestManagement = null;
    target.mLeaveApproval = null;
    target.mAnnouncementCount = null;
    target.mLeaveApplyCount = null;
    target.mEntryManagement = null;
    target.mEntryCount = null;
    target.mLeaveCount = null;
    target.mEmployee = null;
    target.rlExport = null;
    target.llNo2 = null;

    // Removing the listeners stops the views from holding the anonymous classes, which capture the
    // fragment. These views must still be non-null here, so unbind() cannot run before the
    // constructor has finished.
    llPersonalPerformanceView.setOnClickListener(null);
    llPersonalPerformanceView = null;
    rlSignView.setOnClickListener(null);
    rlSignView = null;
    rlAttendanceView.setOnClickListener(null);
    rlAttendanceView = null;
    rlReportView.setOnClickListener(null);
    rlReportView = null;
    rlLeaveView.setOnClickListener(null);
    rlLeaveView = null;
    llTeamPerformanceView.setOnClickListener(null);
    llTeamPerformanceView = null;
    llClientInformationView.setOnClickListener(null);
    llClientInformationView = null;
    llOpportunityManagementView.setOnClickListener(null);
    llOpportunityManagementView = null;
    llVisitClientView.setOnClickListener(null);
    llVisitClientView = null;
    rlCompanyInformationView.setOnClickListener(null);
    rlCompanyInformationView = null;
    rlOrganizationalStructureView.setOnClickListener(null);
    rlOrganizationalStructureView = null;
    rlAnnouncementView.setOnClickListener(null);
    rlAnnouncementView = null;
    rlLeaveApprovalView.setOnClickListener(null);
    rlLeaveApprovalView = null;
    rlRestManagementView.setOnClickListener(null);
    rlRestManagementView = null;
    rlEntryManagementView.setOnClickListener(null);
    rlEntryManagementView = null;
    rlEmployeeView.setOnClickListener(null);
    rlEmployeeView = null;
    rlExportView.setOnClickListener(null);
    rlExportView = null;
  }
}
