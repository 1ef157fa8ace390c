/*
 * Seek bar listener whose target field depends on the dialog's currently selected color menu. Each
 * progress change scales progress by 255/100 and writes the result to alpha, shadowWidth or
 * padding, then redraws. The final-progress callback logs an event named after the menu.
 */
package app.sticker.edit;

import com.brilano.storymaker.views.story.sticker.TextStickerDialog;
import com.brilano.storymaker.widgets.bubble.BubbleSeekBar;

public class StickerColorSeekListener implements BubbleSeekBar.SeekBarListener {
    public final TextStickerDialog dialog;

    public StickerColorSeekListener(TextStickerDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void getProgressOnFinally(BubbleSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
        if (dialog.currentMenu == TextStickerDialog.ColorMenu.TEXT) {
            TextStickerDialog.logEvent(dialog, "story_edit_text_text_opacity");
        } else if (dialog.currentMenu == TextStickerDialog.ColorMenu.SHADOW) {
            TextStickerDialog.logEvent(dialog, "story_edit_text_shadow_opacity");
        } else {
            TextStickerDialog.logEvent(dialog, "story_edit_text_bg_opacity");
        }
    }

    @Override
    public void onProgressChanged(BubbleSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
        //透明度范围转换
        int alpha= (int) (progress*(255f/100));
        if (dialog.currentMenu== TextStickerDialog.ColorMenu.TEXT){
            dialog.editorBean.alpha=alpha;
        }else if (dialog.currentMenu== TextStickerDialog.ColorMenu.BACKGROUND){
            dialog.editorBean.shadowWidth=alpha;
        }else if (dialog.currentMenu== TextStickerDialog.ColorMenu.SHADOW){
            dialog.editorBean.padding=alpha;
        }
        dialog.refreshViews(true);
    }

    @Override
    public void getProgressOnActionUp(BubbleSeekBar seekBar, int progress, float progressFloat) {

    }
}
