/*
 * Helpers shared by the friends-circle tests, driving the app's real network calls and real
 * screens under Robolectric. post and befriend talk to the test server through NetworkService, and
 * each callback stores its answer in a one-slot array that TestSupport.ok then checks. openFeed
 * builds a bare host activity holding the feed fragment, and list, rows, row, text, popup and
 * comment read and drive that fragment's views. row must run before a row's children are read,
 * because it scrolls the post into view and lets the main looper lay it out.
 */
package com.galdelio.eight.module.friends;

import static com.galdelio.eight.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.module.friends.fragment.FriendsCircleFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URLEncoder;

/** Posts made through the app's own call (as the publish screen sends them), the feed tab, and what its rows show. */
public class FriendsCalls {

    /** The logged-in user posts the text with small pictures of the colours, seen by visibleId. */
    public static void post(String text, String visibleId, int... colours) throws Exception {
        // Pictures are joined as Base64 strings, each followed by the separator, so two colours
        // give "A@@@@@B@@@@@", the last one included; with no colours the string stays empty.
        String images = "";
        for (int colour : colours) {
            images += Utils.pathToBase64(picture(colour).getPath()) + "@@@@@";
        }
        // An array slot, because the anonymous listener cannot assign to a local variable;
        // onFailure throws so that a failed call fails the test.
        final Object[] got = new Object[1];
        NetworkService.getInstance().sendCircle(Constants.USER_ID, Constants.CORPORATION_ID, images, visibleId, "113.3,23.1", "天河路1号",
                URLEncoder.encode(text, "UTF-8"), new NetworkService.OnHttpResponseListener<BaseResponse>() {
            public void onSuccess(BaseResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        TestSupport.ok(got);
    }

    /** The user (by tel) asks the other to be friends and the other accepts, as the contacts screens do; the user is logged in after. */
    public static void befriend(String tel, String otherTel) {
        // The other user's id comes straight from the server's store, so it needs no login; the
        // requester's id comes from logging in as them.
        String otherId = (String) TestSupport.server().store.userByTel(otherTel).get("USER_ID");
        String id = TestSupport.login(tel, TestSupport.PASSWORD).getUSER_ID();
        final Object[] got = new Object[1];
        NetworkService.OnHttpResponseListener<BaseResponse> listener = new NetworkService.OnHttpResponseListener<BaseResponse>() {
            public void onSuccess(BaseResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        };
        NetworkService.getInstance().applyFriendAdd(id, otherId, "请求加您为好友", listener);
        TestSupport.ok(got);
        // Cleared so that when ok looks at the slot again it holds only the reply's answer, not
        // the request's.
        got[0] = null;
        // The reply is sent while logged in as the other user, and the last login hands the
        // session back to the requester, as the doc promises.
        TestSupport.login(otherTel, TestSupport.PASSWORD);
        NetworkService.getInstance().replyFriendAdd(otherId, id, "1", listener);
        TestSupport.ok(got);
        TestSupport.login(tel, TestSupport.PASSWORD);
    }

    /** A small JPEG file of one colour on the device. */
    public static File picture(int colour) throws Exception {
        // A 40 by 30 bitmap filled with one colour; tests later tell the pictures apart by their
        // centre colour.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        // The name mixes the colour with System.nanoTime, so two pictures of the same colour still
        // get separate files in the cache directory.
        return new File(Utils.bitmapToPath(bitmap, RuntimeEnvironment.getApplication().getCacheDir().getPath(), "p" + colour + System.nanoTime()));
    }

    /** The friends-circle tab as the main screen shows it, its first page loaded. */
    public static FriendsCircleFragment openFeed() {
        // A plain FragmentActivity with no app screen around it; setup takes it through create,
        // start and resume.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final FriendsCircleFragment feed = new FriendsCircleFragment();
        // commitNow attaches the fragment at once, so getView is usable on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        // A hidden progress bar is taken as the sign that the first page has answered, whether the
        // answer is data or an error toast.
        waitFor(() -> feed.getView().findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return feed;
    }

    /**
     * The feed's ListView, which holds header and footer rows besides the posts, so post indexes
     * must be shifted by getHeaderViewsCount.
     */
    public static ListView list(FriendsCircleFragment feed) {
        return feed.getView().findViewById(R.id.listView);
    }

    /** The posts the feed shows (header and loading footer not counted), -1 before any. */
    public static int rows(ListView list) {
        // Example: an adapter count of 22 with one header and one footer gives 20 posts.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The post's row as it is on the screen (laid out first). */
    public static View row(ListView list, int post) {
        // The first idle runs pending work so setSelection acts on an up-to-date list; the second
        // idle lays out the rows around the new selection.
        shadowOf(Looper.getMainLooper()).idle();
        list.setSelection(post + list.getHeaderViewsCount());
        shadowOf(Looper.getMainLooper()).idle();
        // Children exist only for visible rows, so the adapter position is turned into a child
        // index; for example post 19 with one header and first visible position 15 gives child 5.
        return list.getChildAt(post + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /**
     * The view must be a TextView, or the cast throws ClassCastException.
     */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the post's more button and then the popup's item (tv_like or tv_comment). */
    public static void popup(ListView list, int post, int item) {
        // The more button opens a popup window; Robolectric keeps the latest one, and its content
        // view holds the item to tap.
        row(list, post).findViewById(R.id.iv_add_comment).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        // Idling runs whatever the tap posted to the main looper before the caller checks the row.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The comment bar: types the text and sends it. */
    public static void comment(FriendsCircleFragment feed, String text) {
        ((TextView) feed.getView().findViewById(R.id.et_comment)).setText(text);
        // The bar must already be open (popup with tv_comment, or a tap on a comment) for the send
        // button to act on a post.
        feed.getView().findViewById(R.id.btn_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
