package com.brilano.storymaker.views.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.models.StickerCover;
import com.brilano.storymaker.models.TemplateArrayBean;
import com.brilano.storymaker.views.home.Home2Activity;
import com.brilano.storymaker.views.home.HomeActivity;
import com.brilano.storymaker.views.local.SavedActivity;
import com.brilano.storymaker.views.photo.album.PhotoAlbumActivity;
import com.brilano.storymaker.views.photo.photo_only.PhotoOnlyActivity;
import com.brilano.storymaker.views.photo.replace.ReplacePhotoActivity;
import com.brilano.storymaker.views.preview.PreviewActivity;
import com.brilano.storymaker.views.story.trim.TrimActivity;
import com.brilano.storymaker.views.sticker.StickerActivity;
import com.brilano.storymaker.widgets.sticker.TextEditorBean;
import com.brilano.storymaker.widgets.sticker.TextSticker;
import com.brilano.storymaker.widgets.story.StoryImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import sticker.model.ImageSticker;
import sticker.model.StickerManager;
import storage.StoryDatabaseHelper;

/** The editor as the app opens it: Home's template tap, then each of the editor's jobs. */
@RunWith(RobolectricTestRunner.class)
public class StoryActivityTest {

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

    private static StoryActivity openFromHome() throws Exception {
        return openFromHome(0);
    }

    /** Home's tap on a template, and the editor it opens. */
    private static StoryActivity openFromHome(int template) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        for (int i = 0; i < 300 && (grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(10);
            idle(20);
        }
        idle(100);
        grid.findViewHolderForAdapterPosition(template).itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        StoryActivity story = Robolectric.buildActivity(StoryActivity.class, intent).setup().visible().get();
        idle(500);
        return story;
    }

    private static String photo(Activity activity, String name, int color) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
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

    private static StoryImageView slot(StoryActivity story, int i) {
        return (StoryImageView) story.storyLayout.getChildAt(i);
    }

    @Test
    public void homeOpensTheTemplateLaidOutWithSlotsTextAndBackground() throws Exception {
        StoryActivity story = openFromHome();
        TemplateArrayBean template = ((app.story.StoryEditorPresenter) story.presenter).getStory().getTemplate();
        // One slot per coordinate, sized by its percent of the laid-out story.
        assertEquals(template.getTemplateCoordinate().size(), story.storyLayout.getChildCount());
        assertTrue(story.storyLayout.getWidth() > 0);
        assertTrue(slot(story, 0).getWidth() > 0 && slot(story, 0).getWidth() < story.storyLayout.getWidth());
        assertEquals(template.getTextArray().size(), StickerManager.getInstance().stickers.size());
        assertTrue(StickerManager.getInstance().stickers.get(0) instanceof TextSticker);
        assertEquals(Color.parseColor(template.getBgColor()), story.storyBgView.getBg().getColor());
    }

    @Test
    public void slotsFillFromTheAlbumAndTheMenuEditsAFilledSlot() throws Exception {
        StoryActivity story = openFromHome();
        int slots = story.storyLayout.getChildCount();
        ShadowActivity shadow = shadowOf(story);

        // An empty slot opens the album, for as many photos as there are empty slots.
        story.storyLayout.setTouchedView(null);
        story.storyLayout.storyClickListener.onStoryClick(slot(story, 0));
        idle(100);
        ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
        assertEquals(PhotoAlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        assertEquals(256, album.requestCode);
        assertEquals(slots, album.intent.getIntExtra(PhotoAlbumActivity.TAG, 0));

        String red = photo(story, "red.png", Color.RED);
        Intent result = new Intent().putStringArrayListExtra("photo_path", new ArrayList<>(Arrays.asList(red)));
        shadow.receiveResult(album.intent, Activity.RESULT_OK, result);
        idle(500);
        StoryImageView first = slot(story, 0);
        assertEquals(red, first.getStoryRequest().getImagePath());
        assertEquals(slots - 1, story.storyLayout.getEmptyChildrenCount());

        // Once drawn, the photo dragged far down stops with a third of its height inside the bottom edge.
        first.draw(new Canvas(Bitmap.createBitmap(first.getWidth(), first.getHeight(), Bitmap.Config.ARGB_8888)));
        long time = SystemClock.uptimeMillis();
        first.handleTouch(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0, 0, 0));
        first.handleTouch(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 0, 10 * first.getHeight(), 0));
        float[] values = new float[9];
        first.getImageMatrix().getValues(values);
        int scaledHeight = (int) (values[android.graphics.Matrix.MSCALE_Y] * first.getDrawable().getIntrinsicHeight());
        assertEquals(first.getHeight() - scaledHeight / 3f, values[android.graphics.Matrix.MTRANS_Y], 1f);

