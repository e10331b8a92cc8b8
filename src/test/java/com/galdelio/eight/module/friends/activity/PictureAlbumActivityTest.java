/*
 * Robolectric tests of the picture picker that the announcement screen opens: a folder list, a
 * picture grid for one folder, and a full-screen preview. Pictures come from
 * AnnounceCalls.mediaStore, and the helpers album, folder and cell open the next screen from the
 * intent the previous one started. The grid, the preview and the announcement screen share one set
 * of picks, so counts and pick numbers are checked on each after a change. Storage and camera
 * permissions are granted through the shadow application, or the test feeds the permission result
 * in by hand.
 */
package com.galdelio.eight.module.friends.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.module.manage.activity.AnnounceCalls.album;
import static com.galdelio.eight.module.manage.activity.AnnounceCalls.cell;
import static com.galdelio.eight.module.manage.activity.AnnounceCalls.folder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.module.manage.activity.AddAnnounceActivity;
import com.galdelio.eight.module.manage.activity.AnnounceCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Pick pictures from an album, take one with the camera, preview and select them (for an announcement). */
@RunWith(RobolectricTestRunner.class)
public class PictureAlbumActivityTest {

    /**
     * The announcement screen every test starts from; picks confirmed in the picker end up in its
     * RecyclerView.
     */
    private AddAnnounceActivity add;

    @Before
    public void setUp() {
        // The test server and a new manager account are set up before the announcement screen is
        // built.
        TestSupport.server();
        TestSupport.newManager(newTel());
        add = Robolectric.buildActivity(AddAnnounceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddAnnounceActivity.class)).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    /**
     * getView is called with no recycled view, so a fresh row is inflated and bound; the folder
     * name and count are joined, as in "DCIM(2)".
     */
    private static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return text(row, R.id.tv_folder_name) + text(row, R.id.tv_image_num);
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void picksTakesAndPreviewsPictures() throws Exception {
        // Three pictures in two folders: DCIM holds two and Download one, so the first folder row,
        // the one for recent pictures, counts all three.
        AnnounceCalls.mediaStore(RuntimeEnvironment.getApplication(), "DCIM/a.jpg", "DCIM/b.jpg", "Download/c.jpg");
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PictureAlbumActivity album = album(add, 0);
        ListView folders = album.findViewById(R.id.listView);
        assertEquals(3, folders.getAdapter().getCount());
        assertEquals("最近照片(3)", row(folders, 0));
        assertEquals("DCIM(2)", row(folders, 1));
        assertEquals("Download(1)", row(folders, 2));

        final PictureImageActivity grid = folder(album, 0);
        RecyclerView recyclerView = grid.findViewById(R.id.recyclerView);
        assertEquals("最近照片", text(grid, R.id.tv_center));
        // The recent-pictures grid holds its three pictures plus the camera cell at position 0.
        assertEquals(4, recyclerView.getAdapter().getItemCount());
        // Nothing is picked yet, so the OK label still asks for a choice; it changes once a pick
        // exists.
        assertEquals("请选择", text(grid, R.id.tv_ok));

        // the camera cell: the camera app writes the photo where the screen asked; it comes first, picked
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        // A camera activity answering ACTION_IMAGE_CAPTURE in the default category is registered,
        // so the package manager has a handler to resolve the capture intent to.
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, filter);
        cell(recyclerView, 0).performClick();
        // Robolectric records the capture intent instead of starting an app; its EXTRA_OUTPUT uri
        // tells where the photo must be written.
        Intent capture = shadowOf(grid).getNextStartedActivityForResult().intent;
        Uri uri = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test plays the camera app and writes a JPEG into the files directory's camera folder
        // under the uri's last path segment, the file the grid reads back.
        FileOutputStream out = new FileOutputStream(new File(new File(grid.getFilesDir(), "camera"), uri.getLastPathSegment()));
        out.write(AnnounceCalls.jpeg());
        out.close();
        // The data intent is null, so the grid has to use the output uri it chose itself.
        shadowOf(grid).receiveResult(capture, Activity.RESULT_OK, null);
        // Four cells plus the new photo make five; the photo lands at position 1, straight after
        // the camera cell, already picked as number 1.
        assertEquals(5, recyclerView.getAdapter().getItemCount());
        assertEquals("1", text(cell(recyclerView, 1), R.id.tv_check));
        assertEquals("1", text(grid, R.id.tv_img_num));
        assertEquals("已完成", text(grid, R.id.tv_ok));

        // the preview of a.jpg: select it there too
        cell(recyclerView, 2).findViewById(R.id.iv_picture).performClick();
        Intent next = shadowOf(grid).getNextStartedActivityForResult().intent;
        final PicturePreviewActivity preview = Robolectric.buildActivity(PicturePreviewActivity.class, next).setup().get();
        // The preview counts pictures only, not the camera cell: the new photo, a, b and c, with a
        // second of four.
        assertEquals("2/4", text(preview, R.id.tv_center));
        assertEquals("", text(preview, R.id.tv_right));
        preview.findViewById(R.id.tv_right).performClick();
        // This is the second pick, so the preview numbers it 2.
        assertEquals("2", text(preview, R.id.tv_right));
        assertEquals("2", text(preview, R.id.tv_img_num));
        // The grid only shows the preview's pick after a short pause on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("2", text(grid, R.id.tv_img_num));
        assertEquals("2", text(cell(recyclerView, 2), R.id.tv_check));

