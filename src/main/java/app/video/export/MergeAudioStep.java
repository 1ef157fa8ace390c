/*
 * Muxes an audio file into the video and converts the audio to M4A first when its extension is not
 * aac or mp4. It then passes on a copy of the video that points at the merged file. Failures are
 * thrown, and StepRunnable reports them.
 */
package app.video.export;

import android.text.TextUtils;

import app.core.AppGlobals;
import com.brilano.storymaker.models.MyVideo;
import com.brilano.video.medialib.MediaApi;
import com.brilano.video.medialib.MediaInfo;

import app.util.text.format.LogMessageBuilder;
import app.storage2.AppUtils.CollectionUtils;

import java.io.File;

public class MergeAudioStep extends ExportStep {

  @Override
  public void process(MyVideo video, String audioPath) {
    // With no audio, the video passes through unchanged.
    if (TextUtils.isEmpty(audioPath)) {
      notifyListener(null, video, audioPath);
      return;
    }

    boolean canNotRetry = false;
    // The extension is taken after the last dot and compared case-insensitively: "Song.MP3" gives
    // "mp3" and is converted, "clip.AAC" is not; a path with no dot is converted too.
    int extPos = audioPath.lastIndexOf('.');
    boolean needConv = true;
    if (extPos != -1) {
      String ext = audioPath.substring(extPos + 1);
      if (!TextUtils.isEmpty(ext)) {
        ext = ext.toLowerCase();
        if ("aac".equals(ext) || "mp4".equals(ext)) {
          needConv = false;
        }
      }
    }
    if (needConv) {
      audioPath = convertToM4a(video.getVideoFilePath(), audioPath);
      canNotRetry = true;
    }

    // For "/v/a.mp4" this is "/v/a.mp4.merge.mp4"; an old file at that path is removed first.
    String mergedPath = video.getVideoFilePath() + ".merge.mp4";
    // Never delete a storage root or camera folder.
    if (!(mergedPath.equalsIgnoreCase("/")
        || mergedPath.endsWith("sdcard/")
        || mergedPath.endsWith("sdcard")
        || mergedPath.endsWith("DCIM")
        || mergedPath.endsWith("DCIM/"))) {
      File toDelete = new File(mergedPath);
      if (toDelete.exists()) {
        toDelete.delete();
      }
    }

    int ret;
    do {
      ret = new MediaApi().mergeVideo(video.getVideoFilePath(), audioPath, mergedPath);
      if (ret == 0) break;
      // Only a -1 result from unconverted audio earns one retry after conversion; any other code,
      // or a failure after conversion, throws.
      if (canNotRetry || ret != -1) {
        throw new RuntimeException(LogMessageBuilder.concatStringInt("Merge failed. ", ret));
      }
      audioPath = convertToM4a(video.getVideoFilePath(), audioPath);
      canNotRetry = true;
    } while (true);

    MyVideo result = new MyVideo(video);
    result.setVideoFilePath(mergedPath);

    // Passes on the converted audio path when a conversion happened.
    notifyListener(null, result, audioPath);
  }

  public static String convertToM4a(final String videoPath,
                                    final String audioPath) {
    String dir = CollectionUtils.getTempDir(AppGlobals.application);
    // For "song.mp3" the output is "song.mp3.m4a" in the app temp directory.
    String destPath = new File(dir, new File(audioPath).getName() + ".m4a").getAbsolutePath();
    MediaInfo info = new MediaApi().getMediaInfo(videoPath);
    double duration = info != null ? info.getVideoDuration() : 0;
    // A known duration is padded by one, so 12.5 becomes 13.5; a zero or unknown duration becomes
    // -1.
    duration = duration > 0 ? (duration + 1) : -1;
    int ret = new MediaApi().toMP4(audioPath, destPath, duration);
    if (ret != 0) {
      throw new RuntimeException(LogMessageBuilder.concatStringInt("audio convert to mp4 failed. ", ret));
    }
    return destPath;
  }
}
