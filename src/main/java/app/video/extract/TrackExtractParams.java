/*
 * Input for RemuxTask: the source path, a newly created output path, track flags, and a time range
 * in milliseconds.
 */
package app.video.extract;

import app.core.AppGlobals;

import app.storage2.AppUtils.CollectionUtils;

import java.io.IOException;

public class TrackExtractParams {

  public boolean keepVideo;
  /**
   * Both flags start false, so a caller must set one or RemuxTask keeps no track and fails.
   */
  public boolean keepAudio = false;
  public String path;
  public String outputPath;
  public long startMs;
  public long endMs;

  /**
   * May throw IOException while creating the output path.
   */
  public TrackExtractParams(String path, long startMs, long endMs) throws IOException {
    this.path = path;
    outputPath = CollectionUtils.createOutputPath(AppGlobals.application);
    this.startMs = startMs;
    this.endMs = endMs;
  }
}
