/*
 * Maps each client-category detail to its CLIENT_TYPE_NAME for the NameListAdapter base. The
 * constructor forwards context, resource and list untouched, and name() is the only behaviour
 * added.
 */
package com.galdelio.eight.module.manage.adapter;

import android.content.Context;

import com.galdelio.eight.common.response.ClientInfoDetailResponse;

import java.util.List;

/**
 * The client-category picker's rows: one line with the category's name.
 */
public class ScopeAdapter extends NameListAdapter<ClientInfoDetailResponse.Detail> {

    public ScopeAdapter(Context context, int resource, List<ClientInfoDetailResponse.Detail> objects) {
        super(context, resource, objects);
    }

    @Override
    protected String name(ClientInfoDetailResponse.Detail item) {
        // The category name is returned as stored, with no trimming and no default for null.
        return item.getCLIENT_TYPE_NAME();
    }
}
