/*
 * Drives the announcement screens against the test server as a freshly made manager. One test
 * publishes from the list; the others edit, from its detail screen, an announcement made through
 * the API. Robolectric records started screens instead of launching them, so each test builds the
 * next screen from the recorded intent and hands results back with receiveResult. The pictures the
 * server finally stores are compared by content through AnnounceCalls.different.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.module.manage.activity.AnnounceCalls.cell;
import static com.galdelio.eight.module.manage.activity.AttendanceCalls.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.AnnounceDetailResponse;
import com.galdelio.eight.common.response.AnnounceResponse;
import com.galdelio.eight.module.friends.activity.PictureImageActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Publish an announcement with pictures, edit my announcement and remove its pictures. */
@RunWith(RobolectricTestRunner.class)
public class AddAnnounceActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.newManager(newTel());
        // The four media-store pictures each get their own colour, so stored copies of different
        // pictures never compare equal in different().
        AnnounceCalls.mediaStore(RuntimeEnvironment.getApplication(), "DCIM/a.jpg", "DCIM/b.jpg", "DCIM/c.jpg", "DCIM/d.jpg");
    }

    private static int pictures(Activity screen) {
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        // The grid ends with one add-picture cell after the pictures, so one is subtracted: four
        // picked pictures give five items and a result of 4.
        return grid.getAdapter().getItemCount() - 1;
    }

    private static void deletePicture(Activity screen, int position) {
        // A server picture's removal waits on a reply, while a picked one goes at once; that is
        // why callers wait only in the first case.
        cell((RecyclerView) screen.findViewById(R.id.recyclerView), position).findViewById(R.id.iv_delete).performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void publishesWithPictures() {
        AnnouncementActivity list = Robolectric.buildActivity(AnnouncementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnnouncementActivity.class)).setup().get();
        final ListView listView = list.findViewById(R.id.listView);
        // A new manager has no announcements, so the first load ends empty; waiting for it means
        // the later row count is not read during that load.
        waitFor(() -> rows(listView) == 0);
        AttendanceCalls.click(list.findViewById(R.id.iv_right));
        // The add screen is started for a result; the recorded request is kept so the result can
        // be delivered back to the list later.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        final AddAnnounceActivity add = Robolectric.buildActivity(AddAnnounceActivity.class, started.intent).setup().get();

        AttendanceCalls.click(add.findViewById(R.id.tv_right));
        // An empty title is refused with a toast before anything is sent.
        assertEquals("标题不能为空哦~", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_title)).setText("团建通知");
        ((EditText) add.findViewById(R.id.et_content)).setText("周六去爬山");
        // With no pictures yet the add cell is at position 0; four pictures are picked, all the
        // media store holds.
        AnnounceCalls.pick(add, 0, 4);
        assertEquals(4, pictures(add));
        // a picked picture's delete icon takes it off the grid (and the upload)
        deletePicture(add, 0);
        assertEquals(3, pictures(add));

        AttendanceCalls.click(add.findViewById(R.id.tv_right));
        waitFor(add::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The result is passed back by hand; the list reloads on it and the new announcement
        // becomes its only row.
        shadowOf(list).receiveResult(started.intent, shadowOf(add).getResultCode(), null);
        waitFor(() -> rows(listView) == 1);
        assertEquals("团建通知", AttendanceCalls.text(AttendanceCalls.row(listView, 0), R.id.tv_title));
        listView.performItemClick(null, 0, 0);
        AnnounceDetailActivity detail = Robolectric.buildActivity(AnnounceDetailActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        final ListView shown = detail.findViewById(R.id.listView);
        waitFor(() -> shown.getAdapter() != null);
        // Four picked minus the one deleted leaves three.
        assertEquals(3, shown.getAdapter().getCount());
        // each picked picture stored once
        assertEquals(3, AnnounceCalls.different(paths(shown)));
    }

    private static List<String> paths(ListView shown) {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < shown.getAdapter().getCount(); i++) {
            paths.add(((AnnounceDetailResponse.AnnounceDetail.PATHBean) shown.getAdapter().getItem(i)).getFILEPATH());
        }
        return paths;
    }

    @Test
    public void editingKeepsTheShownTheDeletedAndTheSentPicturesInStep() throws InterruptedException {
        // Made through the API with four copies of the same JPEG; the id is passed under the extra
        // named userId.
        String id = AnnounceCalls.announce("标题", "内容", 4);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AnnounceDetailActivity.class).putExtra("userId", id);
        AnnounceDetailActivity detail = Robolectric.buildActivity(AnnounceDetailActivity.class, open).setup().get();
        final ListView shown = detail.findViewById(R.id.listView);
        waitFor(() -> shown.getAdapter() != null);
        AttendanceCalls.click(detail.findViewById(R.id.tv_right));
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        AddAnnounceActivity edit = Robolectric.buildActivity(AddAnnounceActivity.class, started.intent).setup().get();

        // two server pictures deleted before the first reply came, then the one shown first
        View first = cell((RecyclerView) edit.findViewById(R.id.recyclerView), 0).findViewById(R.id.iv_delete);
        // Both icons are looked up before any deletion, so the second click hits the cell that was
        // second when the grid was first shown.
        View second = cell((RecyclerView) edit.findViewById(R.id.recyclerView), 1).findViewById(R.id.iv_delete);
        first.performClick();
        // Waits up to 5 seconds (500 times 10 ms) until a task is queued on the main looper. The
        // test takes that as the first deletion's reply having arrived unhandled, so the second
        // deletion is sent while the first is still pending.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        second.performClick();
        waitFor(() -> pictures(edit) == 2);
        deletePicture(edit, 0);
        waitFor(() -> pictures(edit) == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // With one picture left the add cell is at position 1, and the two picked pictures follow
        // the server one.
        AnnounceCalls.pick(edit, 1, 2);
        assertEquals(3, pictures(edit));
        // a picked picture shown after the server one goes from the grid alone
        deletePicture(edit, 2);
        assertEquals(2, pictures(edit));
        // the picker opened again returns the whole selection: the one kept and one more
        final PictureImageActivity grid = AnnounceCalls.folder(AnnounceCalls.album(edit, 2), 0);
        // Ticks the grid's fourth cell on top of the selection the picker restores, taking the
        // edit grid from two to three pictures.
        AnnounceCalls.cell((RecyclerView) grid.findViewById(R.id.recyclerView), 3).findViewById(R.id.tv_check).performClick();
        AttendanceCalls.click(grid.findViewById(R.id.ll_ok));
        waitFor(grid::isFinishing);
        assertEquals(3, pictures(edit));

        String server = NetworkService.httpurl;
        // Nothing listens on port 1 of the local host, so this save fails and must leave the
        // pictures as they were. The progress bar hiding marks the end of the failed attempt.
        NetworkService.httpurl = "http://127.0.0.1:1/";
        try {
            AttendanceCalls.click(edit.findViewById(R.id.tv_right));
            waitFor(() -> edit.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        } finally {
            // Restored in finally so that the retry and later tests reach the test server even if
            // the wait above fails.
            NetworkService.httpurl = server;
        }
        AttendanceCalls.click(edit.findViewById(R.id.tv_right));
        waitFor(edit::isFinishing);
        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitFor(() -> shown.getAdapter().getCount() == 3);
        // One server picture plus two picked ones, all different: the failed save neither lost nor
        // duplicated any.
        assertEquals(3, AnnounceCalls.different(paths(shown)));
    }

    @Test
    public void editsMyAnnouncementAndRemovesItsPictures() {
        String id = AnnounceCalls.announce("旧标题", "旧内容", 3);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AnnounceDetailActivity.class).putExtra("userId", id);
        AnnounceDetailActivity detail = Robolectric.buildActivity(AnnounceDetailActivity.class, open).setup().get();
        final ListView shown = detail.findViewById(R.id.listView);
        waitFor(() -> shown.getAdapter() != null);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_right).getVisibility());
        AttendanceCalls.click(detail.findViewById(R.id.tv_right));
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        // The detail starts the add screen in edit mode, marked by the sign extra, and it opens
        // with the old title and three pictures.
        assertEquals("edit", started.intent.getStringExtra("sign"));
        AddAnnounceActivity edit = Robolectric.buildActivity(AddAnnounceActivity.class, started.intent).setup().get();
        assertEquals("旧标题", text(edit, R.id.et_title));
        assertEquals(3, pictures(edit));

        // two server pictures go, one after the other; then two new pictures are added
        deletePicture(edit, 0);
        waitFor(() -> pictures(edit) == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After the first deletion the grid shifts, so position 1 now holds what was the third
        // picture.
        deletePicture(edit, 1);
        waitFor(() -> pictures(edit) == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        AnnounceCalls.pick(edit, 1, 2);
        assertEquals(3, pictures(edit));
        ((EditText) edit.findViewById(R.id.et_title)).setText("新标题");
        ((EditText) edit.findViewById(R.id.et_content)).setText("");
        AttendanceCalls.click(edit.findViewById(R.id.tv_right));
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitFor(() -> "新标题".equals(text(detail, R.id.tv_title)));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_content).getVisibility());
        assertEquals(3, shown.getAdapter().getCount());
        assertEquals(3, AnnounceCalls.different(paths(shown)));
        // the list the detail was opened from reloads as well
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        AnnounceResponse.Announce row = AnnounceCalls.list().getKey().get(0);
        assertEquals("新标题", row.getANNOUNCEMENT_TITLE());
    }
}
