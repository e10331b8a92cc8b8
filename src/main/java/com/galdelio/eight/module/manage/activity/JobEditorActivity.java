/*
 * Lets a user set a colleague's job details (title, job number, level and department) and save
 * them to the server. There are two modes chosen by the "sign" extra: when it equals
 * "EmployeeManagementActivity" the form is prefilled from extras and saved with changeJobEditor,
 * and otherwise it starts empty and is saved with firstJobEditor. On creation the level list and
 * the department list are each fetched once, and each becomes a bottom-sheet picker. A pick writes
 * both the visible label and the matching id field, and those ids go out with the save request.
 * Every network callback is moved onto the UI thread with runOnUiThread before it touches any
 * view.
 */
package com.galdelio.eight.module.manage.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.DepartmentResponse;
import com.galdelio.eight.common.response.LevelResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.utils.emoji.FilterEmojiEditText;
import com.galdelio.eight.common.view.CommonDialog;
import com.galdelio.eight.module.manage.adapter.DepartmentAdapter;
import com.galdelio.eight.module.manage.adapter.LevelAdapter;

import java.util.List;

public class JobEditorActivity extends BaseBlueActivity {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_right)
    TextView mRight;
    @BindView(R.id.tv_company_name)
    TextView mCompanyName;
    @BindView(R.id.et_titles)
    FilterEmojiEditText mTitles;
    @BindView(R.id.tv_level)
    TextView mLevel;
    @BindView(R.id.tv_department)
    TextView mDepartment;
    @BindView(R.id.et_job_number)
    FilterEmojiEditText mJobNumber;


    /**
     * Department id sent on save. In edit mode it starts from the DEPARTMENT_ID extra, and after
     * that only a department pick changes it.
     */
    private String department_id;
    /**
     * Role id sent on save. In edit mode it starts from the ROLE_ID extra, and after that only a
     * level pick changes it.
     */
    private String role_id;
    private String user_id;
    private String employee_id;
    /**
     * Mode switch read from the "sign" extra. Only the exact value "EmployeeManagementActivity"
     * selects the edit flow in both init and the save branch.
     */
    private String sign;
    private String username;
    private String tel;

    /**
     * Both pickers stay null until their list arrives with at least one entry. Until then, tapping
     * the level or department label does nothing.
     */
    private Dialog mDepartmentDialog;
    private Dialog mLevelDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_editor);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        // Each extra read here is null when the launching intent did not supply it; the null
        // values are then passed through to the save request.
        sign = intent.getStringExtra("sign");
        username = intent.getStringExtra("USERNAME");
        employee_id = intent.getStringExtra("EMPLOYEE_ID");
        user_id = intent.getStringExtra("USER_ID");
        tel = intent.getStringExtra("TEL");

        mCenter.setText(getString(R.string.job_setting));
        mRight.setText(getString(R.string.save));
        // Edit mode only: fill the form from the caller's current values, so that saving without
        // touching a field resends what was there.
        if ("EmployeeManagementActivity".equals(sign)) {
            String job_name = intent.getStringExtra("JOB_NAME");
            String job_num = intent.getStringExtra("JOB_NUM");
            String department_name = intent.getStringExtra("DEPARTMENT_NAME");
            mTitles.setText(job_name);
            mJobNumber.setText(job_num);
            mDepartment.setText(department_name);
            String lever = intent.getStringExtra("LEVER");
            // Turns the level code into its label. Any code other than "1", "10", "50" or "999"
            // leaves the label empty, and the save check then refuses to submit until a level is
            // picked.
            if ("1".equals(lever)) {
                mLevel.setText("普通员工");
            } else if ("10".equals(lever)) {
                mLevel.setText("部门经理");
            } else if ("50".equals(lever)) {
                mLevel.setText("总监");
            } else if ("999".equals(lever)) {
                mLevel.setText("总经理/董事长");
            }

            // These ids are not shown on screen. They must be copied here so that a save with no
            // new pick still sends the employee's existing department and role.
            department_id = intent.getStringExtra("DEPARTMENT_ID");
            role_id = intent.getStringExtra("ROLE_ID");

        }
        mCompanyName.setText(Constants.CORPORATION_NAME);
        // The two requests run at the same time and may finish in either order; each one only
        // builds its own picker.
        getLevel();
        getDepartment();
    }

    @OnClick({R.id.iv_left, R.id.tv_department, R.id.tv_level, R.id.tv_right})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_department:
                // The null check covers a list that has not arrived yet, a list that came back
                // empty, and a failed fetch.
                if (mDepartmentDialog != null) {
                    mDepartmentDialog.show();
                }
                break;
            case R.id.tv_level:
                if (mLevelDialog != null) {
                    mLevelDialog.show();
                }
                break;
            case R.id.tv_right:
                // Trimmed, so text that is only spaces counts as empty in the checks below.
                String level = mLevel.getText().toString().trim();
                String department = mDepartment.getText().toString().trim();
                final String titles = mTitles.getText().toString().trim();
                final String jobNumber = mJobNumber.getText().toString().trim();
                // The checks run in order, and the first failing one shows its toast and stops the
                // save. Level and department are checked by their labels, not by role_id or
                // department_id.
                if (TextUtils.isEmpty(level)) {
                    Utils.shortToast(this, "等级不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(department)) {
                    Utils.shortToast(this, "部门不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(titles)) {
                    Utils.shortToast(this, "职称不能为空！");
                    return;
                }
                // The title must pass Utils.isChineseOrEnglish and be at most 18 characters long
                // after trimming. For example, a 19-character title gets the same "有误" toast as
                // one with bad characters.
                if(!Utils.isChineseOrEnglish(titles)){
                    Utils.shortToast(this, "职称有误！");
                   return;
                }
                if(titles.length()>18){
                    Utils.shortToast(this, "职称有误！");
                    return;
                }
                if (TextUtils.isEmpty(jobNumber)) {
                    Utils.shortToast(this, "工号不能为空！");
                    return;
                }
                // The job number is checked only for being non-empty and at most 18 characters;
                // its characters are not checked.
                if(jobNumber.length()>18){
                    Utils.shortToast(this, "工号有误！");
                    return;
                }

                // The progress bar appears before the request, and both the success and the
                // failure callback hide it again.
                progressBar.setVisibility(View.VISIBLE);
                if ("EmployeeManagementActivity".equals(sign)) {
                    // Edit path: the target user, company, the chosen department and role ids, the
                    // acting user (Constants.USER_ID), the employee id, the title and the job
                    // number.
                    NetworkService.getInstance().changeJobEditor(user_id, Constants.CORPORATION_ID, department_id, role_id, Constants.USER_ID, employee_id, titles, jobNumber, new NetworkService.OnHttpResponseListener<BaseResponse>() {
                        @Override
                        public void onSuccess(final BaseResponse response) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    // A stat of 0 counts as success and closes the screen. The
                                    // server's message is shown as a toast either way, so on
                                    // failure the form stays open with the message.
                                    if(response.getStat() == 0){
                                        finish();
                                    }
                                    Utils.shortToast(JobEditorActivity.this, response.getMsg());
                                }
                            });
                        }

                        @Override
                        public void onFailure(Exception error, String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    Utils.shortToast(JobEditorActivity.this, getString(R.string.network_isnot_available));
                                }
                            });
                        }
                    });
                } else {
                    // First-time path: it also sends tel and a fixed "1", and takes the company id
                    // first instead of user_id.
                    NetworkService.getInstance().firstJobEditor(Constants.CORPORATION_ID, user_id, department_id, role_id, "1", Constants.USER_ID, titles, jobNumber, tel, employee_id, new NetworkService.OnHttpResponseListener<BaseResponse>() {
                        @Override
                        public void onSuccess(final BaseResponse response) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    Utils.shortToast(JobEditorActivity.this, response.getMsg());
                                    // Same result as the edit path, but the toast is shown before
                                    // finish() is called.
                                    if(response.getStat() == 0){
                                        finish();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(Exception error, String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    Utils.shortToast(JobEditorActivity.this, getString(R.string.network_isnot_available));
                                }
                            });
                        }
                    });
                }

                break;
        }
    }

    /**
     * Fetches the levels for Constants.LEVER. On stat 0 with a non-empty list it builds the level
     * picker; an empty list shows no_data and a non-zero stat shows the server message, and in
     * both cases mLevelDialog stays null.
     */
    private void getLevel() {
        NetworkService.getInstance().getLevel(Constants.LEVER, new NetworkService.OnHttpResponseListener<LevelResponse>() {
            @Override
            public void onSuccess(final LevelResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.getStat() == 0) {
                            List<LevelResponse.Level> levelList = response.getKey();
                            if (levelList.size() > 0) {
                                showLevelDialog(levelList);
                            } else {
                                Utils.shortToast(JobEditorActivity.this, getString(R.string.no_data));
                            }

                        } else {
                            Utils.shortToast(JobEditorActivity.this, response.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.shortToast(JobEditorActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });

    }

    /**
     * Fetches the departments of Constants.CORPORATION_ID and handles the result the same way as
     * getLevel, but builds the department picker and leaves mDepartmentDialog null when nothing
     * usable comes back.
     */
    private void getDepartment() {
        NetworkService.getInstance().getDepartment(Constants.CORPORATION_ID, new NetworkService.OnHttpResponseListener<DepartmentResponse>() {
            @Override
            public void onSuccess(final DepartmentResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.getStat() == 0) {
                            List<DepartmentResponse.Department> departmentList = response.getKey();
                            if (departmentList.size() > 0) {
                                showDepartmentDialog(departmentList);
                            } else {
                                Utils.shortToast(JobEditorActivity.this, getString(R.string.no_data));
                            }

                        } else {
                            Utils.shortToast(JobEditorActivity.this, response.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.shortToast(JobEditorActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });

    }

    /**
     * Builds the dialog but does not show it; tapping tv_department shows it. A pick sets the
     * label and department_id together so the save check stays in step with the id sent. An
     * employee from the company-wide list comes with his department's id but no name: the label
     * takes the name of that department here.
     */
    private void showDepartmentDialog(final List<DepartmentResponse.Department> departmentList) {
        // The label is filled only while it is still empty, so a name already set from the
        // DEPARTMENT_NAME extra is never overwritten. A null department_id matches no entry.
        for (DepartmentResponse.Department department : departmentList) {
            if (department.getDEPARTMENT_ID().equals(department_id) && TextUtils.isEmpty(mDepartment.getText())) {
                mDepartment.setText(department.getDEPARTMENT_NAME());
            }
        }
        // The dialog is built once per successful fetch, and tapping tv_department only shows it
        // again.
        mDepartmentDialog = CommonDialog.BottomDialog(this, R.layout.dialog_job_editor, true);
        ListView mListView = (ListView) mDepartmentDialog.findViewById(R.id.listView);
        mListView.setAdapter(new DepartmentAdapter(this, 0, departmentList));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes departmentList directly, because the adapter was built on
                // this same list.
                mDepartment.setText(departmentList.get(i).getDEPARTMENT_NAME());
                mDepartmentDialog.dismiss();
                department_id = departmentList.get(i).getDEPARTMENT_ID();
            }
        });
    }

    /**
     * Builds the level picker without showing it. Unlike the department picker it does not look up
     * a label from role_id, so the label stays whatever init set, or empty.
     */
    private void showLevelDialog(final List<LevelResponse.Level> levelList) {
        mLevelDialog = CommonDialog.BottomDialog(this, R.layout.dialog_job_editor, true);
        ListView mListView = (ListView) mLevelDialog.findViewById(R.id.listView);
        mListView.setAdapter(new LevelAdapter(this, 0, levelList));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Label and role_id are set together, so what the save check sees matches the role
                // that is sent.
                mLevel.setText(levelList.get(i).getROLE_NAME());
                role_id = levelList.get(i).getROLE_ID();
                mLevelDialog.dismiss();
            }
        });
    }
}
