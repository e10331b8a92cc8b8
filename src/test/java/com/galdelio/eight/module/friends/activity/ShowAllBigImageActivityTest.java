/*
 * A post with red, green and blue pictures is made through FriendsCalls, the feed is opened, and a
 * tap on the second picture records the intent for ShowAllBigImageActivity, which the test builds
 * itself. The page counter and the colour of the shown page are checked before and after moving
 * the pager, and a tap on the page closes the screen. page finds the shown page by its position
 * against the pager's scroll, and shown reads that page's bitmap once Glide has loaded it.
 */
package com.galdelio.eight.module.friends.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.module.friends.FriendsCalls.list;
import static com.galdelio.eight.module.friends.FriendsCalls.openFeed;
import static com.galdelio.eight.module.friends.FriendsCalls.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.module.friends.FriendsCalls;
import com.galdelio.eight.module.friends.fragment.FriendsCircleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** View a post's pictures full screen: tap one in the feed, swipe to the next, tap to close. */
@RunWith(RobolectricTestRunner.class)
public class ShowAllBigImageActivityTest {

    @Test
    public void swipesThroughAPostsPictures() throws Exception {
        TestSupport.server();
        TestSupport.newManager(newTel());
        FriendsCalls.post("三张图", "100001", Color.RED, Color.GREEN, Color.BLUE);
        FriendsCircleFragment feed = openFeed();
        GridView grid = row(list(feed), 0).findViewById(R.id.gridView);
        assertEquals(3, grid.getAdapter().getCount());
        // Position 1 is the second picture; the screen counts from one, hence "2/3".
        grid.performItemClick(grid.getChildAt(1), 1, 1);

        Intent next = shadowOf(feed.getActivity()).getNextStartedActivity();
        ShowAllBigImageActivity big = Robolectric.buildActivity(ShowAllBigImageActivity.class, next).setup().get();
        final ViewPager pager = big.findViewById(R.id.viewPager);
        assertEquals("2/3", ((TextView) big.findViewById(R.id.tv_index)).getText().toString());
        assertEquals(Color.GREEN, shown(pager));

        // No smooth scroll, so the pager jumps to the last page once the looper has run.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", ((TextView) big.findViewById(R.id.tv_index)).getText().toString());
        assertEquals(Color.BLUE, shown(pager));

        page(pager).performClick();
        assertTrue(big.isFinishing());
    }

    /** The page the pager shows. */
    private static ImageView page(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge sits at the pager's current horizontal
            // scroll.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (ImageView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The colour in the middle of the shown page's picture, once loaded (pure red, green or blue). */
    private static int shown(final ViewPager pager) {
        waitFor(() -> page(pager).getDrawable() != null);
        Drawable drawable = page(pager).getDrawable();
        // The cast expects the drawable Glide puts on the ImageView; another drawable type would
        // throw here.
        Bitmap bitmap = ((GlideBitmapDrawable) drawable).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Each channel is rounded to 0 or 255 so small shifts in loaded pixels don't matter; for
        // example (3, 250, 10) gives Color.GREEN.
        return Color.rgb(Color.red(pixel) > 200 ? 255 : 0, Color.green(pixel) > 200 ? 255 : 0, Color.blue(pixel) > 200 ? 255 : 0);
    }
}
