/*
 * Seeds Robolectric's MediaStore with six videos, opens VideosActivity and waits for its picker to
 * finish scanning. It then checks which videos are listed, in what order and under which folder
 * headers, and that tapping one returns its path. The video helper inserts each entry, writes a
 * one-byte file and registers one track of the given MIME type with Robolectric's extractor so the
 * file has a readable format. The expected list keeps only the H.264 .mp4 files whose files exist,
 * so the .3gp, the HEVC video and the deleted one drop out.
 */
package com.prirovik.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.media.MediaFormat;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.brilano.storymaker.R;
import com.prirovik.videos.adapters.LocalVideosGridAdapter;
import com.prirovik.videos.models.LocalVideosSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.OutputStream;
import java.util.Arrays;

import app.video.picker.presenter.LocalVideoPresenter;
import video.picker.VideoPickerFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideosActivityTest {

    @Test
    public void listsTheDevicesH264Mp4sByFolderAndReturnsTheOneTapped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each entry gets a distinct dateAdded; the expected order below still puts Camera first,
        // although Trip's 300 is larger than Camera's 200.
        String trip = video(app, "Movies/Trip", "b.mp4", "video/avc", 300);
        String camera = video(app, "DCIM/Camera", "a.mp4", "video/avc", 200);
        String other = video(app, "DCIM/Camera", "c.3gp", "video/avc", 250);
        String hevc = video(app, "Movies/Trip", "d.mp4", "video/hevc", 150);
        String whatsapp = video(app, "Movies/WhatsApp Video", "w.mp4", "video/avc", 50);
        // Stays in MediaStore but its file is deleted, so it must not be listed.
        new File(video(app, "Movies/Gone", "e.mp4", "video/avc", 120)).delete();

        VideosActivity activity = Robolectric.buildActivity(VideosActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Videos", activity.titleBar.titleView.getText().toString());
        // The first fragment the manager holds is taken to be the picker.
        VideoPickerFragment picker = (VideoPickerFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The scan runs on its own thread; its results come back on the main looper.
        LocalVideosSource scanner = ((LocalVideoPresenter) picker.presenter).scanner;
        // Polls for up to 500 rounds of 10 ms, idling the looper each round, until the scanner
        // reports it is no longer active.
        for (int i = 0; i < 500 && scanner.active; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Camera comes before the other folders; only readable H.264 .mp4 files are listed.
        LocalVideosGridAdapter adapter = picker.adapter;
        assertEquals(3, adapter.getCount());
        assertEquals(Arrays.asList(camera, trip, whatsapp), Arrays.asList(adapter.items.get(0).path, adapter.items.get(1).path, adapter.items.get(2).path));
        // Header ids 0, 1 and 2 put each listed video in its own folder group: Camera, Trip and
        // WhatsApp Video.
        assertEquals(Arrays.asList(0L, 1L, 2L), Arrays.asList(adapter.getHeaderId(0), adapter.getHeaderId(1), adapter.getHeaderId(2)));
        // Position 2 is the WhatsApp video, so its header shows the last part of the folder path
        // Movies/WhatsApp Video.
        TextView name = adapter.getHeaderView(2, null, picker.gridView).findViewById(R.id.name);
        assertEquals("WhatsApp Video", name.getText().toString());
        // The WhatsApp folder gets its own icon, while Trip below gets the generic header icon.
        assertEquals(R.drawable.share_whatsapp, adapter.items.get(2).icon);
        assertEquals(R.drawable.other_header_icon, adapter.items.get(1).icon);
        assertEquals(View.GONE, picker.loadingView.getVisibility());
        assertEquals(View.GONE, picker.emptyView.getVisibility());

        // Two columns: each folder's header takes a row, so the Trip video is the grid's 7th cell.
        picker.gridView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        picker.gridView.layout(0, 0, 1080, 1920);
        // With two columns, 0 and 1 are the Camera header row, 2 is its video and 3 pads that row,
        // and 4 and 5 are the Trip header row, so position 6 is Trip's video.
        picker.gridView.performItemClick(null, 6, 6);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picked path comes back under the VIDEO_PATH extra of the result intent.
        assertEquals(trip, shadowOf(activity).getResultIntent().getStringExtra("VIDEO_PATH"));
    }

    /** Adds a video to the device's MediaStore, writes its file and gives it a track of mime. */
    static String video(Application app, String folder, String name, String mime, long dateAdded) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.RELATIVE_PATH, folder);
        Uri uri = app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // Cleared so that the update sets only DATE_ADDED.
        values.clear();
        values.put(MediaStore.Video.Media.DATE_ADDED, dateAdded);
        app.getContentResolver().update(uri, values, null, null);
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            // One byte is enough to put the file on disk.
            out.write(1);
        }
        String path;
        try (Cursor cursor = app.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            path = cursor.getString(0);
        }
        // Registers one 320 by 240 track of mime for this path, so that an extractor opened on the
        // file reports that format.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), MediaFormat.createVideoFormat(mime, 320, 240), new byte[]{1});
        return path;
    }
}
