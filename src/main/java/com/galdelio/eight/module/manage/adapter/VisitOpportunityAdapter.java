package com.galdelio.eight.module.manage.adapter;

import android.content.Context;

import com.galdelio.eight.common.response.OpportunityResponse;

import java.util.List;

/**
 * The visit-purpose picker's rows: one line with the opportunity's name.
 */
public class VisitOpportunityAdapter extends NameListAdapter<OpportunityResponse.Opportunity> {

    public VisitOpportunityAdapter(Context context, int resource, List<OpportunityResponse.Opportunity> objects) {
        super(context, resource, objects);
    }

    @Override
    protected String name(OpportunityResponse.Opportunity item) {
        return item.getBIZ_CHANCE_NAME();
    }
}
