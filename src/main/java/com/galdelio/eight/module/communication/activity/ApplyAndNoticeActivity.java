/*
 * Shows the stored invitation and notice messages. On creation it reads every message from
 * InviteMessageDao and reverses the list, so the DAO's last entry comes first. It shows an
 * empty-state view when there are none; otherwise it lists them and resets the unread count to
 * zero. Both the back arrow and the hardware back key set RESULT_OK before finishing, so the
 * caller always gets an OK result.
 */
package com.galdelio.eight.module.communication.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.module.communication.adapter.ApplyAndNoticeAdapter;
import com.galdelio.eight.module.communication.hyphenate.InviteMessage;
import com.galdelio.eight.module.communication.hyphenate.InviteMessageDao;

import java.util.Collections;
import java.util.List;

/**
 * 申请与通知
 */

public class ApplyAndNoticeActivity extends BaseBlueActivity {

    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_error)
    TextView mError;
    @BindView(R.id.ll_error)
    LinearLayout mLLError;
    @BindView(R.id.listView)
    ListView mListView;

    @BindString(R.string.notice)
    String notice;
    @BindString(R.string.no_notice)
    String noNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_notice);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {

        // Sets the title and the empty-state text from the bound string resources.
        mCenter.setText(notice);
        mError.setText(noNotice);
        InviteMessageDao dao = new InviteMessageDao(this);
        List<InviteMessage> msgs = dao.getMessagesList();
        // Reverses the DAO's list in place, so its last entry appears at the top.
        Collections.reverse(msgs);
        // With no messages, only the error layout is shown and the unread count is not touched.
        if (msgs.size() == 0) {
            mLLError.setVisibility(View.VISIBLE);
        } else {
            mLLError.setVisibility(View.GONE);
            mListView.setAdapter(new ApplyAndNoticeAdapter(this, 1, msgs));
            // Unread count is cleared only once messages are actually displayed.
            dao.saveUnreadMessageCount(0);
        }

    }

    @OnClick(R.id.iv_left)
    public void iv_left() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The back key is consumed here so that it also returns RESULT_OK instead of the default
     * cancel.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