        // Confirming in the preview closes the preview, the grid and the folder list together.
        AnnounceCalls.click(preview.findViewById(R.id.ll_ok));
        waitFor(() -> preview.isFinishing() && grid.isFinishing());
        assertTrue(album.isFinishing());
        RecyclerView picked = add.findViewById(R.id.recyclerView);
        // Three items for two picks: the announcement screen's list holds one item more than its
        // pictures.
        assertEquals(3, picked.getAdapter().getItemCount());
    }

    @Test
    public void picksAreNumberedInOrderAndNoMoreThanNine() throws Exception {
        String[] names = new String[10];
        for (int i = 0; i < names.length; i++) {
            names[i] = "DCIM/p" + i + ".jpg";
        }
        // Ten pictures in one folder, one more than the nine allowed.
        AnnounceCalls.mediaStore(RuntimeEnvironment.getApplication(), names);
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        PictureAlbumActivity album = album(add, 0);
        // Folder 0 is the recent-pictures row and folder 1 is DCIM.
        PictureImageActivity grid = folder(album, 1);
        RecyclerView recyclerView = grid.findViewById(R.id.recyclerView);
        // not the recent album: no camera cell
        assertEquals(10, recyclerView.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            cell(recyclerView, i).findViewById(R.id.tv_check).performClick();
        }
        // Unpicking the first pick moves the later picks down: the pictures that were 2 and 3
        // become 1 and 2.
        cell(recyclerView, 0).findViewById(R.id.tv_check).performClick();
        assertEquals("", text(cell(recyclerView, 0), R.id.tv_check));
        assertEquals("1", text(cell(recyclerView, 1), R.id.tv_check));
        assertEquals("2", text(cell(recyclerView, 2), R.id.tv_check));
        // Seven more picks bring the total from two to nine.
        for (int i = 3; i < 10; i++) {
            cell(recyclerView, i).findViewById(R.id.tv_check).performClick();
        }
        // A tenth pick is refused with a toast and leaves the cell unnumbered.
        cell(recyclerView, 0).findViewById(R.id.tv_check).performClick();
        assertEquals("你最多可以选择9张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(cell(recyclerView, 0), R.id.tv_check));
        assertEquals("9", text(grid, R.id.tv_img_num));

        // the preview refuses a tenth as well
        cell(recyclerView, 0).findViewById(R.id.iv_picture).performClick();
        PicturePreviewActivity preview = Robolectric.buildActivity(PicturePreviewActivity.class,
                shadowOf(grid).getNextStartedActivityForResult().intent).setup().get();
        // The toast list is cleared, so the next check can only pass on a toast the preview shows.
        ShadowToast.reset();
        preview.findViewById(R.id.tv_right).performClick();
        assertEquals("你最多可以选择9张图片", ShadowToast.getTextOfLatestToast());

        // going back to the albums keeps the picks for the next album opened
        AnnounceCalls.click(grid.findViewById(R.id.iv_left));
        assertTrue(grid.isFinishing());
        // Folder 0 holds the same ten pictures, and the nine picks carried over are counted there
        // too.
        PictureImageActivity again = folder(album, 0);
        assertEquals("9", text(again, R.id.tv_img_num));
    }

    @Test
    public void deniedPermissionsAreTold() throws Exception {
        AnnounceCalls.mediaStore(RuntimeEnvironment.getApplication(), "DCIM/a.jpg");
        PictureAlbumActivity album = album(add, 0);
        // Without the storage permission no folders are loaded.
        assertEquals(0, ((ListView) album.findViewById(R.id.listView)).getAdapter().getCount());
        // The denial is fed in by hand: request code 1 with result -1, Android's
        // PERMISSION_DENIED; the list screen then shows a toast and finishes.
        album.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{-1});
        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast());
        assertTrue(album.isFinishing());

        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A new folder list is opened, this time with the storage permission granted.
        PictureImageActivity grid = folder(album(add, 0), 0);
        // Without the camera permission, a tap on the camera cell asks for permissions instead of
        // starting a capture.
        cell((RecyclerView) grid.findViewById(R.id.recyclerView), 0).performClick();
        String[] asked = shadowOf(grid).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[1]);
        // Results answer the asked permissions in order: 0 (PERMISSION_GRANTED) for the first and
        // -1 for the camera.
        grid.onRequestPermissionsResult(3, asked, new int[]{0, -1});
        assertEquals("拍照权限已被拒绝", ShadowToast.getTextOfLatestToast());
    }
}
