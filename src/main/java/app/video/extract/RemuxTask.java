/*
 * Copies selected audio and video tracks from one file into a new MP4 without re-encoding,
 * optionally trimmed to a time range, on an AsyncTask background thread. Track choice, trim and
 * paths come from TrackExtractParams. The result goes to RemuxCallback on the main thread, and a
 * failed output file is deleted there.
 */
package app.video.extract;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class RemuxTask extends AsyncTask<Void, Void, Boolean> {

  public RemuxCallback callback;
  public TrackExtractParams params;

  public RemuxTask(final TrackExtractParams params,
                   final RemuxCallback callback) {
    this.params = params;
    this.callback = callback;
  }

  @Override
  public Boolean doInBackground(Void... voids) {
    MediaExtractor mediaExtractor = null;
    MediaMuxer mediaMuxer = null;

    try {
      mediaExtractor = new MediaExtractor();
      mediaExtractor.setDataSource(params.path);
      int trackCount = mediaExtractor.getTrackCount();
      mediaMuxer = new MediaMuxer(params.outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
      // Maps extractor track indexes to muxer track indexes; only kept tracks get an entry.
      Map<Integer, Integer> indexMap = new HashMap<Integer, Integer>(trackCount);
      int maxBufferSize = -1;
      for (int i = 0; i < trackCount; i++) {
        MediaFormat inputFormat = mediaExtractor.getTrackFormat(i);
        String mime = inputFormat.getString(MediaFormat.KEY_MIME);
        // Tracks are kept by MIME prefix: "audio/" when keepAudio is set and "video/" when
        // keepVideo is set; other tracks are never selected.
        if (!TextUtils.isEmpty(mime) &&
            ((mime.startsWith("audio/") && params.keepAudio) ||
                (mime.startsWith("video/") && params.keepVideo))) {
          mediaExtractor.selectTrack(i);
          int dstIndex = mediaMuxer.addTrack(inputFormat);
          indexMap.put(i, dstIndex);
          if (inputFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
            int newSize = inputFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
            maxBufferSize = Math.max(newSize, maxBufferSize);
          }
        }
      }
      // One buffer must hold the largest sample of any kept track; if no track declares a size,
      // 1024 bytes is used.
      if (maxBufferSize < 0)
        maxBufferSize = 1024;
      MediaMetadataRetriever mmr = new MediaMetadataRetriever();
      mmr.setDataSource(params.path);
      String rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
      if (rotation != null) {
        int rot = Integer.parseInt(rotation);
        if (rot >= 0) {
          // Copies the source rotation into the output.
          mediaMuxer.setOrientationHint(rot);
        }
      }
      if (params.startMs > 0) {
        // Milliseconds become microseconds, so 2500 ms seeks to 2,500,000 µs and lands on the next
        // sync sample, giving the output a decodable start.
        mediaExtractor.seekTo(params.startMs * 1000, MediaExtractor.SEEK_TO_NEXT_SYNC);
      }
      ByteBuffer byteBuffer = ByteBuffer.allocate(maxBufferSize);
      MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
      // With no kept track the muxer cannot start, so the output file is removed and the path
      // cleared before returning failure.
      if (indexMap.isEmpty()) {
        new File(params.outputPath).delete();
        params.outputPath = null;
        return false;
      }
      mediaMuxer.start();
      while (true) {
        bufferInfo.offset = 0;
        bufferInfo.size = mediaExtractor.readSampleData(byteBuffer, 0);
        // A negative size means the extractor has no more samples.
        if (bufferInfo.size < 0) {
          bufferInfo.size = 0;
          break;
        }
        bufferInfo.presentationTimeUs = mediaExtractor.getSampleTime();
        // An endMs of 0 means no end limit; otherwise the first sample past it stops the copy, so
        // endMs 4000 stops after 4,000,000 µs.
        if (params.endMs > 0 && bufferInfo.presentationTimeUs > params.endMs * 1000) {
          break;
        } else {
          bufferInfo.flags = mediaExtractor.getSampleFlags();
          int track = mediaExtractor.getSampleTrackIndex();
          if (indexMap.containsKey(track) && indexMap.get(track) != null) {
            mediaMuxer.writeSampleData(indexMap.get(track), byteBuffer, bufferInfo);
          }
          mediaExtractor.advance();
        }
      }

      mediaMuxer.stop();
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    } finally {
      try {
        if (mediaMuxer != null) {
          mediaMuxer.release();
        }
        if (mediaExtractor != null) {
          mediaExtractor.release();
        }
      } catch (Exception e) {
        // a failed release does not change the result
      }
    }

    return true;
  }

  @Override
  public void onPostExecute(Boolean success) {
    super.onPostExecute(success);
    // A null result counts as failure.
    if (success != null && success) {
      success = true;
    } else {
      success = false;
    }
    if (callback != null) {
      callback.onResult(success);
    }
    if (!success) {
      // The file is deleted only after the callback has returned.
      if (params != null && !TextUtils.isEmpty(params.outputPath)) {
        File file = new File(params.outputPath);
        if (file.exists())
          file.delete();
      }
    }
  }
}
