/*
 * Maps each organisation entry to its department name for the shared NameListAdapter base. It
 * overrides only name(), and its constructor passes the context, layout resource and list to the
 * base unchanged.
 */
package com.galdelio.eight.module.manage.adapter;

import android.content.Context;

import com.galdelio.eight.common.response.OrganizationResponse;

import java.util.List;

/**
 * The department rows of the organisation list: one line with the department's name.
 */
public class OrganizationlAdapter extends NameListAdapter<OrganizationResponse.Organization> {

    public OrganizationlAdapter(Context context, int resource, List<OrganizationResponse.Organization> objects) {
        super(context, resource, objects);
    }

    @Override
    protected String name(OrganizationResponse.Organization item) {
        // A null DEPARTMENT_NAME is returned as it is, because no fallback text is supplied here.
        return item.getDEPARTMENT_NAME();
    }
}
