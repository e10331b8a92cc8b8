package com.galdelio.eight.module.manage.adapter;

import android.content.Context;

import com.galdelio.eight.common.response.LevelResponse;

import java.util.List;

/**
 * The level picker's rows: one line with the level's name.
 */
public class LevelAdapter extends NameListAdapter<LevelResponse.Level> {

    public LevelAdapter(Context context, int resource, List<LevelResponse.Level> objects) {
        super(context, resource, objects);
    }

    @Override
    protected String name(LevelResponse.Level item) {
        return item.getROLE_NAME();
    }
}
