/*
 * Shows the user's contacts as a sorted list, with a header of four shortcut rows above it and a
 * footer showing the contact count below it. init builds the header and footer, loads the contact
 * map through initContacts, and filters and sorts that map into contactList with getContactList.
 * It then hands the list to ContactsAdapter. refresh repeats the load when the notice screen
 * returns RESULT_OK. A tap on a contact opens its details, and a long press offers deletion, which
 * runs on a background thread. ListView position 0 is the header, so contact positions are offset
 * by one.
 */
package com.galdelio.eight.module.communication.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hyphenate.chat.EMClient;
import com.galdelio.eight.R;
import com.galdelio.eight.common.fragment.BaseFragment;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.view.CommonDialog;
import com.galdelio.eight.module.communication.activity.AddFriendActivity;
import com.galdelio.eight.module.communication.activity.ApplyAndNoticeActivity;
import com.galdelio.eight.module.communication.activity.ColleagueActivity;
import com.galdelio.eight.module.communication.activity.PersonalDetailsActivity;
import com.galdelio.eight.module.communication.activity.PublicBusinessActivity;
import com.galdelio.eight.module.communication.adapter.ContactsAdapter;
import com.galdelio.eight.module.communication.hyphenate.DemoHelper;
import com.galdelio.eight.module.communication.hyphenate.EaseCommonUtils;
import com.galdelio.eight.module.communication.hyphenate.EaseSidebar;
import com.galdelio.eight.module.communication.hyphenate.EaseUser;
import com.galdelio.eight.module.communication.hyphenate.GroupsActivity;
import com.galdelio.eight.module.communication.hyphenate.InviteMessageDao;
import com.galdelio.eight.module.communication.hyphenate.UserDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ContactsFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnClickListener {

    /**
     * Source for getContactList, keyed by username; after initContacts or refresh it may be a
     * Hashtable clone rather than the helper's own map.
     */
    private Map<String, EaseUser> contactsMap;

    @BindView(R.id.iv_left)
    ImageView mLeft;
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.iv_right)
    ImageView mRight;
    @BindView(R.id.listView)
    ListView mListView;
    Unbinder unbinder;
    @BindView(R.id.sidebar)
    EaseSidebar mSidebar;
    @BindView(R.id.floating_header)
    TextView floatingHeader;
    private ContactsAdapter contactsAdapter;
    /**
     * Passed to ContactsAdapter in init; getContactList clears and refills this same object
     * instead of replacing it, and click positions index into it after subtracting one for the
     * header.
     */
    private ArrayList<EaseUser> contactList;
    /**
     * Kept from onCreateView so init can inflate the header and footer.
     */
    private LayoutInflater inflater;
    /**
     * Created on first use by initContacts or refresh, and also used by onItemLongClick.
     */
    private InviteMessageDao inviteMessageDao;
    private ImageView mNoticeUnread;
    private TextView mTotal;

    /**
     * Matched in onActivityResult so that only a return from the notice screen triggers refresh.
     */
    private int REQUEST_CODE_NOTICE = 13;

    @OnClick(R.id.iv_right)
    public void iv_right(){
       startActivity(new Intent(getActivity(),AddFriendActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // With a null parent, layout params declared on the layout's root are ignored.
        View v = inflater.inflate(R.layout.fragment_contacts, null);
        // Released in onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void init() {
        contactList = new ArrayList<>();
        // 对contactList进行排序
        Collections.sort(contactList, new Comparator<EaseUser>() {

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

        // Title bar: no left icon, and the right icon becomes the add-friend button.
        mLeft.setVisibility(View.GONE);
        mCenter.setText(getString(R.string.contacts));
        mRight.setVisibility(View.VISIBLE);
        mRight.setImageResource(R.mipmap.add_friend);
        mSidebar.setListView(mListView);
        final View mHeader= inflater.inflate(R.layout.view_contacts_header, null);
        final View mFooter=inflater.inflate(R.layout.view_contacts_footer, null);
        mHeader.findViewById(R.id.ll_notice).setOnClickListener(this);
        mHeader.findViewById(R.id.ll_company_contacts).setOnClickListener(this);
        mHeader.findViewById(R.id.ll_group).setOnClickListener(this);
        mHeader.findViewById(R.id.ll_shanghui_shanghao).setOnClickListener(this);
        mNoticeUnread = (ImageView) mHeader.findViewById(R.id.iv_notice_unread);
        mTotal = (TextView) mFooter.findViewById(R.id.tv_contacts_total);
        // Must follow the lookups above, because initContacts writes to mTotal and mNoticeUnread.
        // It must also precede getContactList, which reads contactsMap.
        initContacts();

        getContactList();
        // The header is added before setAdapter, as ListView requires on older Android versions.
        // It takes position 0 and shifts every contact down by one.
        mListView.addHeaderView(mHeader);
        // isSelectable false keeps footer taps from reaching onItemClick.
        mListView.addFooterView(mFooter, null, false);
        contactsAdapter = new ContactsAdapter(getContext(), 0, contactList);
        mListView.setAdapter(contactsAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
    }

    private void initContacts() {
        contactsMap = DemoHelper.getInstance().getContactList();
        // Adds the current user's own entry, so the user appears in the list; onItemLongClick
        // refuses to delete it.
        contactsMap.put(Constants.USER_ID,new EaseUser(Constants.USER_ID));
        // Hashtable.clone is shallow, so the map iterated here is separate from the helper's table
        // but the EaseUser objects are shared, and setNick in getContactList changes them too.
        if (contactsMap instanceof Hashtable<?, ?>) {
            contactsMap = (Map<String, EaseUser>) ((Hashtable<String, EaseUser>) contactsMap).clone();
        }
        // Counts every map entry, including the user's own and any blacklisted or special-key
        // entries, so it can differ from the rows shown; e.g. 12 entries give "12位联系人".
        mTotal.setText(contactsMap.size() + "位联系人");
        if (inviteMessageDao == null) {
            inviteMessageDao = new InviteMessageDao(getActivity());
        }
        // The badge is set here and in refresh; here it hides with GONE, while refresh uses
        // INVISIBLE, which keeps its space.
        if (inviteMessageDao.getUnreadMessagesCount() > 0) {
            mNoticeUnread.setVisibility(View.VISIBLE);
        } else {
            mNoticeUnread.setVisibility(View.GONE);
        }
    }

    /**
     * 获取联系人列表，并过滤掉黑名单和排序
     */
    protected void getContactList() {
        // Refilled in place so the object given to the adapter stays the same.
        contactList.clear();
        // 获取联系人列表
        synchronized (this.contactsMap) {
            Iterator<Map.Entry<String, EaseUser>> iterator = contactsMap.entrySet().iterator();
            // Fetched once before the loop; any username on it is left out of the list.
            List<String> blackList = EMClient.getInstance().contactManager().getBlackListUsernames();
            while (iterator.hasNext()) {
                Map.Entry<String, EaseUser> entry = iterator.next();
                // Entries under these four keys are never listed.
                if (!entry.getKey().equals("item_new_friends")
                        && !entry.getKey().equals("item_groups")
                        && !entry.getKey().equals("item_chatroom")
                        && !entry.getKey().equals("item_robots")) {
                    if (!blackList.contains(entry.getKey())) {
                        // 不显示黑名单中的用户
                        EaseUser user = entry.getValue();
                        // The nick comes from the "BAK" key if its value is not "0", else from the
                        // username key, else the username itself. For example, with
                        // "aliceBAK"→"Ali" the nick is "Ali"; with no BAK key and "alice"→"Alice
                        // S." it is "Alice S."; with neither it is "alice".
                        user.setNick(sp.getString(user.getUsername()+"BAK", "0")
                                .equals("0")
                                ? sp.getString(user.getUsername()
                                , user.getUsername())
                                : sp.getString(user.getUsername() + "BAK"
                                , user.getUsername()));
                        // Sets the initial letter that the comparator below groups by.
                        EaseCommonUtils.setUserInitialLetter(user);
                        contactList.add(user);
                    }
                }
            }
        }

        // 对contactList进行排序
        Collections.sort(contactList, new Comparator<EaseUser>() {

            @Override
            public int compare(EaseUser lhs, EaseUser rhs) {
                // Same initial: order by nick. "#" always sorts after any other initial; otherwise
                // letters compare as strings. For example, initials "B", "#", "A" end up as A, B,
                // #.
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

    }
    /**
     * 刷新数据
     */
    public void refresh() {
        // Reloads from the helper instead of reusing contactsMap. Unlike initContacts, it does not
        // add the user's own entry or update the footer count itself.
        Map<String, EaseUser> m = DemoHelper.getInstance().getContactList();
        if (m instanceof Hashtable<?, ?>) {
            m = (Map<String, EaseUser>) ((Hashtable<String, EaseUser>) m).clone();
        }
        setContactsMap(m);
        getContactList();
        // Called only after contactList has been refilled by getContactList.
        contactsAdapter.refresh();
        if (inviteMessageDao == null) {
            inviteMessageDao = new InviteMessageDao(getActivity());
        }
        if (inviteMessageDao.getUnreadMessagesCount() > 0) {
            mNoticeUnread.setVisibility(View.VISIBLE);
        } else {
            mNoticeUnread.setVisibility(View.INVISIBLE);
        }
    }
    public void setContactsMap(Map<String, EaseUser> contactsMap) {
        this.contactsMap = contactsMap;
    }

    @Override
    public void onClick(View view) {
        Intent intent=null;
        // Only the notice row starts its activity for a result, so only it can lead to refresh.
        switch (view.getId()){
            case R.id.ll_notice:
                intent=new Intent(getActivity(),ApplyAndNoticeActivity.class);
                startActivityForResult(intent,REQUEST_CODE_NOTICE);
                break;
            case R.id.ll_group:
                intent=new Intent(getActivity(), GroupsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_shanghui_shanghao:
                intent=new Intent(getActivity(), PublicBusinessActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_company_contacts:
                intent=new Intent(getActivity(),ColleagueActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_OK &&requestCode==REQUEST_CODE_NOTICE ){
            refresh();
        }
    }



    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is the header view, so the contact for position i is at i - 1. The header's
        // entries have their own click handlers, so a click on the header row itself opens nothing.
        if(i>0 && contactList.size()>0)
            startActivity(new Intent(getActivity(), PersonalDetailsActivity.class).putExtra("userId", contactList.get(i - 1).getUsername()));
    }

    /**
     * position is the ListView position with the header included, so the removed row is
     * contactList.get(position - 1); a long press at position 3 removes index 2.
     */
    public void deleteContact(final String tobeDeleteUser, final int position) {
        final String removingText = getResources().getString(R.string.Are_removed);
        final String failedText = getResources().getString(R.string.Delete_failed);
        // The thread posts to this activity, since getActivity() is null once the user has left.
        final Activity activity = getActivity();
        // Touching outside cannot close the dialog; the thread dismisses it on both success and
        // failure.
        final ProgressDialog pd = new ProgressDialog(activity);
        pd.setMessage(removingText);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        new Thread(new Runnable() {
            public void run() {
                try {
                    // An exception here, or from the local delete below, skips every later step
                    // and shows failedText followed by the exception's message.
                    EMClient.getInstance().contactManager().deleteContact(tobeDeleteUser);
                    // 更新本地数据
                    UserDao dao = new UserDao(activity);
                    dao.deleteContact(tobeDeleteUser);
                    // Removes the user from the helper's map, which refresh reloads from.
                    DemoHelper.getInstance().getContactList().remove(tobeDeleteUser);
                    pd.dismiss();
                    // The list holds EaseUsers, not names, and its adapter may change on the UI thread only.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            contactList.remove(position - 1);
                            contactsAdapter.refresh();
                        }
                    });
                    // The app server is told last; its result only shows a toast and never
                    // restores the removed contact.
                    NetworkService.getInstance().deleteContact(tobeDeleteUser, Constants.USER_ID, new NetworkService.OnHttpResponseListener<BaseResponse>() {
                        @Override
                        public void onSuccess(final BaseResponse response) {
                            // A toast appears only when stat is 0; other stat values show nothing.
                            if(response.getStat()==0){
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.shortToast(activity, response.getMsg());
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(final Exception error, String msg) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.shortToast(activity, error.getMessage());
                                }
                            });
                        }
                    });

                } catch (final Exception e) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            // This dismiss covers the failure path; on success the dialog was
                            // dismissed above.
                            pd.dismiss();
                            Utils.shortToast(activity, failedText + e.getMessage());
                        }
                    });
                }

            }
        }).start();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
        // Returning true consumes the long press, so a normal item click does not also fire. The
        // header row (position 0) is no contact, so its long press offers no delete.
        if(i==0)
            return false;
        final Dialog mDialogDelete = CommonDialog.CenterDialog(getActivity(), R.layout.dialog_contact_delete, true);
        mDialogDelete.show();
        TextView mDelete = (TextView) mDialogDelete.findViewById(R.id.tv_delete);
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the check, so the warning for the user's own entry
                // shows without it.
                mDialogDelete.dismiss();
                // The user's own entry, added in initContacts, cannot be deleted.
                if(Constants.USER_ID.equals(contactList.get(i-1).getUsername()))
                    Utils.shortToast(getActivity(),"不能删除自己~");
                else {
                    // Passes the raw ListView position i; deleteContact subtracts one itself.
                    deleteContact(contactList.get(i - 1).getUsername(), i);
                    // get(i-1) still names the same user here. The row is removed by a runnable
                    // posted to the UI thread, and that runnable cannot run before this click
                    // handler returns.
                    inviteMessageDao.deleteMessage(contactList.get(i-1).getUsername());
                }
            }
        });
        return true;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and detaches the iv_right listener; a second call would
        // throw.
        unbinder.unbind();
    }
}
