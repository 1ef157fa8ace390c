/*
 * Drives the story editor. It holds the current Story and parses its template's coordinate strings
 * into TemplateCoordinate objects. It keeps the template groups delivered by TemplateManager, with
 * an index into them, and pushes each change to the attached StoryEditorView. setStory must run
 * before the other story methods, because several of them read story without a null check. Export
 * renders the container's frames into an mp4, then either saves that file through a SaveVideoStep
 * chain or runs one ExportManager pass per audio path, each pass starting from the previous
 * result. The final file is published to the gallery.
 */
package app.story;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.prirovik.videorecorder.bitmaprecorder.BitmapRecorder;
import com.brilano.storymaker.base.StoryApp;
import com.brilano.storymaker.models.MyVideo;
import com.brilano.storymaker.models.TemplateArrayBean;
import com.brilano.storymaker.models.TemplateCoordinate;
import com.brilano.storymaker.models.TemplateListBean;
import com.brilano.storymaker.models.story.BgBean;
import com.brilano.storymaker.models.story.Story;
import com.brilano.storymaker.models.story.StoryResult;
import com.brilano.storymaker.reddot.TemplateRedDot;
import com.brilano.storymaker.widgets.story.StoryContainer;

import app.effect.FrameProcessor;
import video.frames.layer.FrameWrapper;
import video.frames.layer.VideoComposer;
import video.playback.ProgressListener;
import video.playback.RealtimeListener;
import app.photo.template.TemplateManager;
import app.storage2.AppUtils;

