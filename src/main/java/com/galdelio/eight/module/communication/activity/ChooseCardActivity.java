/*
 * Lets the user pick one contact and returns that contact's username to the caller. On init it
 * takes every EaseUser from DemoHelper's contact map, drops four placeholder entries, and sorts
 * the rest by initial letter with "#" last. It then shows them in a list linked to the sidebar
 * index. Tapping a row sets RESULT_OK with the username under "userId" and finishes.
 */
package com.galdelio.eight.module.communication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.module.communication.adapter.ChooseCardAdapter;
import com.galdelio.eight.module.communication.hyphenate.DemoHelper;
import com.galdelio.eight.module.communication.hyphenate.EaseSidebar;
import com.galdelio.eight.module.communication.hyphenate.EaseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 选择名片
 */

public class ChooseCardActivity extends BaseBlueActivity {

    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.sidebar)
    EaseSidebar mSidebar;
    @BindView(R.id.floating_header)
    TextView mFloating;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_card);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        // Title is set in code, not from a string resource.
        mCenter.setText("选择联系人");

        getAllContacts();
    }

    @OnClick(R.id.iv_left)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * Filled once by getAllContacts; the item-click listener indexes into it, so its order must
     * match the adapter's.
     */
    final List<EaseUser> alluserList = new ArrayList<>();

    //获取Contacts的数据
    private void getAllContacts() {
        // Map order is not relied on; the list is sorted below.
        Map<String, EaseUser> users = DemoHelper.getInstance().getContactList();

        for (EaseUser user : users.values()) {
            // Skips the placeholder entries by username; any other contact is added.
            if (!user.getUsername().equals("item_new_friends") &
                    !user.getUsername().equals("item_groups") &
                    !user.getUsername().equals("item_chatroom") &
                    !user.getUsername().equals("item_robots"))
                alluserList.add(user);
        }

        // sorting
        Collections.sort(alluserList, new Comparator<EaseUser>() {
            @Override
            public int compare(EaseUser lhs, EaseUser rhs) {
                if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                    return lhs.getNick().compareTo(rhs.getNick());
                } else {
                    if ("#".equals(lhs.getInitialLetter())) {
                        return 1;
                    } else if ("#".equals(rhs.getInitialLetter())) {
                        return -1;
                    }
                    return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                }

            }
        });
        ChooseCardAdapter adapter = new ChooseCardAdapter(this, 0, alluserList);
        mListView.setAdapter(adapter);
        // Lets the sidebar index scroll this list by letter.
        mSidebar.setListView(mListView);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header is added to this list, so the position indexes straight into
                // alluserList.
                EaseUser user = alluserList.get(position);
                Intent intent = new Intent();
                // The caller reads the chosen username from the "userId" extra.
                intent.putExtra("userId", user.getUsername());
                setResult(RESULT_OK, intent);
                finish();

            }
        });
    }
}
