/*
 * Shows the corporation's departments in a list under a header row holding the corporation name,
 * and lets some users add, rename and delete departments. init adds the header. Only when
 * Constants.LEVER matches one of two values does it also add the swipe menu and the add button. It
 * then calls getOrganization, which loads organizationList and puts a fresh adapter on the list.
 * The swipe menu's edit item and the add button both open showCreateDialog, which reads the
 * dialogMode field at confirm time to choose between an add request and an update request. A
 * successful add, update or delete reloads the whole list through getOrganization, and tapping a
 * row opens EmployeeManagementActivity.
 */
package com.galdelio.eight.module.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.galdelio.eight.common.response.OrganizationResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.view.CommonDialog;
import com.galdelio.eight.common.view.swipe.SwipeMenu;
import com.galdelio.eight.common.view.swipe.SwipeMenuCreator;
import com.galdelio.eight.common.view.swipe.SwipeMenuItem;
import com.galdelio.eight.common.view.swipe.SwipeMenuListView;
import com.galdelio.eight.module.manage.adapter.OrganizationlAdapter;

import java.util.List;

/**
 * 组织架构界面
 *
 */
public class OrganizationalActivity extends BaseBlueActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.iv_right)
    ImageView mRight;
    @BindView(R.id.listView)
    SwipeMenuListView mListView;

    /**
     * Chooses what the dialog's confirm button sends: 0 sends addDepartment, and any other value
     * sends updateDepartment. The add button sets 0 and the edit menu item sets 1, each just
     * before opening the dialog, because the value is read when confirm is clicked, not when the
     * dialog is built.
     */
    private int dialogMode;

    /**
     * Departments from the last successful load, in row order after the header. It is null until
     * the first load succeeds and is replaced, not merged, on each reload. The swipe menu and row
     * clicks both index into it.
     */
    private List<OrganizationResponse.Organization> organizationList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizational);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        mCenter.setText(getString(R.string.organizational_structure));
        // Only when the level equals one of these two values does the screen get the edit/delete
        // swipe menu and a visible add icon. Other users get a list that only opens employee
        // screens.
        if ("50".equals(Constants.LEVER) || "999".equals(Constants.LEVER)) {
            initListView();
            mRight.setImageResource(R.mipmap.add_friend);
            mRight.setVisibility(View.VISIBLE);
        }
        // The header reuses the dialog_contact_delete layout only for its tv_delete text view,
        // which here shows the corporation name in blue.
        View mHeader = LinearLayout.inflate(this, R.layout.dialog_contact_delete, null);
        TextView mInfo = (TextView) mHeader.findViewById(R.id.tv_delete);
        mInfo.setText(Constants.CORPORATION_NAME);
        mInfo.setTextColor(getResources().getColor(R.color.blue));
        // The header is added here, before getOrganization sets the adapter, since older ListView
        // versions refuse addHeaderView after setAdapter. Because of the header, data rows start
        // at list position 1.
        mListView.addHeaderView(mHeader);
        mInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the employee screen with only the sign extra and no department extras,
                // the same intent that onItemClick builds for position 0.
                startActivity(new Intent(OrganizationalActivity.this, EmployeeManagementActivity.class)
                        .putExtra("sign", "CorporationAction_findEmployeeAll.action"));
            }
        });
        mListView.setOnItemClickListener(this);
        getOrganization();
    }

    /**
     * 获取组织架构列表
     */
    private void getOrganization() {
        progressBar.setVisibility(View.VISIBLE);
        // The progress bar is shown here and hidden when the request succeeds or fails.
        NetworkService.getInstance().getOrganization(Constants.CORPORATION_ID, new NetworkService.
                OnHttpResponseListener<OrganizationResponse>() {
            @Override
            public void onSuccess(final OrganizationResponse response) {
                // The callback may arrive off the main thread, so view changes are posted with
                // runOnUiThread. Every network callback in this class follows the same pattern.
                OrganizationalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        // A stat of 0 counts as success, and the list gets a new adapter over the
                        // returned key list. Any other stat keeps the old list on screen and shows
                        // the server's message.
                        if (response.getStat() == 0) {
                            organizationList = response.getKey();
                            mListView.setAdapter(new OrganizationlAdapter(OrganizationalActivity.this, 0,
                                    organizationList));
                        } else {
                            Utils.shortToast(OrganizationalActivity.this, response.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                OrganizationalActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a network failure organizationList and the current adapter stay as
                        // they were.
                        progressBar.setVisibility(View.GONE);
                        Utils.shortToast(OrganizationalActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    /**
     * 初始化侧滑菜单
     */
    private void initListView() {
        // Every row gets two 70dp items, edit at index 0 and delete at index 1. The switch in
        // onMenuItemClick depends on this order.
        SwipeMenuCreator mCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem mEdit = new SwipeMenuItem(OrganizationalActivity.this);
                mEdit.setBackground(R.color.blue);
                mEdit.setTitle(getString(R.string.edit));
                mEdit.setTitleSize(13);
                mEdit.setWidth(Utils.dip2px(OrganizationalActivity.this, 70));
                mEdit.setTitleColor(Color.WHITE);
                menu.addMenuItem(mEdit);

                SwipeMenuItem mDelete = new SwipeMenuItem(OrganizationalActivity.this);
                mDelete.setBackground(R.color.red);
                mDelete.setTitle(getString(R.string.delete));
                mDelete.setTitleSize(13);
                mDelete.setWidth(Utils.dip2px(OrganizationalActivity.this, 70));
                mDelete.setTitleColor(Color.WHITE);
                menu.addMenuItem(mDelete);
            }
        };
        mListView.setMenuCreator(mCreator);
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0://编辑
                        // Edit mode prefills the dialog with the row's name, and confirm then
                        // sends updateDepartment with the row's DEPARTMENT_ID.
                        dialogMode = 1;
                        showCreateDialog(organizationList.get(position).getDEPARTMENT_ID(),
                                organizationList.get(position).getDEPARTMENT_NAME());
                        break;
                    case 1:
                        // Delete sends the request at once, with no confirmation step. The list is
                        // reloaded only when the server answers with stat 0.
                        NetworkService.getInstance().deleteDepartment(Constants.CORPORATION_ID, organizationList
                                .get(position).getDEPARTMENT_ID(), new NetworkService.OnHttpResponseListener<BaseResponse>() {
                            @Override
                            public void onSuccess(final BaseResponse response) {
                                OrganizationalActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The server message is shown for any stat, so a refused
                                        // delete still tells the user why.
                                        Utils.shortToast(OrganizationalActivity.this, response.getMsg());
                                        if (response.getStat() == 0) {
                                            getOrganization();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailure(Exception error, String msg) {
                                OrganizationalActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.shortToast(OrganizationalActivity.this, getString(R.string.network_isnot_available));
                                    }
                                });
                            }
                        });
                        break;
                }
                // Returns false for every index, including indexes that the switch does not
                // handle.
                return false;
            }
        });
    }

    /**
     * Builds and shows the name dialog for both adding and renaming. DEPARTMENT_ID is "0" when
     * called from the add button and the row's id when renaming, and DEPARTMENT_NAME prefills the
     * text field ("" for add).
     */
    private void showCreateDialog(final String DEPARTMENT_ID, String DEPARTMENT_NAME) {
        final Dialog mDialog = CommonDialog.CenterDialog(this, R.layout.dialog_add_organization, true);
        mDialog.show();
        final EditText mInfo = (EditText) mDialog.findViewById(R.id.et_add_department);
        mInfo.setText(DEPARTMENT_NAME);
        mDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        mDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: renaming with the text " Sales Team " sends "Sales Team" after trim.
                // Input that trims to empty is ignored, and the dialog stays open.
                final String info = mInfo.getText().toString().trim();
                if (!TextUtils.isEmpty(info)) {
                    if (dialogMode == 0) {
                        NetworkService.getInstance().addDepartment(Constants.CORPORATION_ID, DEPARTMENT_ID, info,
                                Constants.USER_ID, "0", new NetworkService.OnHttpResponseListener<BaseResponse>() {
                                    @Override
                                    public void onSuccess(final BaseResponse response) {
                                        OrganizationalActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // On any server answer the dialog closes and the
                                                // message shows, and the list reloads only on stat
                                                // 0. On a network failure the dialog stays open with
                                                // its text, so the user can confirm again.
                                                mDialog.dismiss();
                                                Utils.shortToast(OrganizationalActivity.this, response.getMsg());
                                                if (response.getStat() == 0) {
                                                    getOrganization();
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(Exception error, String msg) {
                                        OrganizationalActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Utils.shortToast(OrganizationalActivity.this, getString(R.string.network_isnot_available));
                                            }
                                        });
                                    }
                                });
                    } else {
                        // Same call shape as the add branch, carrying the edited department's id
                        // and the new name.
                        NetworkService.getInstance().updateDepartment(Constants.CORPORATION_ID, DEPARTMENT_ID, info,
                                Constants.USER_ID, "0", new NetworkService.OnHttpResponseListener<BaseResponse>() {
                                    @Override
                                    public void onSuccess(final BaseResponse response) {
                                        OrganizationalActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mDialog.dismiss();
                                                Utils.shortToast(OrganizationalActivity.this, response.getMsg());
                                                if (response.getStat() == 0) {
                                                    getOrganization();
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(Exception error, String msg) {
                                        OrganizationalActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Utils.shortToast(OrganizationalActivity.this, getString(R.string.network_isnot_available));
                                            }
                                        });
                                    }
                                });
                    }
                }
            }
        });
    }

    /**
     * Handles the title bar. The left icon closes the screen, and the right icon, made visible
     * only by init's level check, opens the dialog in add mode.
     */
    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // Sets add mode first, because the confirm handler checks dialogMode when it is
                // clicked.
                dialogMode = 0;
                showCreateDialog("0", "");
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The corporation header at position 0 opens the whole company's staff, as its text does.
        if (position == 0) {
            startActivity(new Intent(this, EmployeeManagementActivity.class)
                    .putExtra("sign", "CorporationAction_findEmployeeAll.action"));
            return;
        }
        // Data rows sit one position after the header, so position 1 maps to organizationList
        // index 0. The department's name and id go to the employee screen as extras.
        startActivity(new Intent(this, EmployeeManagementActivity.class)
                .putExtra("DEPARTMENT_NAME", organizationList.get(position - 1).getDEPARTMENT_NAME())
                .putExtra("DEPARTMENT_ID", organizationList.get(position - 1).getDEPARTMENT_ID()));
    }
}
