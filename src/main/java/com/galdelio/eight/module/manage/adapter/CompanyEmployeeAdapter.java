package com.galdelio.eight.module.manage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdelio.eight.R;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.EmployeeManageResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业管理的员工列表：按首字母排好的员工，每个字母的第一行显示字母头。字母索引供侧边栏跳转。
 */
public class CompanyEmployeeAdapter extends ArrayAdapter<EmployeeManageResponse.Employee> implements SectionIndexer {

    private Context context;
    private List<String> sections = new ArrayList<String>();
    private List<Integer> positions = new ArrayList<Integer>();

    public CompanyEmployeeAdapter(Context context, int resource, List<EmployeeManageResponse.Employee> objects) {
        super(context, resource, objects);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {
            holder = new MyHolder();
            convertView = View.inflate(context, R.layout.item_company_employee_listview, null);
            holder.mHeader = (TextView) convertView.findViewById(R.id.tv_header);
            holder.mAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.mUsername = (TextView) convertView.findViewById(R.id.tv_username);
            holder.mPhoneNumber = (TextView) convertView.findViewById(R.id.tv_phone_number);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        EmployeeManageResponse.Employee employee = getItem(position);
        String header = employee.getFirstChar();
        if (position == 0 || !header.equals(getItem(position - 1).getFirstChar())) {
            holder.mHeader.setVisibility(View.VISIBLE);
            holder.mHeader.setText(header);
        } else {
            holder.mHeader.setVisibility(View.GONE);
        }
        holder.mUsername.setText(employee.getUSER_NAME());
        holder.mPhoneNumber.setText(employee.getTEL());
        Glide.with(context).load(NetworkService.httpurl + employee.getUSER_FACE().replace("\\", "/"))
                .placeholder(R.mipmap.default_avatar_blue).into(holder.mAvatar);
        return convertView;
    }

    @Override
    public Object[] getSections() {
        sections.clear();
        positions.clear();
        for (int i = 0; i < getCount(); i++) {
            String letter = getItem(i).getFirstChar();
            if (sections.isEmpty() || !sections.get(sections.size() - 1).equals(letter)) {
                sections.add(letter);
                positions.add(i);
            }
        }
        return sections.toArray();
    }

    @Override
    public int getPositionForSection(int section) {
        return section < positions.size() ? positions.get(section) : 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        int section = 0;
        for (int i = 0; i < positions.size(); i++) {
            if (positions.get(i) <= position) {
                section = i;
            }
        }
        return section;
    }

    class MyHolder {
        TextView mHeader;
        ImageView mAvatar;
        TextView mUsername;
        TextView mPhoneNumber;
    }
}
