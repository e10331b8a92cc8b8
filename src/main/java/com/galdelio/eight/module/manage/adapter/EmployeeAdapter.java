/*
 * Lists employees with avatar and display name, plus an edit link that opens JobEditorActivity
 * with the employee's details. getView recycles rows through MyHolder, loads the avatar with Glide
 * from NetworkService.httpurl plus the face path, and shows the edit link only when the employee's
 * LEVER is no higher than Constants.LEVER. department_name is given once at construction and
 * passed to every edit screen.
 */
package com.galdelio.eight.module.manage.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdelio.eight.R;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.EmployeeResponse;
import com.galdelio.eight.module.manage.activity.JobEditorActivity;

import java.util.List;

public class EmployeeAdapter extends ArrayAdapter<EmployeeResponse.Employee> {
    private Context context;
    private String department_name;

    public EmployeeAdapter(Context context, int resource, List<EmployeeResponse.Employee> objects,String department_name) {
        super(context, resource, objects);
        this.context = context;
        this.department_name = department_name;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyHolder myholder;
        if(convertView == null){
            myholder = new MyHolder();
            convertView = LinearLayout.inflate(context, R.layout.item_employee_listview,null);
            myholder.mAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            myholder.mUsername = (TextView) convertView.findViewById(R.id.tv_username);
            myholder.mEdit = (TextView) convertView.findViewById(R.id.tv_edit);
            convertView.setTag(myholder);
        }else {
            myholder = (MyHolder) convertView.getTag();
        }
        final EmployeeResponse.Employee employee = getItem(position);
        // When BAK_NAME is "0", USER_NAME is shown instead; any other BAK_NAME is shown as is.
        myholder.mUsername.setText("0".equals(employee.getBAK_NAME())?employee.getUSER_NAME():employee.getBAK_NAME());
        // Backslashes in the face path become forward slashes before it is appended to httpurl,
        // e.g. "upload\a.png" becomes "upload/a.png"; a null USER_FACE throws NullPointerException
        // here.
        Glide.with(context)
                .load(NetworkService.httpurl + employee.getUSER_FACE().replace("\\", "/"))
                .placeholder(R.mipmap.default_avatar_blue)
                .into(myholder.mAvatar);
        // Both levels are parsed on every call, so a non-numeric or null value throws
        // NumberFormatException. With Constants.LEVER "3", employees of LEVER "2" or "3" get the
        // link and "4" does not; both branches set visibility because a recycled row keeps the
        // previous employee's state.
        if(Integer.parseInt(Constants.LEVER)>=Integer.parseInt(employee.getLEVER())){
            myholder.mEdit.setVisibility(View.VISIBLE);
        }else {
            myholder.mEdit.setVisibility(View.GONE);
        }
        // A new listener replaces the one from the row's previous use, so a click always refers to
        // the employee now shown.
        myholder.mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, JobEditorActivity.class );
                // Needed for startActivity to work when context is not an Activity.
                intent.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
                // The "sign" extra carries the fixed value "EmployeeManagementActivity"; the other
                // extras copy employee fields, with JOB_NUM taken from EMPNUM and DEPARTMENT_NAME
                // from the constructor.
                intent.putExtra("sign","EmployeeManagementActivity");
                intent.putExtra("USERNAME",employee.getUSER_NAME());
                intent.putExtra("EMPLOYEE_ID",employee.getEMPLOYEE_ID());
                intent.putExtra("USER_ID",employee.getUSER_ID());
                intent.putExtra("TEL",employee.getTEL());
                intent.putExtra("JOB_NAME",employee.getJOB_NAME());
                intent.putExtra("JOB_NUM",employee.getEMPNUM());
                intent.putExtra("DEPARTMENT_NAME",department_name);
                intent.putExtra("LEVER",employee.getLEVER());
                intent.putExtra("DEPARTMENT_ID",employee.getDEPARTMENT_ID());
                intent.putExtra("ROLE_ID",employee.getROLE_ID());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Filled by findViewById when a row is inflated and kept in the row's tag for reuse.
     */
    class MyHolder {
        ImageView mAvatar;
        TextView mUsername;
        TextView mEdit;
    }
}
