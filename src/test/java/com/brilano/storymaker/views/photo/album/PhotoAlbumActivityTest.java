/*
 * Robolectric tests of the multi-photo picker. A content provider registered under the MediaStore
 * authority serves rows from the static media list. setUp seeds that list with two image files in
 * two folders. The tests open the picker with a maximum count, tap photos, and check the counter,
 * the album list, folder switching and the returned paths. The list and provider are public so
 * PhotoOnlyActivityTest can reuse them with its own rows.
 */
package com.brilano.storymaker.views.photo.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.core.AppGlobals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoAlbumActivityTest {

    /** The device's media: rows of (id, path, name, media type, duration). */
    public static final ArrayList<Object[]> media = new ArrayList<>();

    /**
     * query keeps only rows whose media type equals the first selection argument, so the caller
     * must pass selection arguments. It always reports image/jpeg as the type. Each row has five
     * values, so the projection must ask for exactly five columns, matched by position to id,
     * path, name, type and duration, or MatrixCursor rejects the row.
     */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : media) {
                if (String.valueOf(row[3]).equals(args[0])) {
                    cursor.addRow(new Object[]{row[0], row[1], row[2], "image/jpeg", row[4]});
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Paths of the two seeded photos; the result checks compare returned paths against these.
     */
    String beach;
    String party;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.application = app;
        // Two folders give two albums, Camera and Trip, besides All; each holds one photo.
        File camera = new File(app.getFilesDir(), "Camera");
        File trip = new File(app.getFilesDir(), "Trip");
        camera.mkdirs();
        trip.mkdirs();
        beach = new File(trip, "beach.jpg").getPath();
        party = new File(camera, "party.jpg").getPath();
        new File(beach).createNewFile();
        new File(party).createNewFile();
        // Cleared first because the list is static and shared with PhotoOnlyActivityTest, whose
        // rows would otherwise remain.
        media.clear();
        media.add(new Object[]{1, beach, "beach.jpg", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, 0});
        media.add(new Object[]{2, party, "party.jpg", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, 0});
        // Registering under MediaStore.AUTHORITY sends the picker's media queries to MediaProvider
        // instead of the platform store.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    @Test
    public void picksPhotosFromTheDeviceAndReturnsTheirPaths() {
        ActivityController<PhotoAlbumActivity> controller = open(3);
        PhotoAlbumActivity activity = controller.get();

        // All photos first, then one album per folder.
        assertEquals("All", activity.albumName.getText().toString());
        // Three albums: All first, then one per folder.
        assertEquals(3, activity.albumList.getAdapter().getItemCount());
        RecyclerView grid = activity.pagerAdapter.pages.get(0).recyclerView;
        assertEquals(2, grid.getAdapter().getItemCount());

        // Position 1 is party.jpg. The counter then reads 1/3, one picked of three allowed, and
        // the result holds only that path.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("1/3", ((TextView) activity.findViewById(R.id.album_num_tv)).getText().toString());

        activity.findViewById(R.id.album_ok_layout).performClick();
        idle();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(party), result.getStringArrayListExtra("photo_path"));
    }

    @Test
    public void stopsAtTheNumberAskedAndRefusesAnEmptyPick() {
        PhotoAlbumActivity activity = open(1).get();
        RecyclerView grid = activity.pagerAdapter.pages.get(0).recyclerView;

        // Confirming with nothing picked sets no result, so getResultIntent stays null.
        activity.findViewById(R.id.album_ok_layout).performClick();
        idle();
        assertNull(shadowOf(activity).getResultIntent());

        // With a maximum of 1, the second tap is refused and the counter stays at 1/1.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("1/1", ((TextView) activity.findViewById(R.id.album_num_tv)).getText().toString());
    }

    @Test
    public void theAlbumSwitcherShowsOneFolder() {
        PhotoAlbumActivity activity = open(3).get();
        // The album list is opened, then measured and laid out by hand so its rows have view
        // holders before position 1 is tapped.
        activity.findViewById(R.id.album_control_layout).performClick();
        idle();
        RecyclerView albums = activity.albumList;
        albums.measure(0, 0);
        albums.layout(0, 0, 1000, 1000);
        albums.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();

        // Position 1 is Trip, whose folder holds only beach.jpg, so the grid shrinks to one photo.
        assertEquals("Trip", activity.albumName.getText().toString());
        assertEquals(1, activity.pagerAdapter.pages.get(0).recyclerView.getAdapter().getItemCount());
    }

    /**
     * Passes the maximum under PhotoAlbumActivity.TAG, builds and sets up the picker, and idles so
     * the media query has filled the grid before the test reads it.
     */
    ActivityController<PhotoAlbumActivity> open(int max) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoAlbumActivity.class);
        intent.putExtra(PhotoAlbumActivity.TAG, max);
        ActivityController<PhotoAlbumActivity> controller = Robolectric.buildActivity(PhotoAlbumActivity.class, intent).setup();
        idle();
        return controller;
    }

    /**
     * Idles the main looper five times so tasks posted by earlier tasks also run before the
     * asserts.
     */
    static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
