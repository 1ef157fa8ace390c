/*
 * Opens EditMainPhotoActivity on three small PNG photos and checks its editing tools. Rotate and
 * mirror change the selected photo and the shown bitmap. Copy inserts a copy after the selected
 * photo and registers it in PhotoRepository. Remove drops the selected photo and, after a short
 * delay, finishes with the list, position and a remove flag, but never removes the last photo.
 * Dragging carries the selection with the photo, and a crop result replaces the photo in place.
 * The static photo helper is shared with the crop and transition tests.
 */
package com.quatatro.common.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;
import com.prirovik.zenutilis.Photo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.edit.photo.PhotoDragCallback;
import app.support.PhotoRepository;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditMainPhotoActivityTest {
    /**
     * JUnit makes a new test instance for each test, so setUp always starts from an empty list.
     */
    private final List<Photo> photos = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppGlobals.application = RuntimeEnvironment.getApplication();
        // PhotoRepository is reached through getInstance, so both of its collections are emptied
        // here to keep one test's entries out of the next.
        PhotoRepository.getInstance().photos.clear();
        PhotoRepository.getInstance().photosByPath.clear();
        for (int i = 0; i < 3; i++) {
            photos.add(photo("p" + i + ".png", 40, 20));
        }
    }

    /**
     * Writes a solid red PNG of the given size into the cache directory and returns a Photo whose
     * path and originalPath both point to it. A file of the same name is overwritten.
     */
    public static Photo photo(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is ignored for PNG, which is lossless, so every pixel of the file stays
            // red.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Photo photo = new Photo();
        photo.path = file.getAbsolutePath();
        photo.originalPath = photo.path;
        return photo;
    }

    private ActivityController<EditMainPhotoActivity> open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditMainPhotoActivity.class);
        // Wrapped in a new ArrayList because the field is typed as List and the extra needs a
        // Serializable list. The drag test relies on photos keeping its original order.
        intent.putExtra("PHOTO", new ArrayList<>(photos));
        intent.putExtra("position", position);
        ActivityController<EditMainPhotoActivity> controller = Robolectric.buildActivity(EditMainPhotoActivity.class, intent).setup();
        // Advances the main looper by 50 ms of virtual time, so anything the activity posted
        // during setup that falls due in that window has run before a test inspects it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return controller;
    }

    /**
     * The cast assumes recordImageView holds a BitmapDrawable and throws ClassCastException
     * otherwise.
     */
    private static Bitmap shown(EditMainPhotoActivity activity) {
        return ((BitmapDrawable) activity.recordImageView.getDrawable()).getBitmap();
    }

    @Test
    public void editsTheSelectedPhotoAndHandsTheListBack() {
        EditMainPhotoActivity activity = open(1).get();
        assertEquals(3, activity.photoList.getAdapter().getItemCount());
        Photo selected = activity.adapter.getSelectedPhoto();
        assertSame(photos.get(1), selected);
        // The source is 40 by 20, so the shown bitmap starts wider than tall; after the 90 degree
        // turn below it must be taller than wide.
        assertTrue(shown(activity).getWidth() > shown(activity).getHeight());

        activity.findViewById(R.id.rotate_layout).performClick();
        assertEquals(90, selected.rotation);
        assertTrue(shown(activity).getHeight() > shown(activity).getWidth());
        activity.findViewById(R.id.mirror_layout).performClick();
        assertTrue(selected.mirror);

        // Copy puts the new photo right after the selected one, at index 2, and selects it. The
        // copy keeps the same path and the rotation of 90. PhotoRepository's photosByPath entry
        // for that path must now contain the copy.
        activity.findViewById(R.id.copy_layout).performClick();
        assertEquals(4, activity.adapter.photos.size());
        assertEquals(2, activity.adapter.selectedPosition);
        Photo copy = activity.adapter.photos.get(2);
        assertEquals(selected.path, copy.path);
        assertEquals(90, copy.rotation);
        assertTrue(PhotoRepository.getInstance().photosByPath.get(copy.getPath()).contains(copy));

        // Removing the selected copy brings the list back to 3 and the selection to index 1. The
        // activity stays open until the 150 ms idle, then finishes with RESULT_OK.
        activity.findViewById(R.id.remove_layout).performClick();
        assertEquals(3, activity.adapter.photos.size());
        assertEquals(1, activity.adapter.selectedPosition);
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));

        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(3, ((List<?>) result.getSerializableExtra("PHOTO")).size());
        assertEquals(1, result.getIntExtra("position", -1));
        assertTrue(result.getBooleanExtra("remove", false));
    }

    @Test
    public void theLastPhotoIsNotRemoved() throws Exception {
        // subList(1, 3).clear() removes indexes 1 and 2 in place, leaving only the first photo.
        photos.subList(1, 3).clear();
        EditMainPhotoActivity activity = open(0).get();
        activity.findViewById(R.id.remove_layout).performClick();
        // Even after the delay in which a removal would finish the activity, the single photo
        // stays and the activity stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(1, activity.adapter.photos.size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void dragMovesThePhotoAndTheSelectionWithIt() {
        EditMainPhotoActivity activity = open(0).get();
        RecyclerView list = activity.photoList;
        // The callback is built on the activity's adapter and only onMove is driven, with no touch
        // gesture.
        PhotoDragCallback callback = new PhotoDragCallback(activity.adapter);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(2);
        // Moving position 0 onto 2 shifts the others up by one, so the order becomes photo 1,
        // photo 2, photo 0. The selection follows photo 0 to its new index.
        assertTrue(callback.onMove(list, first, last));
        assertSame(photos.get(0), activity.adapter.photos.get(2));
        assertSame(photos.get(1), activity.adapter.photos.get(0));
        assertSame(photos.get(0), activity.adapter.getSelectedPhoto());
    }

    @Test
    public void cropOpensTheCropScreenAndItsResultReplacesThePhoto() {
        EditMainPhotoActivity activity = open(1).get();
        activity.findViewById(R.id.crop_layout).performClick();
        // The crop tap must start CropPhotoActivity for a result with request code 1. The selected
        // photo goes under the key CropPhotoActivity, which is the key CropPhotoActivityTest uses.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(1, started.requestCode);
        assertEquals(CropPhotoActivity.class.getName(), started.intent.getComponent().getClassName());
        assertSame(photos.get(1), started.intent.getParcelableExtra("CropPhotoActivity"));

        // The copy constructor gives a distinct object, so the assertSame checks below prove that
        // the returned photo replaced the old one in the list and in the selection.
        Photo cropped = new Photo(photos.get(1));
        cropped.zoom = 0.5f;
        // Result code 1 is the code CropPhotoActivityTest expects CropPhotoActivity to return
        // after a change.
        shadowOf(activity).receiveResult(started.intent, 1, new Intent().putExtra("photo", cropped));
        assertSame(cropped, activity.adapter.photos.get(1));
        assertSame(cropped, activity.adapter.getSelectedPhoto());
    }
}
