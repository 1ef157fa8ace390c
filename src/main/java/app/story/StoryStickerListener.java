/*
 * Sticker layout listener for the story screen. On deselection, if the layout still reports a
 * focused sticker, the activity leaves template mode and hides its edit menu; with no focused
 * sticker nothing happens.
 */
package app.story;

import com.brilano.storymaker.views.story.StoryActivity;
import com.brilano.storymaker.widgets.sticker.StickerLayout;

public class StoryStickerListener implements StickerLayout.OnStickerListener {

    public final StoryActivity activity;

    public StoryStickerListener(StoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerDeselected() {
        if (activity.sl.getFocusSticker() != null) {
            activity.setTemplateMode(false);
            activity.hideEditMenu();
        }
    }
}
