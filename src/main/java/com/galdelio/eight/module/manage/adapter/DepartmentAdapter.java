package com.galdelio.eight.module.manage.adapter;

import android.content.Context;

import com.galdelio.eight.common.response.DepartmentResponse;

import java.util.List;

/**
 * The department picker's rows: one line with the department's name.
 */
public class DepartmentAdapter extends NameListAdapter<DepartmentResponse.Department> {

    public DepartmentAdapter(Context context, int resource, List<DepartmentResponse.Department> objects) {
        super(context, resource, objects);
    }

    @Override
    protected String name(DepartmentResponse.Department item) {
        return item.getDEPARTMENT_NAME();
    }
}