        // The filled slot's menu: rotate, mirror, zoom panel and fit, then delete.
        story.storyLayout.setTouchedView(first);
        story.storyLayout.storyClickListener.onStoryClick(first);
        assertEquals(View.VISIBLE, story.editMenuLayout.getVisibility());
        assertEquals(View.VISIBLE, story.rotateLayout.getVisibility());
        assertEquals(View.GONE, story.trimLayout.getVisibility());
        android.graphics.Matrix before = new android.graphics.Matrix(first.getImageMatrix());
        story.findViewById(R.id.rotate_right_layout).performClick();
        story.findViewById(R.id.rotate_mirror_layout).performClick();
        idle(500);
        assertNotEquals(before, first.getImageMatrix());
        story.zoomLayout.performClick();
        assertEquals(View.VISIBLE, story.zoomView.getVisibility());
        story.findViewById(R.id.scale_type_layout).performClick();
        assertTrue(first.fitInside);
        story.scaleSeekBar.setProgress(60);
        assertEquals(60, first.getProgress());
        before = new android.graphics.Matrix(first.getImageMatrix());
        story.findViewById(R.id.rotate_flip_layout).performClick();
        idle(500);
        assertNotEquals(before, first.getImageMatrix());

        // Replace opens the replace screen for the touched slot; its photo takes the slot.
        story.findViewById(R.id.replace_layout).performClick();
        idle(100);
        ShadowActivity.IntentForResult replace = shadow.getNextStartedActivityForResult();
        assertEquals(ReplacePhotoActivity.class.getName(), replace.intent.getComponent().getClassName());
        assertEquals(257, replace.requestCode);
        String blue = photo(story, "blue.png", Color.BLUE);
        shadow.receiveResult(replace.intent, Activity.RESULT_OK, new Intent().putExtra("photo_path", blue));
        idle(500);
        assertEquals(blue, first.getStoryRequest().getImagePath());
        story.storyLayout.setTouchedView(first);
        story.storyLayout.storyClickListener.onStoryClick(first);

