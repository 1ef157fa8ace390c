/*
 * Java front end for native media routines: transcoding, watermarking, merging audio with video,
 * splitting, thumbnails, frame extraction and probing. Natives that take this instance as their
 * first argument can reach its public methods. Each forwarding method passes the call to the
 * matching listener field and does nothing when that field is null. Listener fields, mThumbName
 * and destDir are plain instance state, so set them before starting the operation that reads them.
 */
package com.brilano.video.medialib;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class MediaApi {

    public static final String TAG = "MediaApi";

    /**
     * Numbers generated file names in saveFrameToPath when mThumbName is empty; it grows by one
     * per such save and is never reset here.
     */
    public int imageIndex = 0;

    public MediaOperationCallback mCallback;

    public SplitProgressCallback splitProgressCallback;

    public MergeCallback mergeCallback;

    public OnFrameSavedListener onFrameSavedListener;

    public ExtractFrameCallback extractFrameCallback;

    /**
     * Merge strategies accepted by mergeVideoEx; mergeVideo and the four-argument overload pass a
     * rate of 0.
     */
    public static final int MERGE_STRATEGY_ADJUST = 0;

    public static final int MERGE_STRATEGY_AUDIO_CIRCULATION = 1;


    public MediaApi(MediaOperationCallback callback) {
        mCallback = callback;
    }

    public MediaApi() {
    }


    public int transCodeFile(String src, String dest) {
        return transcode(this, src, dest);
    }

    /**
     * Success means a result of exactly 0, while transcodeWatermark counts any non-negative result
     * as success.
     */
    public boolean transCodeWatermarkSync(String src, String watermark, String dest) {
       return processVideo(this, src, watermark, dest) == 0;
    }

    public void terminationTranscode() {
        terminationTranscode(this);
    }

    /**
     * The format is chosen by a case-sensitive suffix match with no dot check, so "a.MP4" gives
     * NONE and "clipmp4" gives MP4; a negative native result returns null.
     */
    public MediaInfo getMediaInfo(String video) {

        MediaInfo info = new MediaInfo();
        if (video.endsWith("mp4")) {
            info.setVideoFormat(MediaInfo.VideoFormat.MP4);
        } else if (video.endsWith("avi")) {
            info.setVideoFormat(MediaInfo.VideoFormat.AVI);
        }  else if (video.endsWith("mkv")) {
            info.setVideoFormat(MediaInfo.VideoFormat.MKV);
        }  else if (video.endsWith("flv")) {
            info.setVideoFormat(MediaInfo.VideoFormat.FLV);
        }  else if (video.endsWith("3gp")) {
            info.setVideoFormat(MediaInfo.VideoFormat.THREEGP);
        } else {
            info.setVideoFormat(MediaInfo.VideoFormat.NONE);
        }
        int ret = getMediaInfo(info, video);
        if (ret < 0) {
            return null;
        }
        return info;
    }

    public MediaInfo getAudioInfo(String audio) {
        MediaInfo info = new MediaInfo();
        // Same as getMediaInfo but leaves videoFormat unset (null).
        int ret = getAudioInfo(info, audio);
        if (ret < 0) {
            return  null;
        }
        return info;
    }

    /**
     * Reports through mCallback only: a negative result calls transcodeError, anything else calls
     * transcodeSuccess.
     */
    public void transcodeWatermark(String src, String watermark, String dest) {
        int ret = processVideo(this, src, watermark, dest);
        if (ret < 0) {
            Log.d(TAG, "transcode for wartermark error");
            if (mCallback != null) {
                mCallback.transcodeError();
            }
        } else {
            if (mCallback != null) {
                mCallback.transcodeSuccess();
            }
        }
    }

    public void setMergeCallback(MergeCallback callback) {
        mergeCallback = callback;
    }

    public void setSplitProgressCallback(SplitProgressCallback callback){
        splitProgressCallback = callback;
    }

    public void splitProgressCallback(double progress){
        if(splitProgressCallback != null){
            splitProgressCallback.onSplit(progress);
        }
    }

    /**
     * Loops the audio by default (MERGE_STRATEGY_AUDIO_CIRCULATION) with rate 0.
     */
    public int mergeVideo(String video, String audio, String dest) {
        return mergeVideoEx(video, audio, dest, MERGE_STRATEGY_AUDIO_CIRCULATION, 0);
    }

    public int mergeVideoEx(String video, String audio, String dest, int mergeStrategy) {
        return mergeVideoEx(video, audio, dest, mergeStrategy, 0);
    }

    /**
     * 视频合并
     * @param video 原视频
     * @param audio 配音文件
     * @param dest 目标视频
     * @param mergeStrategy 合并策略
     * @param rate 相对倍率
     */
    public native int mergeVideoEx(String video, String audio, String dest, int mergeStrategy, double rate);

    /**
     * The first check calls mergeError when either path is empty and skips the merge.
     */
    public void merge(String video, String audio, String dest) {
        if (TextUtils.isEmpty(video) || TextUtils.isEmpty(audio)) {
            if (mCallback != null) {
                mCallback.mergeError();
            }
            return;
        }
        // A non-negative result triggers no callback here; success reaches mCallback only through
        // the separate mergeSuccess method.
        int ret = mergeVideo(this, video, audio, dest);
        if (ret < 0) {
            if (mCallback != null) {
                mCallback.mergeError();
            }
            return;
        }
    }

    public void extractVideoStep(String video, double ratio, ExtractFrameCallback callback) {
        // Must be stored before the native run, because the four-argument saveFrameToPath forwards
        // frames to this field.
        extractFrameCallback = callback;
        extractVideoFrame(this, video, ratio);
    }

    public void onMergeProgress(double progress, double current) {
        if (mergeCallback != null) {
            // Arguments go positionally, so MergeCallback's first parameter, named current,
            // receives progress.
            mergeCallback.onMergeProgress(progress, current);
        }
    }

    public int splitVideo(String video, String output, double start, double duration){
        return splitMedia(this, video, output, start, duration);
    }

    public void mergeSuccess() {
        if (mCallback != null) {
            mCallback.mergeSuccess();
        }
    }

    public void getVideoThumb(String video, String dest) {
        // Set before the native call so saveFrameToPath(Bitmap, int) writes to dest; it stays set
        // afterwards, so later single-frame saves overwrite the same file until it is cleared.
        mThumbName = dest;
        int ret = getVideoThumb(this, video);
        // Only a negative result reports an error; success is reported from saveFrameToPath.
        if (ret < 0) {
            if (mCallback != null) {
                mCallback.getVideoThumbError();
                return;
            }
        }
    }


    public void setOnFrameSavedListener(OnFrameSavedListener listener) {
        onFrameSavedListener = listener;
    }

    public String mThumbName;
    /**
     * Used only when mThumbName is empty, e.g. destDir "/x" with imageIndex 3 yields "/x/3.jpg"
     * and leaves imageIndex at 4.
     */
    public String destDir;

    /**
     * Picks a file name, rotates, lets the listener replace the bitmap, then writes JPEG at
     * quality 80. Any exception calls crash(e) and returns without getVideoThumbSuccess; the
     * stream is closed in both cases.
     */
    public void saveFrameToPath(Bitmap bitmap, int angle) {
        Log.d(TAG, "thumb rotate angle:" + angle);
        {
            OutputStream outStream = null;
            String fileName = mThumbName;
            if (TextUtils.isEmpty(fileName)) {
                fileName = destDir + "/" + imageIndex++ + ".jpg";
            }
            // Multiples of 360 such as 0 or 720 skip rotation; 450 or -90 rotate.
            if (angle % 360 != 0) {
                bitmap = createRotatedBitmap(bitmap, angle);
            }
            if(onFrameSavedListener != null){
                // The returned bitmap is what gets compressed; a null return throws inside the try
                // and ends in crash.
                bitmap = onFrameSavedListener.onFrameSaved(fileName, bitmap);
            }

            try {
                File file = new File(fileName);
                // The result is ignored; FileOutputStream truncates a file that already exists.
                file.createNewFile();
                outStream = new BufferedOutputStream(new FileOutputStream(file), 8192);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outStream);
                outStream.flush();
            } catch(Exception e) {
                e.printStackTrace();
                if (mCallback != null) {
                    mCallback.crash(e);
                }
                return;
            } finally {
                closeSilently(outStream);
            }

            // Reached only when writing did not throw.
            if (mCallback != null) {
                mCallback.getVideoThumbSuccess(fileName);
            }
        }
    }

    public void saveFrameToPath(Bitmap bitmap, int frameCount, int step, int totalFrame) {
        if (extractFrameCallback != null) {
            extractFrameCallback.onExtractedFrame(bitmap, frameCount, step, totalFrame);
        }
    }


    /**
     * Filtering is on, and the result takes the rotated bounds, e.g. 1920x1080 at 90 degrees
     * becomes 1080x1920.
     */
    public Bitmap createRotatedBitmap(Bitmap bitmap, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(Integer.valueOf(angle));
        return Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * video to mp4
     * @param srcPath : src video path
     * @param dstPath : mp4 video path;
     * @return status
     */
    public int toMP4(String srcPath, String dstPath) {
        return toMP4(srcPath, dstPath, -1);
    }

    public native int toMP4(String srcPath, String dstPath, double durationMS);

    /**
     * log for transcoding
     */
    public void transcodeSucess() {
        Log.d(TAG, "transcode video file success");
        if (mCallback != null) {
            mCallback.transcodeSuccess();
        }
    }


    public interface MergeCallback {
        void onMergeProgress(double current, double progress);
    }

    public interface SplitProgressCallback{
        void onSplit(double progress);
    }

    /**
     * Receives outcomes of transcodeWatermark, merge, getVideoThumb and saveFrameToPath, plus
     * crash for exceptions thrown while writing a frame file.
     */
    public interface MediaOperationCallback {
        void transcodeSuccess();
        void transcodeError();
        void mergeSuccess();
        void mergeError();
        void getVideoThumbSuccess(String fileName);
        void getVideoThumbError();
        void crash(Exception e);
    }

    public interface ExtractFrameListener {

    }

    public interface ExtractFrameCallback {
        void onExtractedFrame(Bitmap bitmap, int frameCount, int step, int totalFrame);
    }


    public interface  OnFrameSavedListener {
        /**
         * @return the bitmap to be saved.
         */
        Bitmap onFrameSaved(String outPath, Bitmap bitmap);
    }

    /**
     * 快速拆分视频
     * @param src   原视频
     * @param dest  目标视频
     * @param start 开始时间（s）
     * @param duration  时长（s）
     */
    public native int videoSpliteEx(String src, String dest, double start, double duration, int optimize);

    public native int videoSpeedy(String src, String dest, double ratio);

    public native int videoAdjusting(String pathIn, String pathOut, int bitrate, int fps);

    private native int splitMedia(MediaApi api, String inputPath, String outputPath, double start, double duration);

    public native void releaseRecorder();

    public native void writeFrame(byte[] buf, int frame);

    public native int openOutputVideo(String path);

    public native double getMediaDuration(String inputPath);

    private native int getVideoThumb(MediaApi api, String url);

    private native int mergeVideo(MediaApi api, String video, String audio, String dest);

    private native int extractVideoFrame(MediaApi api, String video, double ration);

    private native int processVideo(MediaApi api, String video, String watermark, String dest);

    private native int getMediaInfo(MediaInfo info, String url);

    private native int getAudioInfo(MediaInfo info, String url);


    private native int transcode(MediaApi api, String videoPath, String path);

    private native void terminationTranscode(MediaApi api);

    public native int gifReEncode(String inputPath, String outputPath);

    public native int fullFrameExtractor(String inputFilePath, String outputDir);

    /**
     * Null is ignored and any Throwable from close is printed rather than propagated, so it fits
     * finally blocks.
     */
    public static void closeSilently(Closeable c) {
        if (c == null) {
            return;
        }

        try {
            c.close();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    static {
        System.loadLibrary("zenffmpeg");
        System.loadLibrary("mediaapi");
    }

}
