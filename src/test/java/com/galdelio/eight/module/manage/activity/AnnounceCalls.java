/*
 * Test helpers that reach the app's server and the picture picker directly. announce and list call
 * NetworkService with the logged-in manager's ids and turn any failure into an AssertionError.
 * mediaStore writes files and installs a provider that answers media-store queries with them.
 * cell, album, folder and pick walk from the add screen's grid into the picker and back; pick
 * relies on mediaStore having run, and different reads what the test server stored.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.AnnounceResponse;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.module.friends.activity.PictureAlbumActivity;
import com.galdelio.eight.module.friends.activity.PictureImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Announcements made through the app's own call (as AddAnnounceActivity makes them), pictures put
 * in the device's media store, and the steps through the picture picker.
 */
public class AnnounceCalls {

    /** The logged-in manager publishes an announcement with the number of pictures; its id. */
    static String announce(String title, String content, int pictures) {
        // Every picture is the same test JPEG in Base64 without line breaks, each followed by
        // @@@@@, the last one too: two pictures give JPEG@@@@@JPEG@@@@@.
        String images = "";
        for (int i = 0; i < pictures; i++) {
            images += Base64.encodeToString(ReportCalls.jpeg(), Base64.NO_WRAP) + "@@@@@";
        }
        final Object[] got = new Object[1];
        NetworkService.getInstance().addAnnouncement(title, content, Constants.CORPORATION_ID, Constants.USER_ID, images, new NetworkService.OnHttpResponseListener<BaseResponse>() {
            public void onSuccess(BaseResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        TestSupport.ok(got);
        // The first row of the first page is taken to be the announcement just published.
        return list().getKey().get(0).getANNOUNCEMENT_ID();
    }

    /** The first page of the logged-in user's company's announcements. */
    static AnnounceResponse list() {
        final Object[] got = new Object[1];
        // Page 1 with up to 20 rows, both sent as strings.
        NetworkService.getInstance().getAnnouncement(Constants.CORPORATION_ID, "1", "20", Constants.USER_ID, new NetworkService.OnHttpResponseListener<AnnounceResponse>() {
            public void onSuccess(AnnounceResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        return TestSupport.ok(got);
    }

    /** How many different pictures the server holds under the paths. */
    public static int different(List<String> paths) {
        Set<String> pictures = new HashSet<>();
        for (String path : paths) {
            // Arrays compare by identity, so each stored file is turned into its content as text;
            // paths holding equal bytes count once.
            pictures.add(Arrays.toString(TestSupport.server().store.files.get(path)));
        }
        return pictures.size();
    }

    /** Puts JPEG files in the folders (one per name, e.g. "DCIM/a.jpg") and lists them, newest first, in the media store. */
    public static void mediaStore(Context context, String... names) throws Exception {
        final List<Object[]> rows = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            File file = new File(context.getCacheDir(), names[i]);
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // each picture its own colour
            out.write(ReportCalls.jpeg(Color.HSVToColor(new float[]{i * 47 % 360, 1, 1})));
            out.close();
            // Each row holds the path, then a date that drops by one per name, so the first name
            // is the newest.
            rows.add(new Object[]{file.getAbsolutePath(), 1700000000L - i});
        }
        // the media store's provider, answering a query with these pictures
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            // Selection and sort order are ignored, and every row is returned in the order added.
            // addRow needs exactly as many values as the projection has columns, so the query must
            // ask for two.
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                MatrixCursor cursor = new MatrixCursor(projection);
                for (Object[] row : rows) {
                    cursor.addRow(row);
                }
                return cursor;
            }
            // The provider only serves queries; the write methods change nothing.
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
    }

    /** For the picker's tests in another package: a small JPEG, and a tap that lets the looper run. */
    public static byte[] jpeg() {
        return ReportCalls.jpeg();
    }

    public static void click(View view) {
        AttendanceCalls.click(view);
    }

    /** The cell a RecyclerView shows at the position. */
    public static View cell(RecyclerView recyclerView, int position) {
        // Runs queued main-looper work first so pending adapter changes are applied. It then
        // measures 480 pixels wide and at most 2000 tall, and lays out so that holders exist; a
        // position not laid out has no holder and the call fails.
        shadowOf(Looper.getMainLooper()).idle();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        recyclerView.layout(0, 0, 480, recyclerView.getMeasuredHeight());
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the screen's add-picture cell; the album screen it opens, started as it is started. */
    public static PictureAlbumActivity album(Activity screen, int addCell) {
        // Robolectric records the album start rather than launching it, so the album is built from
        // that intent.
        cell((RecyclerView) screen.findViewById(R.id.recyclerView), addCell).findViewById(R.id.imageView).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return Robolectric.buildActivity(PictureAlbumActivity.class, intent).setup().get();
    }

    /** Opens the album's row; the picture grid it starts. */
    public static PictureImageActivity folder(PictureAlbumActivity album, int row) {
        ListView folders = album.findViewById(R.id.listView);
        // pick opens row 0, the recent album.
        folders.performItemClick(null, row, 0);
        Intent intent = shadowOf(album).getNextStartedActivity();
        return Robolectric.buildActivity(PictureImageActivity.class, intent).setup().get();
    }

    /** Picks the first pictures of the recent album for the screen, through album, grid and done. */
    public static void pick(Activity screen, int addCell, int pictures) {
        // Granted first so that the album screen can read the media store.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        PictureAlbumActivity album = album(screen, addCell);
        final PictureImageActivity grid = folder(album, 0);
        RecyclerView recyclerView = grid.findViewById(R.id.recyclerView);
        // Grid cells from 1 on are ticked and cell 0 is left alone, so pictures=2 ticks cells 1
        // and 2.
        for (int i = 1; i <= pictures; i++) {
            cell(recyclerView, i).findViewById(R.id.tv_check).performClick();
        }
        AttendanceCalls.click(grid.findViewById(R.id.ll_ok));
        // Waits until done has closed both picker screens.
        waitFor(() -> grid.isFinishing() && album.isFinishing());
    }
}
