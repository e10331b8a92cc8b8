package com.galdelio.eight.module.manage.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galdelio.eight.R;
import com.galdelio.eight.common.fragment.BaseFragment;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.module.manage.activity.AnnouncementActivity;
import com.galdelio.eight.module.manage.activity.AttendanceActivity;
import com.galdelio.eight.module.manage.activity.ClientInfoActivity;
import com.galdelio.eight.module.manage.activity.CompanyInfoActivity;
import com.galdelio.eight.module.manage.activity.CompanyManageActivity;
import com.galdelio.eight.module.manage.activity.DataExportActivity;
import com.galdelio.eight.module.manage.activity.EntryManagementActivity;
import com.galdelio.eight.module.manage.activity.LeaveActivity;
import com.galdelio.eight.module.manage.activity.LeaveApprovalActivity;
import com.galdelio.eight.module.manage.activity.OpportunityManageActivity;
import com.galdelio.eight.module.manage.activity.OrganizationalActivity;
import com.galdelio.eight.module.manage.activity.OuterSignActivity;
import com.galdelio.eight.module.manage.activity.PersonalPerformanceActivity;
import com.galdelio.eight.module.manage.activity.ReportActivity;
import com.galdelio.eight.module.manage.activity.ShowWorkAndRestActivity;
import com.galdelio.eight.module.manage.activity.TeamPerformanceActivity;
import com.galdelio.eight.module.manage.activity.VisitClientActivity;

