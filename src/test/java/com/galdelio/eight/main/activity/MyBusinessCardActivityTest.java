/*
 * Robolectric tests of the business-card screen, run against the server that TestSupport.server()
 * provides. Each test builds MyBusinessCardActivity through open(), which waits until the card has
 * filled the name field. It then taps the screen and checks what the screen started, toasted or
 * showed in a dialog. The extras decide whose card is shown: with none it is the signed-in user's,
 * and "sign" with "sth_id" picks another user's card, as reached from a chat or from the collected
 * list. The offline test swaps the static NetworkService.httpurl and restores it in finally,
 * because every later test shares that field.
 */
package com.galdelio.eight.main.activity;

import static com.galdelio.eight.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.module.communication.activity.PersonalDetailsActivity;
import com.galdelio.eight.module.communication.activity.WebSiteActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** View and share my card; open a card's or a person's website; collecting a card from a chat. */
@RunWith(RobolectricTestRunner.class)
public class MyBusinessCardActivityTest {

    /**
     * Phone number of the second card holder, used to look up his USER_ID in the server store and
     * to collect his card.
     */
    private String other;

    @Before
    public void setUp() {
        // Called first so the server and its store exist before any user is created.
        TestSupport.server();
        other = CardCalls.userWithCard("李四", "https://li.example/home");
        // This user is created last, and his card is the one the screen shows with no extras: the
        // tests expect his company, phone and website there.
        CardCalls.userWithCard("张三", "www.zhang.example");
    }

    @Test
    public void showsAndSharesMyCard() {
        final MyBusinessCardActivity card = open(new Intent());
        assertEquals("经理", text(card, R.id.tv_job));
        assertEquals("公司名称:张三公司", text(card, R.id.tv_company_name));
        assertEquals("座机:020-1234567", text(card, R.id.tv_company_phone));
        assertEquals("公司主页:www.zhang.example", text(card, R.id.tv_website));
        assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(R.color.black), ((TextView) card.findViewById(R.id.tv_job)).getCurrentTextColor());

