package com.brilano.storymaker.views.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.views.home.Home2Activity;
import com.brilano.storymaker.views.home.HomeActivity;
import com.brilano.storymaker.views.photo.album.PhotoAlbumActivity;
import com.brilano.storymaker.views.photo.replace.ReplacePhotoActivity;
import com.brilano.storymaker.views.sticker.StickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import sticker.model.StickerManager;
import storage.StoryDatabaseHelper;

/** The editor as a user reaches it: every step is a tap at the centre of what the screen shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-hdpi")
public class StoryEditorTouchTest {

    @Before
    public void fresh() {
        StoryDatabaseHelper.database = null;
        StoryDatabaseHelper.instance = null;
        StickerManager.getInstance().stickers.clear();
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.storage2.AppUtils.CollectionUtils.putString(application, "update",
                new java.text.SimpleDateFormat("yyyy_MM_dd").format(new java.util.Date()));
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(20);
        }
        idle(100);
    }

    /** A down and an up at the centre of the view's visible rect, sent through its window. */
    private static void tap(View view) {
        Rect rect = new Rect();
        assertTrue("off screen: " + view, view.getGlobalVisibleRect(rect) && !rect.isEmpty());
        long time = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, time, action, rect.exactCenterX(), rect.exactCenterY(), 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        idle(400);
    }

    /** What the view shows, kept under target/editor/ to be looked at. */
    private static Bitmap shot(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/editor");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }

    private static String photo(Activity activity, String name, int color) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    @Test
    public void theEditorIsUsedByTapsOnScreen() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        tap(grid.getChildAt(0));
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        StoryActivity story = Robolectric.buildActivity(StoryActivity.class, intent).setup().visible().get();
        idle(500);
        ShadowActivity shadow = shadowOf(story);
        shot(story.getWindow().getDecorView(), "1-editor");

        // An empty slot opens the album; its two photos fill the slots.
        tap(story.storyLayout.getChildAt(0));
        ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
        assertEquals(PhotoAlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(photo(story, "red.jpg", Color.RED),
                photo(story, "blue.jpg", Color.BLUE)));
        shadow.receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("photo_path", photos));
        idle(500);

        // A filled slot's edit menu is on screen; Replace opens the replace screen.
        tap(story.storyLayout.getChildAt(0));
        assertTrue(story.editMenuLayout.getGlobalVisibleRect(new Rect()));
        shot(story.getWindow().getDecorView(), "2-edit-menu");
        tap(story.findViewById(R.id.replace_layout));
        assertEquals(ReplacePhotoActivity.class.getName(),
                shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
        tap(story.findViewById(R.id.edit_menu_close_iv));

        // "More" in the menu row opens Home2.
        tap(story.findViewById(R.id.story_temp_menu_iv));
        assertEquals(Home2Activity.class.getName(),
                shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Two stickers picked on the sticker screen are drawn on the story.
        Bitmap before = shot(story.storyContainer, "3-before-stickers");
        int placed = StickerManager.getInstance().stickers.size();
        tap(story.findViewById(R.id.sticker_layout));
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        StickerActivity stickers = Robolectric.buildActivity(StickerActivity.class, picker.intent).setup().visible().get();
        RecyclerView pager = stickers.findViewById(R.id.sticker_pager_rv);
        waitFor(() -> pager.getChildCount() > 0);
        RecyclerView cells = pager.getChildAt(0).findViewById(R.id.sticker_rv);
        // The cells show their images, and keep local copies of them, which the story draws.
        waitFor(() -> cells.getChildCount() > 1
                && ((ImageView) cells.getChildAt(1).findViewById(R.id.sticker_arr_iv)).getDrawable() instanceof BitmapDrawable
                && new File(app.storage2.AppUtils.CollectionUtils.getLocalPath("file:///android_asset/sticker/classic/2.png")).exists());
        shot(stickers.getWindow().getDecorView(), "4-sticker-picker");
        tap(cells.getChildAt(0));
        tap(cells.getChildAt(1));
        tap(stickers.findViewById(R.id.confirm_container));
        shadow.receiveResult(picker.intent, shadowOf(stickers).getResultCode(), shadowOf(stickers).getResultIntent());
        idle(500);
        assertEquals(placed + 2, StickerManager.getInstance().stickers.size());
        assertTrue(StickerManager.getInstance().stickers.get(placed).width > 0);
        assertTrue(StickerManager.getInstance().stickers.get(placed + 1).width > 0);
        assertFalse(before.sameAs(shot(story.storyContainer, "5-stickers")));

        // The toolbar's export opens the share sheet.
        tap(story.toolbar.findViewById(R.id.toolbar_right_layout));
        assertTrue(story.shareDialog.isShowing());
        shot(story.shareDialog.getWindow().getDecorView(), "6-share");
    }
}
