/*
 * Robolectric tests of the publish screen opened from the feed's publish button. setUp opens the
 * feed, taps the button, keeps the started-for-result record, and builds
 * PublishFriendsCircleActivity from its intent. The shared static Constants.XY holds the last
 * location found; it is cleared before each test, and a post is only sent once it is set. After a
 * successful publish the test hands RESULT_OK back to the feed, which must then show the new post.
 */
package com.galdelio.eight.module.friends.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.module.friends.FriendsCalls.list;
import static com.galdelio.eight.module.friends.FriendsCalls.openFeed;
import static com.galdelio.eight.module.friends.FriendsCalls.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.module.friends.FriendsCalls;
import com.galdelio.eight.module.friends.adapter.FriendsCircleGridViewAdapter;
import com.galdelio.eight.module.friends.fragment.FriendsCircleFragment;
import com.galdelio.eight.module.manage.activity.AnnounceCalls;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publish a post with text and pictures, from the feed's publish button. */
@RunWith(RobolectricTestRunner.class)
public class PublishFriendsCircleActivityTest {

    private FriendsCircleFragment feed;

    /**
     * Kept so its intent can build the publish screen again and be handed back to the feed with
     * the result.
     */
    private ShadowActivity.IntentForResult publish;

    private PublishFriendsCircleActivity activity;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.newManager(newTel());
        // XY is static, so a location left by an earlier test would otherwise let a send through
        // here.
        Constants.XY = null;
        feed = openFeed();
        feed.getView().findViewById(R.id.iv_right).performClick();
        // Robolectric records the started activity instead of launching it; the test builds the
        // screen itself from this record.
        publish = shadowOf(feed.getActivity()).getNextStartedActivityForResult();
        activity = Robolectric.buildActivity(PublishFriendsCircleActivity.class, publish.intent).setup().get();
    }

    @Test
    public void publishesTextAndPicturesForFriends() throws Exception {
        // The location permission and a last known GPS fix are put in place first, and the screen
        // is built again so it finds them when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.1);
        here.setLongitude(113.3);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        activity = Robolectric.buildActivity(PublishFriendsCircleActivity.class, publish.intent).setup().get();
        // The screen only fills XY after it starts, so the test waits for it.
        waitFor(() -> Constants.XY != null);
        assertEquals("保存 公开", text(R.id.tv_right) + " " + text(R.id.tv_who_can_see));

        // A send with no content is refused with a toast; showedToast is used because a later
        // toast from the feed may cover it.
        activity.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the feed behind may still answer with its own toast
        assertTrue(ShadowToast.showedToast("不能为空"));

        activity.findViewById(R.id.tv_who_can_see).performClick();
        // The second option in the audience dialog restricts the post to friends.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_two).performClick();
        assertEquals("好友可见", text(R.id.tv_who_can_see));

        // three pictures picked through the album and its picture grid
        AnnounceCalls.mediaStore(activity, "DCIM/a.jpg", "DCIM/b.jpg", "DCIM/c.jpg");
        // Three pictures are picked through the album and its grid.
        AnnounceCalls.pick(activity, 0, 3);
        final RecyclerView pictures = activity.findViewById(R.id.recyclerView);
        // Four children for three pictures: the picture list shows one cell more than its
        // pictures.
        waitFor(() -> pictures.getChildCount() == 4);
        // Deleting the first picture leaves two, which is what the feed row must show.
        pictures.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        waitFor(() -> pictures.getChildCount() == 3);

        ((TextView) activity.findViewById(R.id.et_content)).setText("周末去爬山");
        Thread.sleep(600);
        activity.findViewById(R.id.tv_right).performClick();
        waitFor(() -> activity.isFinishing());
        // The screen sets RESULT_OK and finishes after the server accepts the post.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // The result goes back to the feed under the publish request, and the feed loads its first
        // page again.
        shadowOf(feed.getActivity()).receiveResult(publish.intent, Activity.RESULT_OK, null);
        waitFor(() -> FriendsCalls.rows(list(feed)) == 1);
        assertEquals("周末去爬山", FriendsCalls.text(row(list(feed), 0), R.id.tv_content));
        FriendsCircleGridViewAdapter grid = (FriendsCircleGridViewAdapter) ((GridView) row(list(feed), 0).findViewById(R.id.gridView)).getAdapter();
        // Two pictures, the three picked minus the one deleted.
        assertEquals(2, grid.getCount());
        // each picked picture stored once
        assertEquals(2, AnnounceCalls.different(Arrays.asList(grid.getItem(0).getFILEPATH(), grid.getItem(1).getFILEPATH())));
    }

    @Test
    public void refusesWithoutALocation() {
        ((TextView) activity.findViewById(R.id.et_content)).setText("没有位置");
        // Without a location permission XY stays null, so the send shows a toast and the screen
        // does not close.
        activity.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无网络，请稍后重试~", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