        // without the storage permissions share asks for them, and a refusal is told
        card.findViewById(R.id.iv_share).performClick();
        // Without the permission the share tap shows no dialog, only a permission request whose
        // first entry is write storage.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(card).getLastRequestedPermission().requestedPermissions[0]);
        // Feeds the screen a refusal of both permissions (-1 is PackageManager.PERMISSION_DENIED)
        // under request code 12, and the screen answers it with the refusal toast checked below.
        card.onRequestPermissionsResult(12, new String[2], new int[]{-1, -1});
        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast());

        // Granted now, so the next share taps open the target dialog instead of asking again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        final List<SHARE_MEDIA> shared = new ArrayList<>();
        // The listener field is replaced so that each finished share records its platform;
        // onResult is the only callback that records anything.
        card.umShareListener = new UMShareListener() {
            public void onStart(SHARE_MEDIA platform) { }
            public void onResult(SHARE_MEDIA platform) { shared.add(platform); }
            public void onError(SHARE_MEDIA platform, Throwable t) { }
            public void onCancel(SHARE_MEDIA platform) { }
        };
        // Positions 0, 3 and 6 of the seven targets show QQ, 微信 and 短信, and the listener then gets
        // QQ, WEIXIN and SMS in that order, so the grid order and the platform each item shares to
        // are pinned together.
        assertEquals("QQ, 微信, 短信", shareTo(card, 0) + ", " + shareTo(card, 3) + ", " + shareTo(card, 6));
        assertEquals("[QQ, WEIXIN, SMS]", shared.toString());
    }

    @Test
    public void opensTheWebsiteOfTheCard() {
        MyBusinessCardActivity card = open(new Intent());
        card.findViewById(R.id.tv_website).performClick();
        // The website tap starts WebSiteActivity, and loaded() opens it to see which URL its web
        // view gets.
        Intent next = shadowOf(card).getNextStartedActivity();
        assertEquals(WebSiteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://www.zhang.example", loaded(next));

        // Another user's card, opened as from the collected-cards list, keeps its https address
        // unchanged.
        MyBusinessCardActivity his = open(collected(other));
        his.findViewById(R.id.tv_website).performClick();
        assertEquals("https://li.example/home", loaded(shadowOf(his).getNextStartedActivity()));

        // the person's details show the website of his card
        final PersonalDetailsActivity person = Robolectric.buildActivity(PersonalDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PersonalDetailsActivity.class).putExtra("userId", (String) TestSupport.server().store.userByTel(other).get("USER_ID"))).setup().get();
        // The details load asynchronously, so the test waits until the website line ends with the
        // card's address before tapping it.
        waitFor(() -> text(person, R.id.tv_website).endsWith("li.example/home"));
        person.findViewById(R.id.tv_website).performClick();
        assertEquals("https://li.example/home", loaded(shadowOf(person).getNextStartedActivity()));
    }

    @Test
    public void aChatCardIsCollectedOnce() {
        // "EaseChatRowCard" with the holder's USER_ID opens his card as reached from a chat row.
        Intent fromChat = new Intent().putExtra("sign", "EaseChatRowCard")
                .putExtra("sth_id", (String) TestSupport.server().store.userByTel(other).get("USER_ID"));
        final MyBusinessCardActivity card = open(fromChat);
        // A card opened from a chat hides share; only collecting is offered.
        assertEquals(android.view.View.GONE, card.findViewById(R.id.iv_share).getVisibility());
        card.findViewById(R.id.iv_collection).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Runs the main-looper work left from the first reply before the second tap, so the toast
        // awaited next belongs to the second answer.
        shadowOf(Looper.getMainLooper()).idle();
        card.findViewById(R.id.iv_collection).performClick();
        // Collecting the same card a second time is refused with the already-collected toast, not
        // stored twice.
        waitFor(() -> "已收藏过该名片".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutACardTheEditorOpens() {
        // A freshly registered user has no card, unlike the users made in setUp.
        String tel = TestSupport.newTel();
        TestSupport.register(tel, TestSupport.PASSWORD);
        TestSupport.login(tel, TestSupport.PASSWORD);
        final MyBusinessCardActivity card = Robolectric.buildActivity(MyBusinessCardActivity.class).setup().get();
        // The missing card is known only after the server answers, so the test waits for the
        // editor to be started.
        waitFor(() -> shadowOf(card).peekNextStartedActivityForResult() != null);
        Intent editor = shadowOf(card).getNextStartedActivityForResult().intent;
        assertEquals(MyBusinessCardEditActivity.class.getName(), editor.getComponent().getClassName());
        // The editor is started for a result with no extras at all;
        // MyBusinessCardEditActivityTest.createsMyCard opens it the same way.
        assertNull(editor.getExtras());
    }

    @Test
    public void offlineTheCardCanBeNeitherSharedNorCollected() {
        // The permissions are granted up front, so a share tap would open the dialog if the card
        // had loaded; the null dialog below therefore comes from the failed load.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent fromChat = new Intent(RuntimeEnvironment.getApplication(), MyBusinessCardActivity.class).putExtra("sign", "EaseChatRowCard")
                .putExtra("sth_id", (String) TestSupport.server().store.userByTel(other).get("USER_ID"));
        String server = NetworkService.httpurl;
        // Points every request at a server that does not answer, so each call fails and the
        // screens show the network-unavailable toast.
        NetworkService.httpurl = "http://127.0.0.1:1/";
        try {
            MyBusinessCardActivity mine = Robolectric.buildActivity(MyBusinessCardActivity.class).setup().get();
            MyBusinessCardActivity his = Robolectric.buildActivity(MyBusinessCardActivity.class, fromChat).setup().get();
            waitFor(() -> "网络不可用".equals(ShadowToast.getTextOfLatestToast()));
            MainCalls.replies();
            // After the failure the spinner is hidden, not left running.
            assertEquals(android.view.View.GONE, mine.findViewById(R.id.progressBar).getVisibility());
            mine.findViewById(R.id.iv_share).performClick();
            assertNull(ShadowDialog.getLatestDialog());
            // The collect tap on a card that never loaded only has to not throw; nothing further
            // is asserted.
            his.findViewById(R.id.iv_collection).performClick();
        } finally {
            // Restored in finally because httpurl is static and would otherwise break every test
            // that runs after this one.
            NetworkService.httpurl = server;
        }
    }

    /** The card screen opened with the extras, once its card has come. */
    static MyBusinessCardActivity open(Intent extras) {
        // The extras are copied onto an explicit intent so callers can pass a bare Intent; a bare
        // one shows the signed-in user's card.
        final MyBusinessCardActivity card = Robolectric.buildActivity(MyBusinessCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyBusinessCardActivity.class).putExtras(extras)).setup().get();
        // The name field stays empty until the server's card arrives, so a non-empty name shows
        // the card is in.
        waitFor(() -> text(card, R.id.tv_username).length() > 0);
        return card;
    }

    /** The extras the collected-cards list opens the user's card with. */
    private static Intent collected(String tel) {
        // Collects the card first, so that it is in the collected list the "BusinessCardActivity"
        // sign stands for.
        CardCalls.collect(tel);
        return new Intent().putExtra("sign", "BusinessCardActivity").putExtra("sth_id", (String) TestSupport.server().store.userByTel(tel).get("USER_ID"));
    }

    /** Taps share and the share target at the position; its name. */
    private static String shareTo(MyBusinessCardActivity card, int position) {
        // Idles before the tap so earlier posted work, such as a previous share dialog, has run,
        // and again after it so the new dialog exists for getLatestDialog.
        shadowOf(Looper.getMainLooper()).idle();
        card.findViewById(R.id.iv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gridView);
        // There are seven share targets, so the position given must be below 7.
        assertEquals(7, grid.getAdapter().getCount());
        // The item view is built from the adapter instead of relying on the grid's laid-out
        // children.
        String name = ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.tv_name)).getText().toString();
        // Clicks the item with its position as id, which makes the screen share to that target and
        // report to umShareListener.
        grid.performItemClick(null, position, position);
        return name;
    }

    /** The page the website screen opened with the intent loads. */
    private static String loaded(Intent intent) {
        WebSiteActivity site = Robolectric.buildActivity(WebSiteActivity.class, intent).setup().get();
        // The shadow WebView records the last URL passed to it, which is the page the website
        // screen chose.
        return shadowOf((WebView) site.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /**
     * The other screen tests use this through a static import; the view with that id must be a
     * TextView.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
