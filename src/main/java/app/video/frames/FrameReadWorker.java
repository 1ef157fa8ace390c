/*
 * Drives a FrameExtractJob. It first totals the duration of all segments, then decodes each
 * segment in order, shapes every frame to frameSize with the extra rotation and mirror, and queues
 * it with its file path on saveQueue for the save workers. Frame times are shifted by offsetTime
 * so the segments form one timeline, and each queued frame is also recorded in fileInfos. After
 * the last segment it waits until savedFrames reaches the fileInfos count or an error appears. It
 * then posts either the error or CompleteNotifyTask to the main thread, and posts progress at each
 * step of more than one percent.
 */
package app.video.frames;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;

import app.video.frames.FrameExtractJob.ClipRange;
import app.video.frames.FrameExtractJob.SavedFrame;
import com.prirovik.videorecorder.bitmaprecorder.processor.delegate.VideoFrameFileInfo;
import com.brilano.video.medialib.FrameExtractor;
import com.brilano.video.medialib.FrameExtractorBase;
import com.brilano.video.medialib.MediaApi;
import com.brilano.video.medialib.MediaInfo;
import com.brilano.video.medialib.MediaUtils;

import java.io.File;

public class FrameReadWorker implements Runnable {

    public final FrameExtractJob owner;

    public final int frameSize;
    public final float rotationDegrees;
    public final float flipX;

    public final String outputDir;

    public FrameReadWorker(FrameExtractJob owner, int frameSize, float rotationDegrees, float flipX, String outputDir) {
        this.owner = owner;
        this.frameSize = frameSize;
        this.rotationDegrees = rotationDegrees;
        this.flipX = flipX;
        this.outputDir = outputDir;
    }

