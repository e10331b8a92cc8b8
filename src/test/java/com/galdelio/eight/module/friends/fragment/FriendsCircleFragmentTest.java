/*
 * Robolectric tests of the friends-circle feed against the test server: paging, refresh, likes,
 * comments, replies and deletes, and how each user sees them. setUp starts the server and logs in
 * a new manager, the author; posts go through FriendsCalls.post, other users come from newEmployee
 * or login, and a freshly opened feed shows what the server holds. The offline tests point the
 * static NetworkService.httpurl at an address where nothing answers and restore it in finally,
 * since every later test shares it. drag sends real touch events to the SwipeRefresh layout for
 * pull-to-refresh and load-more.
 */
package com.galdelio.eight.module.friends.fragment;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.module.friends.FriendsCalls.comment;
import static com.galdelio.eight.module.friends.FriendsCalls.list;
import static com.galdelio.eight.module.friends.FriendsCalls.openFeed;
import static com.galdelio.eight.module.friends.FriendsCalls.popup;
import static com.galdelio.eight.module.friends.FriendsCalls.post;
import static com.galdelio.eight.module.friends.FriendsCalls.row;
import static com.galdelio.eight.module.friends.FriendsCalls.rows;
import static com.galdelio.eight.module.friends.FriendsCalls.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.view.SwipeRefresh;
import com.galdelio.eight.module.communication.activity.PersonalDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;

/** Browse the feed, like, comment and reply, delete my comment and my post; what each user may see. */
@RunWith(RobolectricTestRunner.class)
public class FriendsCircleFragmentTest {

    /**
     * The author's phone number, kept so tests can log back in as the author after switching
     * users.
     */
    private String author;

    @Before
    public void setUp() {
        TestSupport.server();
        author = newTel();
        TestSupport.newManager(author);
    }

