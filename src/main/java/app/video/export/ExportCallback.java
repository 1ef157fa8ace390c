/*
 * Receives onStart, then one onResult per export, with a null video on failure.
 */
package app.video.export;

import com.brilano.storymaker.models.MyVideo;

public interface ExportCallback {

  void onStart();
  void onResult(boolean success, MyVideo result);
}
