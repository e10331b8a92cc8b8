/*
 * Lists the user's phone contacts as returned by the server, sorted by pinyin initial with a
 * sidebar index, and lets the user search them or re-upload the device address book. On start it
 * shows a cached CONTACT.txt response if one exists; otherwise it asks the server. Uploading reads
 * the device contacts on a worker thread into contactsDataList, and uploadLoop then sends them in
 * numbered batches. Each successful response bumps batch and calls uploadLoop again until the list
 * is empty, at which point the refreshed list is downloaded and shown through setData.
 */
package com.galdelio.eight.module.communication.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hyphenate.util.HanziToPinyin;
import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.AddByContactResponse;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.Contact;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.module.communication.adapter.AddByContactAdapter;
import com.galdelio.eight.module.communication.hyphenate.EaseSidebar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * 通过通讯录添加朋友
 */

public class AddFriendByContactActivity extends BaseBlueActivity {

    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_right)
    TextView mRight;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.sidebar)
    EaseSidebar mSidebar;
    @BindView(R.id.floating_header)
    TextView mFloatingHeader;
    @BindView(R.id.et_search_friend)
    EditText mETSearchFriend;
    @BindView(R.id.iv_edittext_clear)
    ImageView mEdittextClear;

    private static final int CONTACTS = 10;
    private OkHttpClient client = new OkHttpClient();
    /**
     * Batch number sent with each upload, kept as a string; it is reset to "1" at the start of
     * every upload run.
     */
    private String batch = "1";
    private StringBuilder sb;
    /**
     * Formatted "name,TEL:phone" entries still waiting to be sent; queryContacts fills it and
     * uploadLoop drains it.
     */
    private ArrayList<String> contactsDataList;
    private AddByContactAdapter contactAdapter;
    private TextView mTotal;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindString(R.string.contacts)
    String contacts;
    @BindString(R.string.update)
    String update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_by_contact);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        mCenter.setText(contacts);
        mRight.setText(update);
        mSidebar.setListView(mListView);
        mETSearchFriend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the clear icon only while the search box holds text.
                if (mETSearchFriend.length() > 0) {
                    mEdittextClear.setVisibility(View.VISIBLE);
                } else {
                    mEdittextClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //添加listview footer
        View mFooter = LinearLayout.inflate(this, R.layout.view_contacts_footer, null);
        mTotal = (TextView) mFooter.findViewById(R.id.tv_contacts_total);
        // The footer is added before setAdapter, the order older ListView versions require. The
        // adapter is still null here, and setData installs the real one.
        mListView.addFooterView(mFooter, null, false);
        mListView.setAdapter(contactAdapter);
        Gson gson = new Gson();
        // A cached response is shown without a network call; without a cache, the full list is
        // requested with an empty keyword.
        String content = Utils.readFile("CONTACT.txt");
        if (content != null) {
            AddByContactResponse response = gson.fromJson(content, AddByContactResponse.class);
            setData(response);
        } else {
            getContacts("");
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.iv_search, R.id.iv_edittext_clear})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left://返回
                finish();
                break;
            case R.id.tv_right://上传并更新
                // Skipped when Utils.isFastDoubleClick reports a rapid repeat tap, so one tap
                // starts a single upload run.
                if (!Utils.isFastDoubleClick()) {
                    // Both read and write contact permissions are required, matching the two
                    // grants checked in onRequestPermissionsResult.
                    if (Utils.hasPermission(Manifest.permission.READ_CONTACTS) && Utils.hasPermission(Manifest.permission.WRITE_CONTACTS)) {
                        upload();
                    } else {
                        requestPermission(CONTACTS, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
                    }
                }
                break;
            case R.id.iv_search://搜索
                String keyword = mETSearchFriend.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    Utils.shortToast(this, "搜索不能为空~");
                } else {
                    getContacts(keyword);
                }
                break;
            case R.id.iv_edittext_clear://清空搜索edittext
                mETSearchFriend.setText("");
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CONTACTS:
                if (grantResults.length > 0) {
                    // Indexes 0 and 1 follow the order READ_CONTACTS, WRITE_CONTACTS used in the
                    // request, and either denial cancels the upload.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        upload();
                    } else {
                        Utils.shortToast(this, "获取联系人权限已被拒绝");
                    }
                } else {
                    Utils.shortToast(this, "获取联系人权限已被拒绝");
                }
                break;
        }
    }

    /**
     * Runs on a worker thread because the contacts queries block. A failing query is only logged,
     * and uploadLoop still runs with whatever was collected.
     */
    private void upload() {
        progressBar.setVisibility(View.VISIBLE);
        batch = "1";
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    queryContacts();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                uploadLoop();
            }
        }).start();
    }


    /**
     * Sends one batch per call and is re-entered from uploadContacts after each success. For
     * example, 500 entries go out whole in the second branch. Exactly 1000 fails the first two
     * size checks, and since 0 <= 1000 the last branch sends all 1000; 2000 also goes out whole
     * there. 2001 leaves 1001, which is over 1000, so it takes the batching branch. Each entry is
     * followed by ";", giving e.g. "Ann,TEL:123;Bob,TEL:456;".
     */
    private void uploadLoop() {
        sb = new StringBuilder();
        // An empty list ends the run: the server list is downloaded, and on success setData also
        // hides the progress bar.
        if (contactsDataList.size() == 0) {//上传列表为空，则下载列表
            getContacts("");
        } else if (contactsDataList.size() < 1000) {//通讯录列表小于1000且不为0，则上传所有
            sb = new StringBuilder();
            for (int i = 0; i < contactsDataList.size(); i++) {
                sb.append(contactsDataList.get(i) + ";");
            }
            contactsDataList.clear();
            uploadContacts(String.valueOf(sb));
        } else if ((contactsDataList.size() - 1000) > 1000) { //剩余条数较多，取出一批上传，其余留待下一轮
            sb = new StringBuilder();
            for (int i = 0; i < 1000; i++) {
                sb.append(contactsDataList.get(i) + ";");
                contactsDataList.remove(i);
            }
            uploadContacts(String.valueOf(sb));
        } else if ((contactsDataList.size() - 1000) <= 1000) {//将剩下的全部上传
            sb = new StringBuilder();
            for (int i = 0; i < contactsDataList.size(); i++) {
                sb.append(contactsDataList.get(i) + ";");
            }
            contactsDataList.clear();
            uploadContacts(String.valueOf(sb));
        }
    }

    /**
     * 上传通讯录
     *
     * @param contacts 联系人
     */
    private void uploadContacts(String contacts) {
        NetworkService.getInstance().uploadContacts(Constants.USER_ID, contacts, batch, new NetworkService.OnHttpResponseListener<BaseResponse>() {
            @Override
            public void onSuccess(final BaseResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a zero stat advances the run: batch goes from "1" to "2" and so on,
                        // and uploadLoop sends the next part. Any other stat ends the chain with
                        // no message.
                        if (response.getStat() == 0) {
                            batch = String.valueOf(Integer.parseInt(batch) + 1);
                            uploadLoop();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.shortToast(AddFriendByContactActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    /**
     * 获取通讯录列表
     */
    private void getContacts(String keyword) {
        // The keyword is passed through as given: init and uploadLoop send an empty one, the
        // search button a trimmed non-empty one.
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().contactsUpdate(Constants.USER_ID, keyword, new NetworkService.OnHttpResponseListener<AddByContactResponse>() {
            @Override
            public void onSuccess(final AddByContactResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setData(response);
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.shortToast(AddFriendByContactActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    /**
     * 设置数据
     */
    private void setData(AddByContactResponse response) {
        // On a non-zero stat only the server message is shown, and the current list stays.
        if (response.getStat() == 0) {
            List<AddByContactResponse.AddByContact> list = response.getKey();
            mTotal.setText(getString(R.string.contacts) + list.size() + "位联系人");
            //遍历给每个联系人增加一个firstChar属性
            for (AddByContactResponse.AddByContact contact : list) {
                // The first character of the trimmed name goes through HanziToPinyin. The first
                // letter of the first token's target, upper-cased, then becomes the key the list
                // is sorted by.
                String firstChar = HanziToPinyin.getInstance().get(contact.getNAMES().trim().substring(0, 1)).get(0).target.substring(0, 1).toUpperCase();
                contact.setFirstChar(firstChar);
            }
            //按照拼音的首字母进行排序
            Collections.sort(list, new Comparator<AddByContactResponse.AddByContact>() {
                @Override
                public int compare(AddByContactResponse.AddByContact lhs, AddByContactResponse.AddByContact rhs) {
                    return lhs.getFirstChar().compareTo(rhs.getFirstChar());
                }
            });
            // Head indexes are assigned after sorting, so each one equals the contact's position
            // in the displayed list.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setHeadIndex(i);
            }
            contactAdapter = new AddByContactAdapter(this, 0, list);
            mListView.setAdapter(contactAdapter);
            mSidebar.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            Utils.shortToast(this, response.getMsg());
        }
    }


    /**
     * Reads every contact id and name sorted by sort_key, then every phone row, and joins them on
     * contact id with a nested loop. The cost therefore grows with contacts times phone rows.
     */
    public void queryContacts() throws Exception {
        contactsDataList = new ArrayList<>();
        ContentResolver cr = getContentResolver();
        Cursor cursorNames = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, "sort_key ASC");
        List<Contact> listN = new ArrayList<>();
        List<Contact> listPhone = new ArrayList<>();
        while (cursorNames.moveToNext()) {
            //取联系人名字
            int nameFieldColumnIndex = cursorNames.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            String name = cursorNames.getString(nameFieldColumnIndex);
            String contactId = cursorNames.getString(cursorNames.getColumnIndex(ContactsContract.Contacts._ID));
            Contact contact = new Contact();
            contact.name = name;
            contact.id = contactId;
            listN.add(contact);
        }
        cursorNames.close();
        //取联系人电话
        Cursor cursorPhones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        while (cursorPhones.moveToNext()) {
            String phoneContactId = cursorPhones.getString(cursorPhones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
            String strPhoneNumber = cursorPhones.getString(cursorPhones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            Contact contact = new Contact();
            contact.number = strPhoneNumber;
            contact.id = phoneContactId;
            listPhone.add(contact);
        }
        cursorPhones.close();

        for (int i = 0; i < listN.size(); i++) {
            Contact contactN = listN.get(i);
            for (int j = 0; j < listPhone.size(); j++) {
                Contact contactP = listPhone.get(j);
                // Each matching phone row yields its own entry, so a contact with two numbers
                // appears twice and one with no number not at all.
                if (contactN.id.equals(contactP.id)) {
                    // A contact without a display name is listed under its number.
                    String name = contactN.name != null ? contactN.name : contactP.number;
                    String phone = contactP.number;
                    //将每个联系人放到一个List里面，整理格式
                    String nameWithoutCommas = name.replace(",", "-");
                    String safeName = nameWithoutCommas.replace(":", "-");
                    String phoneWithoutCommas = phone.replace(",", "-");
                    String safePhone = phoneWithoutCommas.replace(":", "-");
                    contactsDataList.add(safeName + ",TEL:" + safePhone);
                }
            }
        }
    }
}
