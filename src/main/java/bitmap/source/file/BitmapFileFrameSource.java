/*
 * Draws one video frame stored as an image file into a destination bitmap. On first use it parses
 * file names of the form timestamp.index.ext into frame entries and sorts them by timestamp; each
 * draw then locates the frame covering the requested time, takes its bitmap from the store's cache
 * or decodes it from disk, and queues background preloading of the following frames. The store
 * must be a FileFrameStore, whose cache, sample size and executor are shared with its preload
 * tasks.
 */
package bitmap.source.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import com.prirovik.videorecorder.bitmaprecorder.processor.delegate.VideoFrameFileInfo;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class BitmapFileFrameSource extends FrameSource {
    @Override
    public boolean draw(Bitmap dst, int currentTimeMillis, int lastTimeMillis) {
        // Frame timestamps are compared in thousandths of a millisecond, so 40 ms becomes 40000.
        long milliseconds = currentTimeMillis * 1000L;
        FileFrameStore fileStore = (FileFrameStore) store;
        // Frame entries are parsed only while the list is null; once filled, every later draw
        // reuses it.
        if (fileStore.frames == null) {
            fileStore.frames = new ArrayList<>();
            File[] files = new File((String) null).listFiles();
            if (files != null && files.length != 0) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    //文件名形如 <timestamp>.<index>.<ext>
                    String name = file.getName();
                    int dotIndex = name.indexOf(46);
                    if (dotIndex >= 0) {
                        String timestampPart = name.substring(0, dotIndex);
                        if (!TextUtils.isEmpty(timestampPart)) {
                            // The part before the first dot is the timestamp, e.g. 1500.33.jpg
                            // gives 1500; a non-numeric part makes Long.valueOf throw.
                            long timestamp = Long.valueOf(timestampPart);
                            dotIndex++;
                            String rest = name.substring(dotIndex);
                            int secondDotIndex = rest.indexOf(46);
                            if (secondDotIndex >= 0) {
                                String indexPart = rest.substring(0, secondDotIndex);
                                if (!TextUtils.isEmpty(indexPart)) {
                                    // The middle part, 33 in that example, is stored as the index,
                                    // which findFrameIndex adds to the timestamp as the frame's
                                    // span.
                                    int index = Integer.valueOf(indexPart);
                                    fileStore.frames.add(new VideoFrameFileInfo(file.getAbsolutePath(), timestamp, index));
                                }
                            }
                        }
                    }
                }
                // Sorting by timestamp is what lets findFrameIndex bisect the list.
                Collections.sort(fileStore.frames, new FileNameComparator(fileStore));
            }
        }
        // -1 when there are no frames or the time falls outside every frame's span, and then
        // nothing is drawn.
        int frameIndex = fileStore.frames.isEmpty() ? -1
                : fileStore.findFrameIndex(milliseconds, 0, fileStore.frames.size() - 1);
        Bitmap src;
        if (frameIndex == -1) {
            src = null;
        } else {
            // The key is the frame's position as a string, the same key PreloadTask uses, so a
            // preloaded bitmap is found here.
            String key = String.valueOf(frameIndex);
            src = fileStore.cache.get(key);
            if (src != null) {
                // The sample size is computed once, from the first bitmap obtained.
                if (fileStore.sampleSize < 0) {
                    fileStore.updateSampleSize(src);
                }
                // Queues the next frames for background decoding; the count is the sample size, so
                // a size of 0 preloads nothing.
                fileStore.preloadFrames(frameIndex + 1, fileStore.sampleSize);
            } else {
                String path = fileStore.frames.get(frameIndex).path;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // RGB_565 uses two bytes per pixel, matching the format PreloadTask decodes with,
                // so sizes in the cache are consistent.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                src = BitmapFactory.decodeFile(path, options);
                fileStore.cache.put(key, src);
                if (fileStore.sampleSize < 0) {
                    fileStore.updateSampleSize(src);
                }
                fileStore.preloadFrames(frameIndex + 1, fileStore.sampleSize);
            }
        }
        // When no frame covers the time, dst is left untouched and false is returned.
        if (src == null)
            return false;
        // The shared canvas is bound to dst only for this one draw and then unbound.
        canvas.setBitmap(dst);
        canvas.drawBitmap(src, 0, 0, paint);
        canvas.setBitmap(null);
        return true;
    }
}
