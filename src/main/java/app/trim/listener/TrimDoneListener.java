/*
 * Export callback for the trim screen. On success it deletes the input file and the file at
 * trimInfo.outputPath, then closes the loading dialog. It then finishes the activity with
 * RESULT_OK, returning the exported video's path under the extra "trim". On failure it closes the
 * dialog and shows the unable-to-trim toast.
 */
package app.trim.listener;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.brilano.storymaker.R;
import com.brilano.storymaker.models.MyVideo;
import com.brilano.storymaker.views.story.trim.TrimActivity;
import com.brilano.storymaker.widgets.dialog.LoadingDialog;

import app.support.ToastUtils;
import app.video.export.ExportCallback;
import app.video.extract.TrackExtractParams;

import java.io.File;

public class TrimDoneListener implements ExportCallback {
    public final String filePath;
    public final TrackExtractParams trimInfo;
    public final LoadingDialog loadingDialog;
    public final TrimActivity activity;

    public TrimDoneListener(
            TrimActivity activity,
            String path,
            TrackExtractParams trimInfo,
            LoadingDialog loadingDialog) {
        this.activity = activity;
        this.filePath = path;
        this.trimInfo = trimInfo;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResult(boolean done, MyVideo output) {
        if (done) {
            if (!TextUtils.isEmpty(filePath)) {
                // The result of the deletion is ignored; if the file is already gone, the flow
                // simply continues.
                new File(filePath).delete();
            }
            if (!TextUtils.isEmpty(trimInfo.outputPath)
                    && !TextUtils.isEmpty(trimInfo.outputPath)) {
                new File(trimInfo.outputPath).delete();
            }
            loadingDialog.dismiss();
            // output is dereferenced only on success, so it must be non-null whenever done is
            // true.
            String outputPath = output.getVideoFilePath();
            Intent res = new Intent();
            res.putExtra("trim", outputPath);
            activity.setResult(Activity.RESULT_OK, res);
            activity.finish();
        } else {
            // On failure the loading dialog is closed and the activity keeps running.
            loadingDialog.dismiss();
            ToastUtils.showToast(R.string.album_toast_unabletotrim);
        }
    }

    @Override
    public void onStart() {

    }
}
