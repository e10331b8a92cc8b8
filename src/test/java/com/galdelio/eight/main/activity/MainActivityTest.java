/*
 * Robolectric tests of the main screen: tab switching and unread badges, the QR dialog on the Me
 * tab, clearing the image cache, and a full log-out followed by a second user's login. Accounts
 * are set up through TestSupport against the stub server, and Hyphenate's EMClient sends messages
 * and a friend request between two accounts. Screens are opened and followed through MainCalls,
 * which records every controller so tearDown can close them. Views inside a tab are reached
 * through the fragments that FragmentFactory returns.
 */
package com.galdelio.eight.main.activity;

import static com.galdelio.eight.TestSupport.PASSWORD;
import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.main.activity.MainCalls.click;
import static com.galdelio.eight.main.activity.MainCalls.me;
import static com.galdelio.eight.main.activity.MainCalls.meTab;
import static com.galdelio.eight.main.activity.MainCalls.next;
import static com.galdelio.eight.main.activity.MainCalls.open;
import static com.galdelio.eight.main.activity.MainCalls.savedPassword;
import static com.galdelio.eight.main.activity.MainCalls.tab;
import static com.galdelio.eight.main.activity.MainCalls.tap;
import static com.galdelio.eight.main.activity.MainCalls.text;
import static com.galdelio.eight.main.activity.MainCalls.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.view.NoScrollViewPager;
import com.google.zxing.BinaryBitmap;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The five tabs and their badges; my QR card; log out, and the next user's own data. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Every test needs the stub server running before any account is registered.
        TestSupport.server();
    }

    @After
    public void tearDown() {
        MainCalls.closeAll();
    }

    @Test
    public void switchesTabsAndShowsTheUnreadBadges() {
        String tel = newTel();
        TestSupport.register(tel, PASSWORD);
        TestSupport.login(tel, PASSWORD);
        MainActivity main = open(MainActivity.class);
        NoScrollViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());
        int[] tabs = {R.id.rl_conversation, R.id.rl_contacts, R.id.rl_business, R.id.rl_friends, R.id.rl_mine};
        int[] labels = {R.id.tv_conversation, R.id.tv_contacts, R.id.tv_business, R.id.tv_friends, R.id.tv_mine};
        // The loop goes from the last tab back to the first, so every click moves the pager, which
        // starts on item 0. Checking all five labels after each click shows that exactly the
        // chosen one is blue.
        for (int i = tabs.length - 1; i >= 0; i--) {
            click(main, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
            for (int j = 0; j < labels.length; j++) {
                assertEquals(i == j ? main.mBlue : main.mGray, ((TextView) main.findViewById(labels[j])).getCurrentTextColor());
            }
        }
        // With no counts stored yet, the business badge is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tv_business_unread).getVisibility());

        // as the push receiver and the friends circle count them
        main.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("MessageLeaveApplyCount", 1).putInt("MessageEntryCount", 1)
                .putInt("FriendsCount", 120).commit();
        // The UmengMessage broadcast makes the screen reread the stored counts, and idling the
        // main looper delivers it before the checks.
        main.sendBroadcast(new Intent("UmengMessage"));
        shadowOf(Looper.getMainLooper()).idle();
        // The business badge adds the two message counts, 1 + 1 = 2. A friends count of 120 is
        // shown as 99+.
        assertEquals("2", text(main, R.id.tv_business_unread));
        assertEquals("99+", text(main, R.id.tv_friends_unread));
        // None of the stored counts feeds the Me badge, so it stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tv_mine_unread).getVisibility());
    }

    @Test
    public void showsMyQrCard() throws Exception {
        String tel = newTel();
        TestSupport.register(tel, PASSWORD);
        TestSupport.login(tel, PASSWORD);
        meTab();
        tap(me(R.id.iv_qr));
        // Tapping the QR icon shows a dialog, and ShadowDialog.getLatestDialog returns the one
        // just shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Constants.USER_NAME, ((TextView) dialog.findViewById(R.id.tv_username)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        // The bitmap's pixels are copied row by row into one array of width times height ints, and
        // ZXing decodes them back to the text the code holds.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("userId" + Constants.USER_ID, read);
    }

    /** Clear the cache from the Me tab. */
    @Test
    public void clearsTheCache() throws Exception {
        String tel = newTel();
        TestSupport.register(tel, PASSWORD);
        TestSupport.login(tel, PASSWORD);
        // A 4096-byte file in the cache's images folder gives the Me tab a size other than 0K to
        // show.
        File images = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images");
        images.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(images, "cached"));
        out.write(new byte[4096]);
        out.close();
        meTab();
        // The size is read when the Me tab opens, so the file must exist before meTab is called.
        assertTrue(!"0K".equals(((TextView) me(R.id.tv_cache_size)).getText().toString()));
        tap(me(R.id.rl_clear_cache));
        assertEquals("0K", ((TextView) me(R.id.tv_cache_size)).getText().toString());
        // A second clear, with nothing left, gives the no-cache toast instead.
        tap(me(R.id.rl_clear_cache));
        MainCalls.toast("没有缓存记录~");
    }

    @Test
    public void logsOutAndTheNextUserSeesHisOwnData() {
        String first = newTel();
        String second = newTel();
        TestSupport.register(first, PASSWORD);
        TestSupport.register(second, PASSWORD);
        // the second writes twice and asks to be friends, as the chat and details screens do
        TestSupport.login(second, PASSWORD);
        // The IM login makes the messages and the friend request go out under the second user's
        // id; the callbacks ignore the outcome.
        EMClient.getInstance().login(Constants.USER_ID, "YOUR_IM_PASSWORD", new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String error) { }
            public void onProgress(int progress, String status) { }
        });
        // The chat and contact calls address users by id, so the first user's id is read from the
        // stub server's store.
        String firstId = (String) TestSupport.server().store.userByTel(first).get("USER_ID");
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("你好", firstId));
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("在吗", firstId));
        EMClient.getInstance().contactManager().addContact(firstId, "请求加您为好友");
        // the first posts for his friends only
        TestSupport.login(first, PASSWORD);
        final Object[] got = new Object[1];
        // sendCircle posts as Constants.USER_ID and Constants.CORPORATION_ID, which
        // TestSupport.login has just set to the first user's.
        NetworkService.getInstance().sendCircle(Constants.USER_ID, Constants.CORPORATION_ID, "", "100002", "", "", "第一条",
                new NetworkService.OnHttpResponseListener<BaseResponse>() {
            public void onSuccess(BaseResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        TestSupport.ok(got);

        // Logging in through the login screen, not TestSupport.login, makes MainActivity load the
        // first user's data from scratch.
        LoginActivity login = open(LoginActivity.class);
        final MainActivity main = logIn(login, first);
        // Two unread messages and one friend request give badges of 2 and 1, and the conversation
        // row shows the later message.
        assertEquals("2 1", text(main, R.id.tv_conversation_unread) + " " + text(main, R.id.tv_contacts_unread));
        assertEquals("在吗", ((TextView) tab(0, R.id.tv_message)).getText().toString());
        click(main, R.id.rl_friends);
        final ListView feed = tab(3, R.id.listView);
        // The feed fills only after its reply arrives, so the count is waited for instead of
        // checked at once.
        waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getCount() == 2);
        click(main, R.id.rl_mine);
        // The default nickname is 用户 followed by the tel from index 7 on, which is the last four
        // digits of an 11-digit tel.
        assertEquals("用户" + first.substring(7), ((TextView) me(R.id.tv_username)).getText().toString());

        tap(me(R.id.rl_logout));
        // Logging out asks for confirmation in a dialog, and its confirm button carries the
        // log-out through.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> main.isFinishing());
        // The server now marks the first user offline, and the kept password is cleared, so the
        // next start does not log in by itself.
        assertEquals("0", TestSupport.server().store.userByTel(first).get("IS_ON_LINE"));
        assertEquals("", savedPassword());
        // The finishing main screen has started the login screen; next checks that and destroys
        // the finished screens.
        login = next(main, LoginActivity.class);
        // no auto-login next start
        next(open(WelcomeActivity.class), LoginActivity.class);

        // Each check below would fail if the first user's counts, messages or posts were still
        // held after the log-out.
        MainActivity next = logIn(login, second);
        assertEquals(View.GONE, next.findViewById(R.id.tv_conversation_unread).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.tv_contacts_unread).getVisibility());
        // The conversation page's unread marker is expected to be INVISIBLE here, not GONE.
        assertEquals(View.INVISIBLE, tab(0, R.id.tv_unread).getVisibility());
        // Visiting each tab creates its fragment and starts its loading, and replies then waits
        // for those calls, so the checks see loaded pages.
        for (int tab : new int[]{R.id.rl_contacts, R.id.rl_business, R.id.rl_friends, R.id.rl_mine}) {
            click(next, tab);
        }
        MainCalls.replies();
        // none of the first's posts
        ListView list = tab(3, R.id.listView);
        // A null adapter means the feed never loaded; otherwise it must hold a single row, so none
        // of the first user's posts shows.
        assertTrue(list.getAdapter() == null || list.getAdapter().getCount() == 1);
        assertEquals("用户" + second.substring(7), ((TextView) me(R.id.tv_username)).getText().toString());
    }

    /**
     * Types the tel and the shared test password, taps login after the double-tap pause, waits for
     * the screen to finish, and opens the MainActivity it started.
     */
    private static MainActivity logIn(final LoginActivity login, String tel) {
        type(login, R.id.et_phone, tel);
        type(login, R.id.et_password, PASSWORD);
        LoginActivityTest.attempt(login);
        waitFor(() -> login.isFinishing());
        return next(login, MainActivity.class);
    }
}
