/*
 * onCreate binds the views with ButterKnife and only then calls init, which reads the bound views.
 * init builds the icon and label arrays, sets the pager adapter, and selects the first tab, in
 * that order, because getCount and select both read the arrays. Badge counts come from the chat
 * client's conversations, the invite message store and stored counters. They are recomputed on
 * resume, on every tab tap and when the push broadcast arrives.
 */
package com.galdelio.eight.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.view.NoScrollViewPager;
import com.galdelio.eight.main.factory.FragmentFactory;
import com.galdelio.eight.module.communication.hyphenate.InviteMessageDao;

/**
 * The main screen: five tabs (conversations, contacts, work, friends circle, me) over a pager that
 * only the tab bar turns, each tab with an unread badge.
 */
public class MainActivity extends BaseBlueActivity {

    @BindView(R.id.iv_conversation)
    ImageView mConversation;
    @BindView(R.id.tv_conversation)
    TextView mTVConversation;
    @BindView(R.id.tv_conversation_unread)
    TextView mConversationUnread;
    @BindView(R.id.iv_contacts)
    ImageView mContacts;
    @BindView(R.id.tv_contacts)
    TextView mTVContacts;
    @BindView(R.id.tv_contacts_unread)
    TextView mContactsUnread;
    @BindView(R.id.iv_business)
    ImageView mBusiness;
    @BindView(R.id.tv_business)
    TextView mTVBusiness;
    @BindView(R.id.tv_business_unread)
    TextView mBusinessUnread;
    @BindView(R.id.iv_friends)
    ImageView mFriends;
    @BindView(R.id.tv_friends)
    TextView mTVFriends;
    @BindView(R.id.tv_friends_unread)
    TextView mFriendsUnread;
    @BindView(R.id.iv_mine)
    ImageView mMine;
    @BindView(R.id.tv_mine)
    TextView mTVMine;
    @BindView(R.id.tv_mine_unread)
    TextView mMineUnread;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewpager;
    /**
     * Colours of the unselected (grey) and selected (blue) tab, bound from resources.
     */
    @BindColor(R.color.gray)
    int mGray;
    @BindColor(R.color.blue)
    int mBlue;

    /**
     * Index i of both arrays is tab i: conversations 0, contacts 1, work 2, friends 3, me 4. These
     * are the numbers onClick passes to select and the adapter passes to FragmentFactory.
     */
    private ImageView[] mIcons;
    private TextView[] mLabels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before init, which reads the bound views.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        mIcons = new ImageView[]{mConversation, mContacts, mBusiness, mFriends, mMine};
        mLabels = new TextView[]{mTVConversation, mTVContacts, mTVBusiness, mTVFriends, mTVMine};
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each position gets the fragment that FragmentFactory creates for it.
                return FragmentFactory.createFragment(position);
            }

            @Override
            public int getCount() {
                // The page count follows the icon array, so adding a tab means adding to both
                // arrays.
                return mIcons.length;
            }
        });
        // Starts on the conversations tab, with only its icon and label blue.
        select(0);
        // A push message bumps the work counters (see ManageFragment) and says so with this broadcast.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                showUnread();
            }
        }, "UmengMessage");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts can change while another screen is on top, so the badges are recomputed each time
        // this screen returns.
        showUnread();
    }

    @OnClick({R.id.rl_conversation, R.id.rl_contacts, R.id.rl_business, R.id.rl_friends, R.id.rl_mine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_conversation:
                select(0);
                break;
            case R.id.rl_contacts:
                select(1);
                break;
            case R.id.rl_business:
                select(2);
                break;
            case R.id.rl_friends:
                select(3);
                break;
            case R.id.rl_mine:
                select(4);
                break;
        }
        // Badges refresh on every tab tap, including a tap on the tab already selected.
        showUnread();
    }

    /** Shows the tab's page; its icon and label turn blue, the others grey. */
    private void select(int position) {
        // false switches pages without the sliding animation.
        mViewpager.setCurrentItem(position, false);
        for (int i = 0; i < mIcons.length; i++) {
            mIcons[i].setColorFilter(i == position ? mBlue : mGray);
            mLabels[i].setTextColor(i == position ? mBlue : mGray);
        }
    }

    /**
     * The badges: unread chat messages, unread friend requests, unseen push messages of the work tab
     * and new posts in the friends circle; each hides at 0.
     */
    private void showUnread() {
        // Sum of unread messages over all chat conversations; two conversations with 3 and 4
        // unread give 7.
        int unread = 0;
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            unread += conversation.getUnreadMsgCount();
        }
        badge(mConversationUnread, unread);
        badge(mContactsUnread, new InviteMessageDao(this).getUnreadMessagesCount());
        // The work badge is the sum of four stored counters, each 0 when absent; 2 leave requests,
        // 1 announcement and 0 of the others show 3.
        badge(mBusinessUnread, sp.getInt("MessageLeaveApplyCount", 0) + sp.getInt("MessageAnnouncementCount", 0)
                + sp.getInt("MessageEntryCount", 0) + sp.getInt("MessageLeaveOKCount", 0));
        // The friends circle badge reads one stored counter, 0 when absent.
        badge(mFriendsUnread, sp.getInt("FriendsCount", 0));
    }

    /**
     * Counts above 99 show as "99+", so 120 reads "99+"; a count of 0 or less hides the badge.
     */
    private void badge(TextView view, int count) {
        view.setText(count > 99 ? "99+" : String.valueOf(count));
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