import app.video.export.ExportCallback;
import app.video.export.ExportChain;
import app.video.export.ExportManager;
import app.video.export.ExportStep;
import app.video.export.SaveVideoStep;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StoryEditorPresenterImpl implements StoryEditorPresenter, ExportCallback {

    /**
     * Never null once setStory has run, because setStory replaces a null argument with an empty
     * Story.
     */
    public Story story;
    /**
     * May be null; every view call in this class is guarded by a null check.
     */
    public StoryEditorView view;
    /**
     * Index into templates of the group being shown; it can be -1 after syncTemplateSelection
     * finds no match.
     */
    public int currentIndex;

    /**
     * Filled by reloadTemplates from the template's coordinate strings and sent to the view by
     * initialize.
     */
    public final List<TemplateCoordinate> coordinates;
    /**
     * Template groups from the latest TemplateManager delivery; the whole list is replaced on each
     * delivery.
     */
    public final List<TemplateListBean> templates;


    /**
     * Path of the raw encode; the file is deleted once the last audio pass has succeeded.
     */
    public String outputPath;
    /**
     * Private copy of the container's audio paths for the current export. Whether it is empty
     * decides both the progress scale and whether audio passes run.
     */
    public List<String> audioPaths;
    /**
     * Latest max reported by onProgress during encoding; saveToGallery later writes it as the
     * video's DURATION.
     */
    public long duration;
    /**
     * Position in audioPaths of the path the running ExportManager pass is using.
     */
    public int exportIndex;

    public StoryEditorPresenterImpl(StoryEditorView view) {
        this.view = view;
        coordinates = new ArrayList<>();
        templates = new ArrayList<>();
    }

    @Override
    public void setStory(Story story) {
        this.story = story;

        if (this.story == null) {
            this.story = new Story();
        }
        this.reloadTemplates();

        BgBean bg = this.story.getBg();
        if (view != null) {
            view.showBg(bg);
        }

        List<StoryResult> storyResults = this.story.getStoryResults();
        // Results and stickers are sent only when non-empty, while the background is sent even
        // when it is null.
        if (!AppUtils.Companion.isEmpty(storyResults)) {
            if (view != null) {
                view.showResults(storyResults);
            }
        }

        if (this.story != null && !AppUtils.Companion.isEmpty(this.story.getStoryStickers())) {
            if (view != null) {
                view.showStickers(this.story.getStoryStickers());
            }
        }
    }

    @Override
    public void setTemplate(TemplateArrayBean template) {
        // Needs setStory first; the new template's coordinates and group list are then reloaded.
        story.setTemplate(template);
        this.reloadTemplates();
    }

    @Override
    public boolean isCircle() {
        if (story != null && story.getTemplate() != null) {
            return story.getTemplate().isCircle();
        }
        return false;
    }

    @Override
    public Story getStory() {
        return story;
    }

    @Override
    public String getTemplateId() {
        if (story != null && story.getTemplate() != null) {
            return story.getTemplate().getTemplateId();
        }

        return null;
    }

    @Override
    public boolean hasPrevious() {
        return currentIndex > 0;
    }

    @Override
    public boolean hasNext() {
        // With 5 groups this is true up to index 3. With no groups it is false, since size - 1 is
        // -1.
        return currentIndex < templates.size() - 1;
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void previous() {
        // A move past either end does nothing, so the view is not asked to redraw.
        if (currentIndex > 0) {
            currentIndex--;
            this.showCurrentTemplate();
        }
    }

    @Override
    public TemplateListBean getCurrentTemplateList() {
        if (AppUtils.Companion.isValidIndex(templates, currentIndex)) {
            return templates.get(currentIndex);
        }
        return null;
    }

    @Override
    public void syncTemplateSelection() {
        // Without a template there is nothing to match, so no listener is registered.
        if (story.getTemplate() == null) {
            return;
        }

        TemplateManager.getInstance().setListener(templateLists -> {
            if (view == null || templateLists == null || AppUtils.Companion.isEmpty(templateLists.getTemplateList())) {
                return;
            }

            List<TemplateListBean> list = templateLists.getTemplateList();
            TemplateArrayBean template = story.getTemplate();
            if (template == null) {
                return;
            }

            int indexOut = -1;
            int indexIn = -1;

            // Scans the groups in order for the first entry with the story's template id. With
            // groups [A, B] and the id at B's third entry, indexOut is 1 and indexIn is 2.
            for (int i = 0, size = list.size(); i < size; i++) {
                TemplateListBean templateListBean = list.get(i);
                if (templateListBean == null || AppUtils.Companion.isEmpty(templateListBean.getTemplateArray())) {
                    continue;
                }

                List<TemplateArrayBean> arrayList = templateListBean.getTemplateArray();
                for (int j = 0; j < arrayList.size(); j++) {
                    TemplateArrayBean item = arrayList.get(j);
                    if (TextUtils.equals(item.getTemplateId(), template.getTemplateId())) {
                        indexOut = i;
                        indexIn = j;
                        break;
                    }
                }

                if (indexOut != -1) {
                    break;
                }
            }
            // If the id is not found, currentIndex becomes -1 and showCurrentTemplate shows
            // nothing. The view then receives selectTemplateItem(-1, -1).
            if (currentIndex != indexOut) {

                currentIndex = indexOut;
                showCurrentTemplate();
            }

            view.selectTemplateItem(indexOut, indexIn);
        });
    }

    @Override
    public float getRadius() {
        if (story != null && story.getTemplate() != null) {
            return story.getTemplate().getRadius();
        }

        return 0;
    }

    @Override
    public void next() {
        if (currentIndex < templates.size() - 1) {
            currentIndex++;
            this.showCurrentTemplate();
        }
    }

    /**
     * Called at the end of every export path: encode failure, failed pass, no-music save and last
     * audio pass.
     */
    public final void clearCache() {
        String cache = AppUtils.Companion.getVideoCacheDir(StoryApp.instance);
        AppUtils.Companion.deleteDir(cache, false);
    }

    public final void reloadTemplates() {
        // Without a template, coordinates and templates keep their previous contents.
        final TemplateArrayBean template = story.getTemplate();
        if (template == null) {
            return;
        }

        coordinates.clear();
        // Each entry reads left,top,width,height, so "0.1,0.2,0.5,0.4" gives left 0.1, top 0.2,
        // width 0.5 and height 0.4. Empty entries, and entries that don't split into exactly four
        // parts, are dropped. A part that is not a number makes Float.parseFloat throw.
        for (String temp : template.getTemplateCoordinate()) {
            TemplateCoordinate coordinate = null;
            if (!TextUtils.isEmpty(temp)) {
                String[] array = temp.split(",");
                if (array.length == 4) {
                    coordinate = new TemplateCoordinate();
                    coordinate.setLeft(Float.parseFloat(array[0]));
                    coordinate.setTop(Float.parseFloat(array[1]));
                    coordinate.setWidth(Float.parseFloat(array[2]));
                    coordinate.setHeight(Float.parseFloat(array[3]));
                }
            }

            if (coordinate != null) {
                coordinates.add(coordinate);
            }
        }

        // Each delivery replaces templates and shows the group at the unchanged currentIndex. If
        // the new list is shorter, that index is out of range and nothing is shown.
        TemplateManager.getInstance().setListener(templateLists -> {
            if (templateLists == null) {
                return;
            }
            templates.clear();
            templates.addAll(templateLists.getTemplateList());

            if (view != null) {
                view.showTemplateList(templates);
            }

            this.showCurrentTemplate();
        });
    }

    public final void showCurrentTemplate() {
        // Rejects -1 and any index beyond the current list.
        if (!AppUtils.Companion.isValidIndex(templates, currentIndex)) {
            return;
        }

        TemplateListBean templateListBean = templates.get(currentIndex);
        if (view != null && templateListBean != null) {
            view.showTemplateArray(templateListBean.getTemplateArray(), templateListBean.isPremium(), TemplateRedDot.TEMPLATE.needShow(templateListBean));
        }
    }

    @Override
    public void setCurrentIndex(int index) {
        // Setting the same index again does not redraw.
        if (currentIndex != index) {
            currentIndex = index;
            showCurrentTemplate();
        }
    }

    @Override
    public void setBg(BgBean bgBean) {
        story.setBg(bgBean);
        BgBean bg = story.getBg();
        if (view != null) {
            view.showBg(bg);
        }
    }

    @Override
    public void initialize(Context context) {
        // Coordinates come from reloadTemplates; when there are none, neither the coordinates nor
        // the mask are shown.
        if (view == null || AppUtils.Companion.isEmpty(coordinates)) {
            return;
        }

        view.showCoordinates(coordinates);

        TemplateArrayBean template = story.getTemplate();
        view.showMask(template.isNeedMask(), template.getTemplateId());
    }

    @Override
    public void exportVideo(StoryContainer container) {
        if (container == null) {
            return;
        }

        if (view != null) {
            // prepareExport is sent before the size and processor checks, so the view receives it
            // even when the export stops right after.
            view.prepareExport();
        }

        int width = container.getWidth();
        int height = container.getHeight();
        FrameProcessor processor = container.getProcessor();
        if (width == 0 || height == 0 || processor == null) {
            return;
        }

        /**
         * 宽高向下取整到 10 的倍数
         */
        width = (width / 10) * 10;
        // A 1083 by 1925 container yields 1080 by 1920.
        height = (height / 10) * 10;

        String videoDir = AppUtils.Companion.getVideoCacheDir(container.getContext());

        // The name carries a millisecond timestamp, so exports run at different times write
        // different files.
        String fileName = new SimpleDateFormat("yyyy-MM-dd-HH_mm_ss_SSS").format(new Date()) + ".mp4";
        File file = new File(videoDir, fileName);
        outputPath = file.getAbsolutePath();

        // The local duration comes from the container and sets how long each frame layer lasts.
        // The field of the same name is filled later by onProgress.
        List<String> audioPaths = container.getAudios();
        int duration = container.getDuration();
        // The paths are copied into the field. An empty list clears the previous copy, which sends
        // the later steps into the no-music branch.
        if (!AppUtils.Companion.isEmpty(audioPaths)) {
            if (this.audioPaths == null) {
                this.audioPaths = new ArrayList<>();
            }
            this.audioPaths.clear();
            this.audioPaths.addAll(audioPaths);
        } else {
            if (this.audioPaths != null) {
                this.audioPaths.clear();
            }
        }

        // An exception while building the pipeline ends the export with no further view call.
        try {
            List<FrameWrapper> wrappers = container.getFrameWrapper();
            // A single RGB_565 frame of the rounded size is given to the encoder; the processor
            // then receives the encoder's bitmap.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            final BitmapRecorder encoder = new BitmapRecorder(outputPath, bitmap, 24, width * height * 12);
            final VideoComposer composer = new VideoComposer();
            encoder.frameListener = new ProgressListener() {
                // Starts at 0 and is the floor for every reported value.
                public int lastProgress = 0;

                @Override
                public void onStarted() {

                }

                @Override
                public void onProgress(int progress, int max) {
                    StoryEditorPresenterImpl.this.duration = max;
                    // Encoding fills 0–100 without music but only 0–90 with music, leaving the
                    // rest for the audio passes. For example, progress 48 of max 96 with music
                    // gives 48 × 90 / 96 = 45.
                    progress *= (AppUtils.Companion.isEmpty(StoryEditorPresenterImpl.this.audioPaths) ? 100 : 90);
                    progress = (int) ((float) progress / max);

                    progress = Math.max(progress, lastProgress);
                    if (view != null) {
                        view.showProgress(progress);
                    }
                }

                @Override
                public void onPlayingChanged(boolean success) {
                    // The result is handled only while a view is attached. Native resources are
                    // released either way.
                    if (view != null) {
                        // Success is read from encoder.success; the callback's own flag is not
                        // consulted.
                        if (!encoder.success) {
                            view.showExportError();
                            clearCache();
                        } else if (AppUtils.Companion.isEmpty(StoryEditorPresenterImpl.this.audioPaths)) {
                            // Without music the encode is moved out of the cache, as a muxed
                            // file is, before onResult publishes it and clears the cache.
                            ExportChain chain = new ExportChain();
                            // The chain's result goes through onResult like an ExportManager
                            // result. Because audioPaths is empty, onResult then saves to the
                            // gallery and clears the cache.
                            chain.listener = (step, error, result, path) -> onResult(error == null, result);
                            ExportStep saveStep = new SaveVideoStep();
                            chain.steps.add(saveStep);
                            saveStep.listener = chain;
                            chain.process(new MyVideo(outputPath, null), null);
                        } else {
                            // Audio passes begin at the first path; onResult advances exportIndex
                            // after each successful pass.
                            exportIndex = 0;
                            MyVideo myVideo = new MyVideo(outputPath, null);
                            ExportManager exportManager = new ExportManager(StoryEditorPresenterImpl.this);
                            exportManager.start(StoryEditorPresenterImpl.this.audioPaths.get(exportIndex), myVideo);
                        }
                    }

                    // Resources are released after the result is dispatched, including when no
                    // view is attached.
                    encoder.release();
                    composer.release();
                    processor.release();
                }
            };
            if (encoder.frameListener instanceof RealtimeListener) {
                encoder.realtime = true;
            }

            // Wiring order: the composer gets the encoder, the processor draws into the encoder's
            // bitmap and becomes the composer's segment, then layers are added and the encoder
            // gets the composer as its sink. start runs last, once everything is connected.
            composer.recorder = encoder;
            processor.setBitmap(encoder.bitmap);
            composer.addSegment(processor);

            if (!AppUtils.Companion.isEmpty(wrappers)) {
                for (FrameWrapper wrapper : wrappers) {
                    if (wrapper != null) {
                        // Each non-null wrapper spans the whole story, from 0 to the container's
                        // duration.
                        composer.layers.add(new VideoComposer.ComposerFrame(wrapper, 0, duration));
                    }
                }
            }

            encoder.setSink(composer);

            encoder.start();
        } catch (Exception e) {

        }
    }

    /**
     * Registers an existing file with MediaStore and asks the media scanner to scan it. An empty
     * path or a missing file returns without doing anything, and any exception is dropped.
     */
    public static void saveToGallery(Context context, String mVideoPath, long duration) {
        try {
            if (TextUtils.isEmpty(mVideoPath)) {
                return;
            }

            File file = new File(mVideoPath);
            if (!file.exists()) {
                return;
            }

            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.VideoColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Video.VideoColumns.TITLE, file.getName());

            values.put(MediaStore.Video.VideoColumns.DURATION, duration);

            context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

            Uri uri = Uri.fromFile(new File(mVideoPath));
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {

        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResult(boolean success, MyVideo video) {
        // Reached from ExportManager passes and from the no-music save chain.
        if (!success) {
            if (view != null) {
                view.showExportError();
            }
            clearCache();
        } else {
            if (AppUtils.Companion.isEmpty(audioPaths)) {
                saveToGallery(StoryApp.instance, video.getVideoFilePath(), duration);
                if (view != null) {
                    view.showVideoPath(video.getVideoFilePath());
                }
                clearCache();
            } else {
                // While paths remain, the returned video becomes the input for the pass with the
                // next audio path.
                if (exportIndex < audioPaths.size() - 1) {
                    exportIndex++;
                    if (view != null) {
                        // With 2 audio paths, moving to index 1 shows (2 × 10) / 3 + 90 = 96.
                        view.showProgress(((exportIndex + 1) * 10 / (audioPaths.size() + 1)) + 90);
                    }
                    new ExportManager(this).start(audioPaths.get(exportIndex), video);
                } else {
                    // Last pass: publish the result, delete the raw encode at outputPath, then
                    // reset the export state for the next run.
                    saveToGallery(StoryApp.instance, video.getVideoFilePath(), duration);
                    if (view != null) {
                        view.showVideoPath(video.getVideoFilePath());
                    }
                    if (!TextUtils.isEmpty(outputPath)) {
                        File file = new File(outputPath);
                        file.delete();
                    }
                    audioPaths.clear();
                    exportIndex = 0;
                    duration = 0;
                    clearCache();
                }
            }
        }
    }
}
