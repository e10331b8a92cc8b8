/*
 * onAttach runs before onActivityCreated, so sp and edit are already set when init runs. init also
 * runs after the subclass's onCreateView has built the page, so it can use the preferences and the
 * bound views together.
 */
package com.galdelio.eight.common.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * The base of the main screen's pages. It opens the "config" preferences (sp, edit) and calls
 * init() once the subclass's onCreateView has inflated and bound the page's views.
 */
public abstract class BaseFragment extends Fragment {

    protected SharedPreferences sp;
    protected SharedPreferences.Editor edit;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        edit = sp.edit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    public abstract void init();
}