public class ManageFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.iv_left)
    ImageView mLeft;
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.rl_rest_management)
    RelativeLayout mRestManagement;
    @BindView(R.id.rl_leave_approval)
    RelativeLayout mLeaveApproval;
    @BindView(R.id.tv_announcement_count)
    TextView mAnnouncementCount;
    @BindView(R.id.tv_leave_apply_count)
    TextView mLeaveApplyCount;
    @BindView(R.id.rl_entry_management)
    RelativeLayout mEntryManagement;
    @BindView(R.id.tv_entry_count)
    TextView mEntryCount;
    @BindView(R.id.tv_leave_count)
    TextView mLeaveCount;
    @BindView(R.id.rl_employee)
    RelativeLayout mEmployee;
    @BindView(R.id.rl_export)
    RelativeLayout rlExport;
    @BindView(R.id.ll_no2)
    LinearLayout llNo2;

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshUMengMessage();
        }
    };


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manage, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override public void init() {
        registerUMengReceiver();
        mLeft.setVisibility(View.INVISIBLE);
        mCenter.setText("工作管理");
//        判断权限
        if ("999".equals(Constants.LEVER) || "50".equals(Constants.LEVER)) {
            mEntryManagement.setVisibility(View.VISIBLE);
            mLeaveApproval.setVisibility(View.VISIBLE);
            mRestManagement.setVisibility(View.VISIBLE);
            mEmployee.setVisibility(View.VISIBLE);
            llNo2.setVisibility(View.VISIBLE);
            rlExport.setVisibility(View.VISIBLE);
        } else {
            mEntryManagement.setVisibility(View.GONE);
            mLeaveApproval.setVisibility(View.GONE);
            mRestManagement.setVisibility(View.GONE);
            mEmployee.setVisibility(View.GONE);
            llNo2.setVisibility(View.GONE);
            rlExport.setVisibility(View.GONE);
        }


    }

    private void registerUMengReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UmengMessage");
        getActivity().registerReceiver(mReceiver, intentFilter);
    }

    @Override public void onResume() {
        super.onResume();
        refreshUMengMessage();
    }

    private void refreshUMengMessage() {
        //友盟广播
        int messageLeaveApplyCount = sp.getInt("MessageLeaveApplyCount", 0);
        int messageAnnouncementCount = sp.getInt("MessageAnnouncementCount", 0);
        int messageEntryCount = sp.getInt("MessageEntryCount", 0);
        int messageLeaveOKCount = sp.getInt("MessageLeaveOKCount", 0);

        if (messageLeaveApplyCount > 0) {
            mLeaveApplyCount.setVisibility(View.VISIBLE);
            mLeaveApplyCount.setText(messageLeaveApplyCount + "");
        } else {
            mLeaveApplyCount.setVisibility(View.INVISIBLE);
        }
        if (messageAnnouncementCount > 0) {
            mAnnouncementCount.setVisibility(View.VISIBLE);
            mAnnouncementCount.setText(messageAnnouncementCount + "");
        } else {
            mAnnouncementCount.setVisibility(View.INVISIBLE);
        }
        if (messageEntryCount > 0) {
            mEntryCount.setVisibility(View.VISIBLE);
            mEntryCount.setText(messageEntryCount + "");
        } else {
            mEntryCount.setVisibility(View.INVISIBLE);
        }
        if (messageLeaveOKCount > 0) {
            mLeaveCount.setVisibility(View.VISIBLE);
            mLeaveCount.setText(messageLeaveOKCount + "");
        } else {
            mLeaveCount.setVisibility(View.INVISIBLE);
        }

    }

    @OnClick({R.id.ll_personal_performance, R.id.rl_sign, R.id.rl_attendance, R.id.rl_report, R.id.rl_leave, R.id.ll_team_performance, R.id
            .ll_client_information, R.id.ll_opportunity_management, R.id.ll_visit_client, R.id.rl_company_information, R.id
            .rl_organizational_structure, R.id.rl_announcement,R.id.rl_leave_approval,R.id.rl_rest_management,R.id.rl_entry_management,R.id.rl_employee,R.id.rl_export})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_personal_performance:
                //个人业绩
                startActivity(new Intent(getActivity(), PersonalPerformanceActivity.class));
                break;
            case R.id.rl_sign:
                //签到
                startActivity(new Intent(getActivity(), OuterSignActivity.class));

                break;
            case R.id.rl_attendance:
                //考勤/签退
                startActivity(new Intent(getActivity(), AttendanceActivity.class));

                break;
            case R.id.rl_report:
                //报表/报销
                startActivity(new Intent(getActivity(), ReportActivity.class));

                break;
            case R.id.rl_leave:
                //我的请假
                //友盟广播
                edit.putInt("MessageLeaveOKCount", 0);
                edit.apply();
                mLeaveCount.setVisibility(View.INVISIBLE);

                startActivity(new Intent(getActivity(), LeaveActivity.class));

                break;
            case R.id.ll_team_performance:
                //组团业绩
                startActivity(new Intent(getActivity(), TeamPerformanceActivity.class));


                break;
            case R.id.ll_client_information:
                //客户资料
                startActivity(new Intent(getActivity(), ClientInfoActivity.class));

                break;
            case R.id.ll_opportunity_management:
                //机会管理
                startActivity(new Intent(getActivity(), OpportunityManageActivity.class));

                break;
            case R.id.ll_visit_client:
                //拜访客户
                startActivity(new Intent(getActivity(), VisitClientActivity.class));

                break;
            case R.id.rl_company_information:
                //公司资料
                startActivity(new Intent(getActivity(), CompanyInfoActivity.class));
                break;
            case R.id.rl_organizational_structure:
                //组织架构
                startActivity(new Intent(getActivity(), OrganizationalActivity.class));
                break;
            case R.id.rl_announcement:
                //公告
                //友盟广播
                edit.putInt("MessageAnnouncementCount", 0);
                edit.apply();
                mAnnouncementCount.setVisibility(View.INVISIBLE);

                startActivity(new Intent(getActivity(), AnnouncementActivity.class));

                break;
            case R.id.rl_leave_approval:
                //友盟广播
                edit.putInt("MessageLeaveApplyCount", 0);
                edit.apply();
                mLeaveApplyCount.setVisibility(View.INVISIBLE);
                //请假审批
                startActivity(new Intent(getActivity(), LeaveApprovalActivity.class));

                break;
            case R.id.rl_rest_management:
                // 职员考勤
                startActivity(new Intent(getActivity(), ShowWorkAndRestActivity.class));
                break;
            case R.id.rl_entry_management:
                //入职管理
                //友盟广播
                edit.putInt("MessageEntryCount", 0);
                edit.apply();
                mEntryCount.setVisibility(View.INVISIBLE);

                startActivity(new Intent(getActivity(), EntryManagementActivity.class));

                break;
            case R.id.rl_employee:
                //公司管理
                startActivity(new Intent(getActivity(), CompanyManageActivity.class));
                break;
            case R.id.rl_export:
                //数据导出
                startActivity(new Intent(getActivity(), DataExportActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }

    }
}
