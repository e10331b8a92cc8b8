package com.galdelio.eight.module.manage.adapter;

import android.content.Context;

import com.galdelio.eight.common.response.LeaveResponse;

import java.util.List;

/**
 * The leave-type picker's rows: one line with the type's name.
 */
public class LeaveTypeAdapter extends NameListAdapter<LeaveResponse.Leave> {

    public LeaveTypeAdapter(Context context, int resource, List<LeaveResponse.Leave> objects) {
        super(context, resource, objects);
    }

    @Override
    protected String name(LeaveResponse.Leave item) {
        return item.getLEAVE_TYPE_NAME();
    }
}