    @Override
    public void run() {
        SystemClock.elapsedRealtime();

        // Sum up the total duration of all segments, in microseconds
        for (ClipRange range : owner.segments) {
            // A positive duration is used as given; otherwise the clip runs from its start to the
            // end of the file, so a 10 s file with start 2 s adds 8,000,000 us.
            if (range.durationSeconds > 0.0) {
                owner.totalDuration += range.durationSeconds * 1E06;
                continue;
            }

            MediaApi mediaApi = new MediaApi();
            MediaInfo info = mediaApi.getMediaInfo(range.path);
            if (info == null) {
                // An unreadable file ends the run before any frame is decoded and is reported
                // through the main-thread handler.
                FrameExtractJob.notifyError(owner, new RuntimeException("Video file error."));
                return;
            }

            double time = info.getVideoDuration() * 1E06;
            if (range.startSeconds > 0.0) {
                time -= range.startSeconds * 1E06;
            }

            owner.totalDuration += time;
        }

        for (ClipRange range : owner.segments) {
            if (owner.cancelled) {
                return;
            }

            MediaApi mApi = new MediaApi();
            MediaInfo info = mApi.getMediaInfo(range.path);

            if (info == null) {
                FrameExtractJob.notifyError(owner, new RuntimeException("Video file error."));
                return;
            }

            int outputFrameRate = 0;
            int inputFrameRate = info.getFps();
            // Above 30 fps, the rate passed to extract comes from the excess over 30: 60 fps gives
            // (int)(30 / 30 + 0.5) = 1, 45 gives 2 and 31 gives 30; at 30 or below it stays 0.
            if (inputFrameRate > 30) {
                inputFrameRate -= 30;
                outputFrameRate = (int) (30.0f / inputFrameRate + 0.5);
            }

            FrameExtractorBase frameExtractor = new FrameExtractor(range.path);

            frameExtractor.setCallback(new FrameExtractor.OnFrameExtractingCallback() {

                @Override
                public void onFrameExtracting(long timestampUs, Bitmap bitmap, long position, long frameLength, int rotation, long duration) {
                    // Frames arriving after a cancel or an earlier error are dropped.
                    if (owner.cancelled || owner.error != null) {
                        return;
                    }

                    SavedFrame holder = null;
                    // Reuses a holder returned by a save worker, so its bitmap can be the target
                    // of adjustImage; the lock matches the one FrameSaveWorker takes when it
                    // returns holders.
                    synchronized (owner.bitmapPool) {
                        if (owner.bitmapPool.size() > 0) {
                            holder = owner.bitmapPool.remove(0);
                        }
                    }

                    Bitmap _bitmap = null;
                    if (holder != null) {
                        _bitmap = holder.bitmap;
                    }

                    Bitmap adjusted = MediaUtils.adjustImage(bitmap, rotation, frameSize, frameSize, true, owner.paint, owner.canvas, owner.matrix, _bitmap);

                    // Rotate and flip for source image
                    if (adjusted != null
                            && (rotationDegrees % 360 != 0
                            || flipX < 0)
                            ) {

                        // The mirror is posted before the rotation, so the frame is flipped first
                        // and then turned; createBitmap returns a new bitmap holding the result.
                        Matrix matrix = new Matrix();
                        if (flipX < 0) {
                            matrix.postScale(-1, 1);//Mirror
                        }

                        if (rotationDegrees % 360 != 0) {
                            matrix.postRotate(rotationDegrees);
                        }

                        adjusted = Bitmap.createBitmap(adjusted, 0, 0, adjusted.getWidth(), adjusted.getHeight(), matrix, false);
                    }

                    // When adjustImage returned the extractor's own bitmap, the frame is copied
                    // into a fresh mutable ARGB_8888 bitmap or drawn into the pooled one, so the
                    // queued frame does not share that object.
                    if (adjusted == bitmap) {
                        if (_bitmap == null) {
                            _bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        }else {
                            owner.canvas.setBitmap(_bitmap);
                            owner.canvas.drawBitmap(adjusted, 0, 0, owner.paint);
                            owner.canvas.setBitmap(null);
                        }
                    } else {
                        _bitmap = adjusted;
                    }

                    // position and offsetTime are added as numbers before the string joins begin:
                    // position 1,000,000, offset 5,000,000 and length 33,333 give
                    // 6000000.33333.jpg.
                    String filePath = new File(outputDir, position + owner.offsetTime + "." + frameLength + ".jpg").getAbsolutePath();
                    if (holder == null) {
                        holder = new SavedFrame(_bitmap, filePath);
                    } else {
                        holder.bitmap = _bitmap;
                        holder.path = filePath;
                    }

                    // The first frame queued fixes the job's output size.
                    if (owner.outputWidth == 0) {
                        owner.outputWidth = _bitmap.getWidth();
                        owner.outputHeight = _bitmap.getHeight();
                    }

                    try {
                        // Each frame is recorded in fileInfos before it is queued, so the count
                        // the wait loop compares against is never behind the queue.
                        VideoFrameFileInfo frameFileInfo = new VideoFrameFileInfo(filePath, position + owner.offsetTime, (int) frameLength);
                        owner.fileInfos.add(frameFileInfo);
                        owner.saveQueue.putLast(holder);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    owner.lastFrameTime = position + frameLength;
                    if (!owner.cancelled) {
                        // Fraction of the total duration reached: at 4,000,000 of 8,000,000 us it
                        // is 0.5, and a post happens only when this exceeds the last posted value
                        // by more than 0.01.
                        double times = ((double) (owner.lastFrameTime + owner.offsetTime)) / ((double) owner.totalDuration);
                        if (times - owner.progress > 0.01) {
                            owner.progress = times;
                            owner.handler.post(new ProgressNotifyTask(owner));
                        }
                    }

                }

                @Override
                public void onFrameExtractingCompleted() {

                }

                @Override
                public void onFrameExtractingError(Exception e) {
                    owner.error = e;
                }
            });

            frameExtractor.extract(range.startSeconds, range.durationSeconds, outputFrameRate);

            // An extractor or save error stops the remaining segments, and offsetTime is then not
            // advanced.
            if (owner.error != null) {
                break;
            }

            // The next segment's times start where this segment's last frame ended, for example
            // 8,000,000 us after an 8 s segment.
            owner.offsetTime += owner.lastFrameTime;
        }

        // Wait for all saving jobs finished.
        while (!owner.cancelled) {
            // Done once every queued frame is written (a saver counts it after its file), or when
            // a save or the extractor failed.
            if (owner.savedFrames.get() == owner.fileInfos.size() || owner.error != null) {
                break;
            }
            try {
                Thread.sleep(1);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        SystemClock.elapsedRealtime();

        // An error takes precedence over completion, and a cancelled job posts nothing.
        if (owner.error != null) {
            FrameExtractJob.notifyError(owner, owner.error);
        }else if (!owner.cancelled) {
            owner.handler.post(new CompleteNotifyTask(owner));
        }

    }

}