    @Test
    public void browsesTheFeedWithRefreshAndLoadMore() throws Exception {
        for (int i = 0; i < 21; i++) {
            // Twenty-one posts: the first page holds 20, newest first, so the oldest only comes
            // with load-more.
            post("动态" + i, "100001");
        }
        String viewer = newTel();
        TestSupport.newEmployee(author, viewer);
        FriendsCircleFragment feed = openFeed();
        final ListView list = list(feed);
        final SwipeRefresh swipe = feed.getView().findViewById(R.id.swipe_refresh);
        // Child 0 is the list header, which shows the logged-in user's name; at this point that is
        // the viewer created just above.
        assertEquals(Constants.USER_NAME, text(list.getChildAt(0), R.id.tv_username));
        assertEquals(20, rows(list));
        assertEquals("动态20", text(row(list, 0), R.id.tv_content));

        // Scrolling to the 20th post puts the list at its bottom, so the upward drag that follows
        // loads the next page.
        row(list, 19);
        drag(swipe, 400, 100);
        waitFor(() -> rows(list) == 21);
        assertEquals("动态0", text(row(list, 20), R.id.tv_content));

        TestSupport.login(author, TestSupport.PASSWORD);
        post("新动态", "100001");
        // The author posts while logged in and the viewer logs back in, so the refresh is the
        // viewer's view of the new post.
        TestSupport.login(viewer, TestSupport.PASSWORD);
        list.setSelection(0);
        drag(swipe, 100, 600);
        assertTrue(swipe.isRefreshing());
        // The layout calls onRefresh when its spinner's view animation ends, which Robolectric does not run.
        feed.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        // Refresh gives the first page again: the newest 20 of the now 22 posts, led by the new
        // one.
        assertEquals(20, rows(list));
        assertEquals("新动态 刚刚", text(row(list, 0), R.id.tv_content) + " " + text(row(list, 0), R.id.tv_time));
        row(list, 0).findViewById(R.id.iv_avatar).performClick();
        Intent details = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The avatar opens the profile screen for the post's author, identified by the server's
        // USER_ID.
        assertEquals(TestSupport.server().store.userByTel(author).get("USER_ID"), details.getStringExtra("userId"));

        list.setSelection(10);
        // With the list scrolled down, one tap on the title only shows a hint toast, and the
        // second tap brings the list back to the top.
        feed.getView().findViewById(R.id.ll_title).performClick();
        assertEquals("双击返回顶部", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        feed.getView().findViewById(R.id.ll_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getFirstVisiblePosition());
    }

    @Test
    public void withoutNetworkTheFeedShowsTheLastPageKept() throws Exception {
        post("看得见", "100001");
        // This first, online open gets the page that the offline open shows later.
        openFeed();
        String server = NetworkService.httpurl;
        // A local address where nothing answers, so every request fails; the real address is put
        // back in finally.
        NetworkService.httpurl = "http://127.0.0.1:1/";
        try {
            FriendsCircleFragment offline = openFeed();
            waitFor(() -> "网络不可用".equals(ShadowToast.getTextOfLatestToast()));
            // The offline feed shows the network toast and the page from the earlier online load.
            assertEquals("看得见", text(row(list(offline), 0), R.id.tv_content));
        } finally {
            NetworkService.httpurl = server;
        }
    }

    @Test
    public void withoutNetworkRefreshAndLoadMoreStopAndTheNextPageComesLater() throws Exception {
        for (int i = 0; i < 21; i++) {
            post("动态" + i, "100001");
        }
        FriendsCircleFragment feed = openFeed();
        final ListView list = list(feed);
        final SwipeRefresh swipe = feed.getView().findViewById(R.id.swipe_refresh);
        String server = NetworkService.httpurl;
        NetworkService.httpurl = "http://127.0.0.1:1/";
        try {
            list.setSelection(0);
            drag(swipe, 100, 600);
            // onRefresh is called by hand, as in the first test; the failure must stop the
            // spinner.
            feed.onRefresh();
            waitFor(() -> "网络不可用".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(swipe.isRefreshing());
            ShadowToast.reset();
            row(list, 19);
            drag(swipe, 400, 100);
            waitFor(() -> "网络不可用".equals(ShadowToast.getTextOfLatestToast()));
            // A failed load-more removes the loading footer.
            assertEquals(0, list.getFooterViewsCount());
        } finally {
            NetworkService.httpurl = server;
        }
        // Once online again, the same drag loads the next page.
        drag(swipe, 400, 100);
        waitFor(() -> list.getFooterViewsCount() == 0);
        assertEquals(21, rows(list));
        assertEquals("动态0", text(row(list, 20), R.id.tv_content));
    }

    @Test
    public void aReplyComingAfterTheFeedIsLeftIsDropped() throws Exception {
        post("走开", "100001");
        // Opens and tears down a feed before its first page answers, online and then offline; the
        // test passes as long as the late answers raise nothing.
        leaveAtOnce();
        openFeed();
        String server = NetworkService.httpurl;
        NetworkService.httpurl = "http://127.0.0.1:1/";
        try {
            leaveAtOnce();
            openFeed();
        } finally {
            NetworkService.httpurl = server;
        }
    }

    @Test
    public void likesAndUnlikesAPost() throws Exception {
        post("点赞", "100001");
        final String authorName = Constants.USER_NAME;
        final ListView authorList = list(openFeed());
        popup(authorList, 0, R.id.tv_like);
        // Each liker's name is followed by a comma in the likes line.
        waitFor(() -> text(row(authorList, 0), R.id.tv_likes_num).equals(authorName + ","));

        // newEmployee switches the logged-in user, so Constants.USER_NAME now holds the new
        // employee's name.
        TestSupport.newEmployee(author, newTel());
        final String fanName = Constants.USER_NAME;
        final ListView list = list(openFeed());
        assertEquals(authorName + ",", text(row(list, 0), R.id.tv_likes_num));
        // The icon tells whether the logged-in user has liked the post: un_like before, like
        // after.
        assertEquals(R.mipmap.un_like, icon(list));
        popup(list, 0, R.id.tv_like);
        waitFor(() -> text(row(list, 0), R.id.tv_likes_num).equals(authorName + "," + fanName + ","));
        assertEquals(R.mipmap.like, icon(list));
        // The post item, with its new like, must still be serializable.
        serialize(list);

        row(list, 0).findViewById(R.id.iv_add_comment).performClick();
        // Once the user has liked the post, the popup's like item shows a different label, and
        // tapping it unlikes.
        assertEquals("取消", text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.tv_like));
        popup(list, 0, R.id.tv_like);
        waitFor(() -> text(row(list, 0), R.id.tv_likes_num).equals(authorName + ","));
        assertEquals(R.mipmap.un_like, icon(list));

        TestSupport.login(author, TestSupport.PASSWORD);
        // authorList still shows the author's own like, so this tap unlikes it; with no likes left
        // the row hides the likes line.
        popup(authorList, 0, R.id.tv_like);
        waitFor(() -> row(authorList, 0).findViewById(R.id.ll_likes).getVisibility() == View.GONE);
    }

    @Test
    public void commentsAndRepliesToAComment() throws Exception {
        post("评论我", "100001");
        String authorName = Constants.USER_NAME;
        String fan = newTel();
        TestSupport.newEmployee(author, fan);
        String fanName = Constants.USER_NAME;
        FriendsCircleFragment feed = openFeed();
        final ListView list = list(feed);
        popup(list, 0, R.id.tv_comment);
        assertEquals(View.VISIBLE, feed.getView().findViewById(R.id.ll_comment).getVisibility());
        // An empty comment is refused with a toast and the bar stays open.
        comment(feed, "");
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        comment(feed, "真好看");
        waitFor(() -> comments(list, 0) == 1);
        // A sent comment closes the comment bar.
        assertEquals(View.GONE, feed.getView().findViewById(R.id.ll_comment).getVisibility());

        TestSupport.login(author, TestSupport.PASSWORD);
        FriendsCircleFragment mine = openFeed();
        final ListView myList = list(mine);
        View shown = commentRow(myList, 0, 0);
        assertEquals(fanName + ": 真好看", text(shown, R.id.tv_username) + " " + text(shown, R.id.tv_comment));
        // A tap on someone else's comment opens the bar as a reply to that user, shown in its
        // hint.
        shown.findViewById(R.id.tv_comment).performClick();
        assertEquals("回复:" + fanName, ((TextView) mine.getView().findViewById(R.id.et_comment)).getHint().toString());
        comment(mine, "谢谢");
        waitFor(() -> comments(myList, 0) == 2);
        serialize(myList);

        TestSupport.login(fan, TestSupport.PASSWORD);
        View reply = commentRow(list(openFeed()), 0, 1);
        assertEquals(authorName + " 回复 " + fanName + ": 谢谢", text(reply, R.id.tv_username) + " "
                + text(reply, R.id.tv_call_back) + " " + text(reply, R.id.tv_to) + " " + text(reply, R.id.tv_comment));
        // A reply row shows the replier, the reply marker, the user replied to and the text.
        assertEquals(View.VISIBLE, reply.findViewById(R.id.tv_call_back).getVisibility());
    }

    @Test
    public void deletesMyCommentAndMyPost() throws Exception {
        post("删我", "100001");
        // Posted second, so it comes first in the feed and the post to delete is row 1.
        post("留着", "100001");
        String fan = newTel();
        TestSupport.newEmployee(author, fan);
        FriendsCircleFragment feed = openFeed();
        final ListView list = list(feed);
        popup(list, 1, R.id.tv_comment);
        comment(feed, "第一条");
        waitFor(() -> comments(list, 1) == 1);
        // The fan is not the author, so the post's delete button stays hidden for them.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_delete).getVisibility());

        // A tap on your own comment opens a dialog with a delete option.
        commentRow(list, 1, 0).findViewById(R.id.tv_comment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        waitFor(() -> comments(list, 1) == 0);
        // A fresh feed confirms the comment is gone from the server, not just from this list.
        assertEquals(0, comments(list(openFeed()), 1));

        TestSupport.login(author, TestSupport.PASSWORD);
        final ListView mine = list(openFeed());
        // The author sees a delete button on his own post, and it asks for confirmation first.
        row(mine, 1).findViewById(R.id.tv_delete).performClick();
        assertEquals("您确定要删除吗？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_info));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> rows(mine) == 1);
        assertEquals("留着", text(row(mine, 0), R.id.tv_content));

        // the fan's feed still shows the deleted post: liking it is refused
        TestSupport.login(fan, TestSupport.PASSWORD);
        // The fan's old list still holds the deleted post, so the like goes to the server and is
        // refused with a toast.
        popup(list, 1, R.id.tv_like);
        waitFor(() -> "该动态已被删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows(list(openFeed())));
    }

    /** Registers the user and logs him in. */
    private static void login(String tel) {
        TestSupport.register(tel, TestSupport.PASSWORD);
        TestSupport.login(tel, TestSupport.PASSWORD);
    }

    /** Opens the feed tab and leaves its screen at once, before the first page comes. */
    private static void leaveAtOnce() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FriendsCircleFragment()).commitNow();
        // The host goes through pause, stop and destroy in lifecycle order, right after setup.
        host.pause().stop().destroy();
    }

    /** The first post written to a stream, as when it is handed to another screen. */
    private static void serialize(ListView list) throws Exception {
        // The item just past the headers is the first post; writeObject throws
        // NotSerializableException if any object it reaches cannot be serialized.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(list.getAdapter().getItem(list.getHeaderViewsCount()));
    }

    /** The likes icon of the first post. */
    private static int icon(ListView list) {
        // The shadow of the drawable gives the resource id it was made from, so the icon can be
        // compared with R.mipmap values.
        return shadowOf(((ImageView) row(list, 0).findViewById(R.id.iv_likes)).getDrawable()).getCreatedFromResId();
    }

    /** The posts' texts in the logged-in user's feed, newest first. */
    private static String feedTexts() {
        ListView list = list(openFeed());
        String texts = "";
        // The row count is read again on every pass, and texts are joined with single spaces, such
        // as "A B".
        for (int i = 0; i < rows(list); i++) {
            texts += (i > 0 ? " " : "") + text(row(list, i), R.id.tv_content);
        }
        return texts;
    }

    /** The comments shown under the post. */
    private static int comments(ListView list, int post) {
        return ((RecyclerView) row(list, post).findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** The post's comment row at the position. */
    private static View commentRow(ListView list, int post, int position) {
        RecyclerView comments = row(list, post).findViewById(R.id.recyclerView);
        // findViewByPosition returns null for a position that is not laid out, so row first
        // scrolls the post into view.
        return comments.getLayoutManager().findViewByPosition(position);
    }

    /** A finger drag over the list from one height to another (pull up to load more). */
    private static void drag(View view, float fromY, float toY) {
        // Pending work is run first so the drag starts on a settled view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves spread evenly between the two heights; from 400 to 100 the fifth move is
            // at 400 - 300 * 5 / 10 = 250.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        // A second of looper time lets the release finish and any load it starts get going.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