        story.findViewById(R.id.delete_layout).performClick();
        assertEquals(slots, story.storyLayout.getEmptyChildrenCount());
        assertEquals(View.GONE, story.editMenuLayout.getVisibility());
    }

    @Test
    public void aVideoSlotMutesAndItsTrimmedClipTakesTheSlot() throws Exception {
        StoryActivity story = openFromHome();
        // The device has memory free for the clip's frame cache.
        android.app.ActivityManager.MemoryInfo memory = new android.app.ActivityManager.MemoryInfo();
        memory.availMem = 512L << 20;
        shadowOf((android.app.ActivityManager) story.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        String clip = video(story, "clip.mp4", 3000, Color.RED);
        story.storyLayout.setPhotoPaths(Arrays.asList(clip));
        StoryImageView first = slot(story, 0);
        // The clip's frames and sound are cut on worker threads, then it plays with its sound.
        for (int i = 0; i < 500 && first.audioPlayer == null; i++) {
            Thread.sleep(10);
            idle(20);
        }
        assertNotNull(first.audioPlayer);
        story.storyLayout.setTouchedView(first);
        story.storyLayout.storyClickListener.onStoryClick(first);
        assertEquals(View.VISIBLE, story.muteLayout.getVisibility());
        assertEquals(View.VISIBLE, story.trimLayout.getVisibility());
        boolean muted = first.isMuted();
        story.muteLayout.performClick();
        assertEquals(!muted, first.isMuted());

        story.trimLayout.performClick();
        ShadowActivity.IntentForResult trim = shadowOf(story).getNextStartedActivityForResult();
        assertEquals(TrimActivity.class.getName(), trim.intent.getComponent().getClassName());
        assertEquals(clip, trim.intent.getStringExtra("TrimActivity"));
        String cut = video(story, "cut.mp4", 3000, Color.RED);
        shadowOf(story).receiveResult(trim.intent, Activity.RESULT_OK, new Intent().putExtra("trim", cut));
        idle(1000);
        assertEquals(cut, first.getStoryRequest().getImagePath());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aStoryOfTwoVideoSlotsExportsItsFramesAtItsFrameRateToMp4() throws Exception {
        // Robolectric's native graphics looks up its NIO classes once, on first use, and aborts if
        // that thread is interrupted (a finished clip load interrupts its workers): look them up here.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        // The second template has three slots.
        StoryActivity story = openFromHome(1);
        android.app.ActivityManager.MemoryInfo memory = new android.app.ActivityManager.MemoryInfo();
        memory.availMem = 512L << 20;
        shadowOf((android.app.ActivityManager) story.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        story.storyLayout.setPhotoPaths(Arrays.asList(video(story, "red.mp4", 6000, Color.RED), video(story, "blue.mp4", 4000, Color.BLUE)));
        for (int i = 0; i < 500 && (slot(story, 0).audioPlayer == null || slot(story, 1).audioPlayer == null); i++) {
            Thread.sleep(10);
            idle(20);
        }
        // The frames are encoded to MP4 on a worker, the clips' sound is merged, then Saved opens.
        String path = exportToDevice(story);
        assertTrue(path, path.endsWith(".mp4") && path.contains("StoryMaker"));
        assertNotEquals(-1, story.storyId);

        // The video track holds the 6 s story at 24 fps, each frame showing both clips.
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(path);
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME).startsWith("video/")) {
                extractor.selectTrack(i);
            }
        }
        ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
        int frames = 0;
        long last = -1;
        for (int size; (size = extractor.readSampleData(buffer, 0)) >= 0; extractor.advance()) {
            assertEquals(frames * 1000000L / 24, extractor.getSampleTime());
            last = extractor.getSampleTime();
            // Frame 24 (1 s): a paused slot's player thread still renders ahead into the slot's
            // frames for the export's first few.
            if (frames++ == 24) {
                Bitmap frame = android.graphics.BitmapFactory.decodeByteArray(buffer.array(), 0, size);
                assertColour(Color.RED, frame, slot(story, 0));
                assertColour(Color.BLUE, frame, slot(story, 1));
            }
        }
        assertEquals(6 * 24, frames);
        // The last frame lasts until 6 s.
        assertEquals(6.0, (last + 1E06 / 24) / 1E06, 0.001);
    }

    /** Exports the story to the device and waits for Saved to open; answers the file it shows. */
    private static String exportToDevice(StoryActivity story) throws Exception {
        story.toolbar.findViewById(R.id.toolbar_right_layout).performClick();
        idle(100);
        story.shareDialog.findViewById(R.id.device_menu).performClick();
        Intent saved = null;
        for (int i = 0; i < 3000 && saved == null; i++) {
            Thread.sleep(10);
            idle(20);
            saved = shadowOf(story).getNextStartedActivity();
            if (saved != null && !SavedActivity.class.getName().equals(saved.getComponent().getClassName())) {
                saved = null;
            }
        }
        assertNotNull(saved);
        return saved.getStringExtra("LocalBitmapActivity");
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aStoryWithItsClipMutedExportsAVideoThatStaysSaved() throws Exception {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        StoryActivity story = openFromHome();
        android.app.ActivityManager.MemoryInfo memory = new android.app.ActivityManager.MemoryInfo();
        memory.availMem = 512L << 20;
        shadowOf((android.app.ActivityManager) story.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        story.storyLayout.setPhotoPaths(Arrays.asList(video(story, "quiet.mp4", 2000, Color.RED)));
        StoryImageView first = slot(story, 0);
        for (int i = 0; i < 500 && first.audioPlayer == null; i++) {
            Thread.sleep(10);
            idle(20);
        }
        story.storyLayout.setTouchedView(first);
        story.storyLayout.storyClickListener.onStoryClick(first);
        story.muteLayout.performClick();
        assertNull(first.getAudio());

        // With no sound to merge, the encoded video itself is saved.
        String path = exportToDevice(story);
        assertTrue(path, path.endsWith(".mp4") && path.contains("StoryMaker"));
        assertTrue(path, new File(path).exists());
    }

    private static void assertColour(int colour, Bitmap frame, View slot) {
        int pixel = frame.getPixel(slot.getLeft() + slot.getWidth() / 2, slot.getTop() + slot.getHeight() / 2);
        for (int shift = 0; shift <= 16; shift += 8) {
            assertTrue(Integer.toHexString(pixel), Math.abs((pixel >> shift & 0xff) - (colour >> shift & 0xff)) < 60);
        }
    }

    @Test
    public void withNoUsesLeftARewardedVideoGrantsThreeThatSavesSpend() throws Exception {
        StoryActivity story = openFromHome();
        // A premium sticker from the sticker screen makes a reward required.
        story.findViewById(R.id.sticker_layout).performClick();
        StickerCover cover = new StickerCover();
        cover.setCover(photo(story, "cover.png", Color.BLUE));
        cover.setPremium(true);
        shadowOf(story).receiveResult(shadowOf(story).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("sticker", new ArrayList<>(Arrays.asList(cover))));
        app.storage2.AppUtils.CollectionUtils.putInt(story, "reward_ad", 0);

        // Export is held back: the reward dialog opens instead of the share sheet.
        story.toolbar.findViewById(R.id.toolbar_right_layout).performClick();
        idle(100);
        assertNull(story.shareDialog);
        android.app.Dialog reward = story.rewardView.clickListener.dialog;
        assertTrue(reward.isShowing());
        // The video plays after the loading wait; its reward adds three uses.
        reward.findViewById(R.id.watch_reward).performClick();
        idle(3500);
        assertEquals(3, app.ads.promo.PromoDialogs.getRewardAdCount(story));
        assertFalse(reward.isShowing());

        // A second tap, past the toolbar's one-second guard, opens the share sheet; a save spends a use.
        Thread.sleep(1000);
        story.toolbar.findViewById(R.id.toolbar_right_layout).performClick();
        idle(100);
        story.shareDialog.findViewById(R.id.device_menu).performClick();
        assertEquals(2, app.ads.promo.PromoDialogs.getRewardAdCount(story));
    }

    /** A video of one colour, written by a muxer so that the extractor knows it, and known to the retriever and the player. */
    private static String video(Activity activity, String name, int durationMs, int colour) throws Exception {
        String path = new File(activity.getCacheDir(), name).getPath();
        MediaMuxer muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 640, 360);
        format.setLong(MediaFormat.KEY_DURATION, durationMs * 1000L);
        int video = muxer.addTrack(format);
        MediaFormat audio = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
        audio.setLong(MediaFormat.KEY_DURATION, durationMs * 1000L);
        int sound = muxer.addTrack(audio);
        muxer.start();
        DataSource source = DataSource.toDataSource(path);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE, "2");
        Bitmap picture = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        for (int t = 0; t < durationMs; t += 500) {
            info.set(0, 3, t * 1000L, MediaCodec.BUFFER_FLAG_KEY_FRAME);
            muxer.writeSampleData(video, ByteBuffer.wrap(new byte[]{1, 2, 3}), info);
            muxer.writeSampleData(sound, ByteBuffer.wrap(new byte[]{7, 7, 7}), info);
            ShadowMediaMetadataRetriever.addFrame(source, t * 1000L, picture);
        }
        muxer.stop();
        muxer.release();
        // The player knows the clip and the sound cut from it.
        ShadowMediaPlayer.setMediaInfoProvider(any -> new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        return path;
    }

    @Test
    public void textAndPickedStickersArePlacedOnTheStory() throws Exception {
        StoryActivity story = openFromHome();
        int before = StickerManager.getInstance().stickers.size();

        story.findViewById(R.id.text_layout).performClick();
        idle(100);
        assertTrue(story.textDialog.isShowing());
        ((EditText) story.textDialog.findViewById(R.id.content_et)).setText("Hi there");
        story.textDialog.findViewById(R.id.bt_confirm_iv).performClick();
        idle(100);
        assertEquals(before + 1, StickerManager.getInstance().stickers.size());
        TextSticker text = (TextSticker) StickerManager.getInstance().stickers.get(before);
        assertEquals("Hi there", text.editorBean.text);
        // A double tap edits it in the same dialog; the confirmed text replaces the sticker's.
        story.sl.doubleClickListener.onStickerDoubleClick(text);
        idle(100);
        assertEquals("Hi there", ((EditText) story.textDialog.findViewById(R.id.content_et)).getText().toString());
        ((EditText) story.textDialog.findViewById(R.id.content_et)).setText("Bye");
        story.textDialog.findViewById(R.id.bt_confirm_iv).performClick();
        idle(100);
        assertEquals("Bye", text.editorBean.text);
        assertEquals(before + 1, StickerManager.getInstance().stickers.size());

        // Spacing that is set and then taken off leaves the letters unspaced again.
        TextEditorBean spaced = new TextEditorBean(text.editorBean);
        spaced.spacing = 1;
        text.updateEditorBean(spaced);
        assertEquals(0.1f, text.textPaint.getLetterSpacing(), 0f);
        TextEditorBean unspaced = new TextEditorBean(spaced);
        unspaced.spacing = 0;
        text.updateEditorBean(unspaced);
        assertEquals(0f, text.textPaint.getLetterSpacing(), 0f);

        // The sticker screen's picks come back as covers and are placed through the sticker layout.
        story.findViewById(R.id.sticker_layout).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(story).getNextStartedActivityForResult();
        assertEquals(StickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        StickerCover cover = new StickerCover();
        cover.setCover(photo(story, "cover.png", Color.BLUE));
        cover.setPremium(true);
        ArrayList<StickerCover> covers = new ArrayList<>(Arrays.asList(cover));
        shadowOf(story).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("sticker", covers));
        assertEquals(before + 2, StickerManager.getInstance().stickers.size());
        assertTrue(((ImageSticker) StickerManager.getInstance().stickers.get(before + 1)).premium);
        // A premium sticker asks for a reward (billing answers unpaid).
        assertTrue(story.isRewardRequired());
        assertEquals(View.VISIBLE, story.rewardView.getVisibility());
    }

    @Test
    public void backgroundDialogSetsAColourAndABlurFromAPickedPhoto() throws Exception {
        StoryActivity story = openFromHome();
        story.findViewById(R.id.bg_menu).performClick();
        idle(500);
        assertTrue(story.backgroundDialog.isShowing());

        story.backgroundDialog.colorAdapter.itemClickListener.onItemClick(null, 2);
        assertEquals(story.backgroundDialog.colorAdapter.colors[2], story.storyBgView.getBg().getColor());
        // Premium packs stay locked for an unpaid user: the unlock banner leads to Pro.
        story.backgroundDialog.proLayout.performClick();
        assertEquals(com.brilano.storymaker.views.pro.ProActivity.class.getName(),
                shadowOf(story).getNextStartedActivity().getComponent().getClassName());

        // Import closes the dialog through its listener and opens the photo picker; its result blurs.
        story.backgroundDialog.dismissListener.onDismiss();
        ShadowActivity.IntentForResult picker = shadowOf(story).getNextStartedActivityForResult();
        assertEquals(PhotoOnlyActivity.class.getName(), picker.intent.getComponent().getClassName());
        String green = photo(story, "green.png", Color.GREEN);
        shadowOf(story).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("photo_path", green));
        assertTrue(story.storyBgView.getBg().isBlur());
        assertEquals(green, story.storyBgView.getBg().getBlurPath());
    }

    /** Opens the pack's tab of the background dialog and picks its first image once it is kept locally. */
    private static String pickFirstPackImage(StoryActivity story, int tab) throws Exception {
        story.backgroundDialog.bgRecycler.findViewHolderForAdapterPosition(tab).itemView.performClick();
        idle(100);
        String local = app.storage2.AppUtils.CollectionUtils.getLocalPath((String) story.backgroundDialog.imageAdapter.items.get(0));
        for (int i = 0; i < 300 && !new File(local).exists(); i++) {
            Thread.sleep(10);
            idle(20);
        }
        story.backgroundDialog.bgArrayRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image1).performClick();
        return local;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void backgroundPackImageIsDrawnAndAPremiumOneNeedsAReward() throws Exception {
        StoryActivity story = openFromHome();
        story.findViewById(R.id.bg_menu).performClick();
        for (int i = 0; i < 300 && story.backgroundDialog.tabAdapter.items.isEmpty(); i++) {
            Thread.sleep(10);
            idle(20);
        }
        idle(100);
        // Tabs for an unpaid user: blur, Pro, colours, then the packs of background.json.
        String free = pickFirstPackImage(story, 3);
        assertEquals(free, story.storyBgView.getBg().getSavePath());
        Bitmap drawn = Bitmap.createBitmap(story.storyBgView.getWidth(), story.storyBgView.getHeight(), Bitmap.Config.ARGB_8888);
        story.storyBgView.draw(new android.graphics.Canvas(drawn));
        assertEquals(0xFFF4A6A6, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
        assertFalse(story.isRewardRequired());

        // The premium pack's image is shown too, but the story then needs Pro or a rewarded video.
        String premium = pickFirstPackImage(story, 4);
        assertEquals(premium, story.storyBgView.getBg().getSavePath());
        assertTrue(story.storyBgView.getBg().isPremium());
        assertEquals(View.VISIBLE, story.backgroundDialog.proLayout.getVisibility());
        assertEquals(View.VISIBLE, story.rewardView.getVisibility());
    }

    @Test
    public void anotherTemplateKeepsThePhotosAndHome2sChoiceIsApplied() throws Exception {
        StoryActivity story = openFromHome();
        String red = photo(story, "red.png", Color.RED);
        story.storyLayout.setPhotoPaths(Arrays.asList(red));
        idle(500);

        story.findViewById(R.id.temp_menu).performClick();
        idle(100);
        assertEquals(View.VISIBLE, story.templateLayout.getVisibility());
        story.findViewById(R.id.story_temp_menu_iv).performClick();
        ShadowActivity.IntentForResult more = shadowOf(story).getNextStartedActivityForResult();
        assertEquals(Home2Activity.class.getName(), more.intent.getComponent().getClassName());

        TemplateArrayBean other = null;
        for (TemplateArrayBean bean : story.templateAdapter.items) {
            if (!bean.getTemplateId().equals(story.storyLayout.getTag())) {
                other = bean;
                break;
            }
        }
        assertNotNull(other);
        shadowOf(story).receiveResult(more.intent, Activity.RESULT_OK, new Intent().putExtra("template", (android.os.Parcelable) other));
        idle(500);
        assertEquals(other.getTemplateId(), story.storyLayout.getTag());
        assertEquals(red, slot(story, 0).getStoryRequest().getImagePath());
    }

    @Test
    public void backSavesTheStoryToHistoryOrExitsWithoutIt() throws Exception {
        StoryActivity story = openFromHome();
        story.onBackPressed();
        idle(100);
        assertTrue(story.backDialog.isShowing());
        story.backDialog.findViewById(R.id.save_tv).performClick();
        assertTrue(story.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(story).getResultCode());
        android.database.Cursor rows = StoryDatabaseHelper.getDatabase(story).rawQuery(
                "SELECT content FROM HISTORY WHERE id=?", new String[]{String.valueOf(story.storyId)});
        assertTrue(rows.moveToNext());
        com.brilano.storymaker.models.story.Story saved = new com.google.gson.Gson().fromJson(rows.getString(0),
                com.brilano.storymaker.models.story.Story.class);
        rows.close();
        assertTrue(new File(saved.getCachedPath()).length() > 0);

        StoryActivity other = openFromHome();
        other.onBackPressed();
        idle(100);
        other.backDialog.findViewById(R.id.exit_tv).performClick();
        assertTrue(other.isFinishing());
        assertEquals(-1, other.storyId);
    }

    @Test
    public void previewAndExportSaveTheImageAndOpenSavedScreen() throws Exception {
        StoryActivity story = openFromHome();
        story.findViewById(R.id.preview_menu).performClick();
        idle(100);
        assertEquals(PreviewActivity.class.getName(), shadowOf(story).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(app.story.BitmapCache.getInstance().bitmap);

        story.toolbar.findViewById(R.id.toolbar_right_layout).performClick();
        idle(100);
        assertTrue(story.shareDialog.isShowing());
        story.shareDialog.findViewById(R.id.device_menu).performClick();
        idle(100);
        Intent saved = shadowOf(story).getNextStartedActivity();
        assertEquals(SavedActivity.class.getName(), saved.getComponent().getClassName());
        String path = saved.getStringExtra("LocalBitmapActivity");
        assertTrue(new File(path).length() > 0);
        assertNotEquals(-1, story.storyId);

        // A still story goes to Messenger as an image, through the share intent for its app.
        story.toolbar.findViewById(R.id.toolbar_right_layout).performClick();
        idle(100);
        story.shareDialog.findViewById(R.id.message_menu).performClick();
        Intent share = shadowOf(story).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.facebook.orca", share.getPackage());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-hdpi")
    public void theEditorIsUsedByTapsOnScreen() throws Exception {
        StoryActivity story = openFromHome();
        ShadowActivity shadow = shadowOf(story);
        shot(story.getWindow().getDecorView(), "1-editor");
        tap(story.storyLayout.getChildAt(0));
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("photo_path", new ArrayList<>(Arrays.asList(photo(story, "red.png", Color.RED)))));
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

        // A sticker picked on the sticker screen draws its image on the story.
        Bitmap before = shot(story.storyContainer, "3-before-sticker");
        tap(story.findViewById(R.id.sticker_layout));
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        StickerActivity stickers = Robolectric.buildActivity(StickerActivity.class, picker.intent).setup().visible().get();
        RecyclerView pager = stickers.findViewById(R.id.sticker_pager_rv);
        waitFor(() -> pager.getChildCount() > 0);
        RecyclerView cells = pager.getChildAt(0).findViewById(R.id.sticker_rv);
        // The cell shows its image and keeps a local copy of it, which the story draws.
        waitFor(() -> cells.getChildCount() > 0
                && ((ImageView) cells.getChildAt(0).findViewById(R.id.sticker_arr_iv)).getDrawable() instanceof BitmapDrawable
                && new File(app.storage2.AppUtils.CollectionUtils.getLocalPath("file:///android_asset/sticker/classic/1.png")).exists());
        shot(stickers.getWindow().getDecorView(), "4-sticker-picker");
        tap(cells.getChildAt(0));
        tap(stickers.findViewById(R.id.confirm_container));
        shadow.receiveResult(picker.intent, shadowOf(stickers).getResultCode(), shadowOf(stickers).getResultIntent());
        idle(500);
        assertFalse(before.sameAs(shot(story.storyContainer, "5-sticker")));

        // The toolbar's export opens the share sheet.
        tap(story.toolbar.findViewById(R.id.toolbar_right_layout));
        assertTrue(story.shareDialog.isShowing());
        shot(story.shareDialog.getWindow().getDecorView(), "6-share");
    }
}
