/*
 * On a sticker double-click, opens text editing for that sticker through the activity, after a 100
 * ms delay.
 */
package app.story;

import com.brilano.storymaker.views.story.StoryActivity;
import com.brilano.storymaker.widgets.sticker.StickerLayout;

import sticker.model.Sticker2;

public final class StickerCallback implements StickerLayout.OnStickerDoubleClickListener {

    private final StoryActivity activity;

    public StickerCallback(StoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStickerDoubleClick(Sticker2 sticker) {
        // The delayed edit is posted to the activity's sl view, so it runs from that view's queue.
        this.activity.sl.postDelayed(() -> {
            this.activity.editTextSticker(sticker);
        }, 100);
    }
}
