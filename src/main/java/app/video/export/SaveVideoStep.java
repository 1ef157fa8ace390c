/*
 * Moves the exported video into the app save directory under a unique .mp4 name, falling back to a
 * byte copy when the rename fails. It then passes on a copy of the video that points at the saved
 * file. Any copy failure is thrown for StepRunnable to report.
 */
package app.video.export;

import app.core.AppGlobals;
import com.brilano.storymaker.models.MyVideo;

import app.util.text.format.LogMessageBuilder;
import app.storage2.AppUtils.CollectionUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class SaveVideoStep extends ExportStep {

  @Override
  public void process(MyVideo video, String audioPath) {
    File root = new File(CollectionUtils.getSaveDir(AppGlobals.application));
    File toSave = new File(video.getVideoFilePath());
    String filename = toSave.getName();
    // Cuts at the first dot, so "clip.mp4.merge.mp4" becomes "clip".
    int extPos = filename.indexOf('.');
    if (extPos != -1) {
      filename = filename.substring(0, extPos);
    }
    toSave = new File(root, LogMessageBuilder.concatStrings(filename, ".mp4"));
    // Picks the first free suffix: with "clip.mp4" taken it tries "clip-1.mp4", then "clip-2.mp4",
    // and so on.
    if (toSave.exists()) {
      int dup = 1;
      for (; ; ) {
        toSave = new File(root, filename + "-" + dup + ".mp4");
        if (!toSave.exists()) break;
        dup++;
      }
    }

    // Try a plain rename first and fall back to copying the file.
    boolean moved = new File(video.getVideoFilePath()).renameTo(toSave);
    if (moved) {
      MyVideo result = new MyVideo(video);
      result.setVideoFilePath(toSave.getAbsolutePath());

      notifyListener(null, result, audioPath);
    } else {
      FileInputStream inputStream = null;
      FileOutputStream outputStream = null;
      BufferedOutputStream bufferedOutputStream = null;
      File src = new File(video.getVideoFilePath());
      File dest = new File(toSave.getAbsolutePath());
      // If the directory is missing, the rename fails and only this branch creates it.
      dest.getParentFile().mkdirs();
      try {
        inputStream = new FileInputStream(src);
        outputStream = new FileOutputStream(dest);
        bufferedOutputStream = new BufferedOutputStream(outputStream, 1024 * 1024);

        // Reads 1 KB at a time into a writer with a 1 MB buffer.
        byte[] bs = new byte[1024];
        int count;
        while ((count = inputStream.read(bs)) != -1) {
          bufferedOutputStream.write(bs, 0, count);
        }
        bufferedOutputStream.flush();
      } catch (Exception e) {
        // Wrapped as unchecked so StepRunnable can catch it and post it as the chain error.
        throw new RuntimeException(e);
      } finally {
        CollectionUtils.closeQuietly(inputStream);
        CollectionUtils.closeQuietly(bufferedOutputStream);
        // The buffered stream already closes the file stream it wraps.
        CollectionUtils.closeQuietly(bufferedOutputStream == null ? outputStream : null);
      }
      if (!dest.exists()) {
        throw new RuntimeException("copy file failed.");
      }
      // The source file is left in place after a copy.
      MyVideo result = new MyVideo(video);
      result.setVideoFilePath(toSave.getAbsolutePath());

      notifyListener(null, result, audioPath);
    }
  }
}
