/*
 * Handles the blur seek bar and updates the dialog's BgBean only while it is already a blur whose
 * file exists, each time taking blurPath from the tab adapter's current image path. While the user
 * drags, a change is reported only when the radius enters a new step of 10, and the stored radius
 * is that step rounded up to a multiple of 10. On release the exact progress is stored and
 * reported.
 */
package app.story.edit.background;

import com.brilano.storymaker.models.story.BgBean;
import com.brilano.storymaker.widgets.bubble.BubbleSeekBar;

import app.ads.promo.Analytics;

public class BlurProgressListener implements BubbleSeekBar.SeekBarListener {

    public final BackgroundDialog dialog;

    public BlurProgressListener(BackgroundDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void getProgressOnActionUp(BubbleSeekBar bar, int progress, float progressFloat) {
        Analytics.logEvent("story_edit_bg_blur_bar");
        if (dialog.background != null && dialog.background.isBlur() && dialog.background.checkFileExists()) {
            dialog.background.setBlur(true);
            dialog.background.setBlurPath(dialog.tabAdapter.currentImagePath);
            dialog.background.setBlurRadius(progress);
            if (dialog.changeListener != null) {
                dialog.changeListener.onBackgroundChanged(dialog.background);
            }
        }
    }

    @Override
    public void onProgressChanged(BubbleSeekBar bar, int progress, float progressFloat, boolean fromUser) {
        if (dialog.background != null && dialog.background.isBlur() && dialog.background.checkFileExists()) {
            int oldRadius = dialog.background.getBlurRadius();
            dialog.background.setBlur(true);
            dialog.background.setBlurPath(dialog.tabAdapter.currentImagePath);
            // Only notify when the radius crosses into another step of 10.
            int oldStep = (oldRadius + 9) / 10;
            int newStep = (progress + 9) / 10;
            if (oldStep != newStep) {
                dialog.background.setBlurRadius(newStep * 10);
                if (dialog.changeListener != null) {
                    dialog.changeListener.onBackgroundChanged(dialog.background);
                }
            }
        }
    }

    @Override
    public void getProgressOnFinally(BubbleSeekBar bar, int progress, float progressFloat, boolean fromUser) {

    }
}
