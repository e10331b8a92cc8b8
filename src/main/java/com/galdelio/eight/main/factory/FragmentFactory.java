/*
 * Returns one fragment for each position from 0 to 4 and caches it in a static map. Every later
 * call for the same position returns that same instance instead of creating a new one.
 */
package com.galdelio.eight.main.factory;

import android.support.v4.app.Fragment;

import com.galdelio.eight.main.fragment.MineFragment;
import com.galdelio.eight.module.communication.fragment.ContactsFragment;
import com.galdelio.eight.module.communication.fragment.ConversationFragment;
import com.galdelio.eight.module.friends.fragment.FriendsCircleFragment;
import com.galdelio.eight.module.manage.fragment.ManageFragment;

import java.util.HashMap;

public class FragmentFactory {

    /**
     * Static, so the cache outlives any single activity and is shared by every caller of
     * createFragment.
     */
    private static HashMap<Integer, Fragment> mFragments = new HashMap<>();

    public static Fragment createFragment(int position) {
        Fragment mFragment = mFragments.get(position);

        if (mFragment == null) {
            // A position outside 0 to 4 yields null, and that null is cached too. Later calls for
            // that position therefore skip the switch and still return null.
            switch (position) {
                case 0:
                    mFragment = new ConversationFragment();
                    break;
                case 1:
                    mFragment = new ContactsFragment();
                    break;
                case 2:
                    mFragment = new ManageFragment();
                    break;
                case 3:
                    mFragment = new FriendsCircleFragment();
                    break;
                case 4:
                    mFragment = new MineFragment();
                    break;
            }
            mFragments.put(position, mFragment);
        }

        return mFragment;
    }
}
