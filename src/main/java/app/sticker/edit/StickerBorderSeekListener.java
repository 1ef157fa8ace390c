/*
 * Seek bar listener for the text sticker dialog. Each progress change stores progress divided by
 * ten into the editor bean's rotation and redraws the dialog's views. The final-progress callback
 * logs the dialog's shadow-border event.
 */
package app.sticker.edit;

import com.brilano.storymaker.views.story.sticker.TextStickerDialog;
import com.brilano.storymaker.widgets.bubble.BubbleSeekBar;

public class StickerBorderSeekListener implements BubbleSeekBar.SeekBarListener {
    public final TextStickerDialog dialog;

    public StickerBorderSeekListener(TextStickerDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void getProgressOnFinally(BubbleSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
        TextStickerDialog.logEvent(dialog, "story_edit_text_shadow_border");
    }

    @Override
    public void onProgressChanged(BubbleSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
        // Float division keeps fractions: progress 45 becomes a rotation of 4.5.
        dialog.editorBean.rotation=progress/10.0f;
        dialog.refreshViews(true);
    }

    @Override
    public void getProgressOnActionUp(BubbleSeekBar seekBar, int progress, float progressFloat) {

    }
}
