/*
 * Scroll action for the story screen: it asks the activity's StoryEditorPresenter to go to the
 * previous item, then jumps the template list to its last position.
 */
package app.story;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brilano.storymaker.views.story.StoryActivity;

import sticker.api.ScrollAction;

public class StoryScrollAction implements ScrollAction {

    public final StoryActivity activity;

    public StoryScrollAction(StoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void scrollToLast() {
        StoryEditorPresenter presenter = (StoryEditorPresenter) StoryActivity.getPresenter(activity);
        presenter.previous();
        LinearLayoutManager layoutManager = (LinearLayoutManager) activity.tempRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.setSmoothScrollbarEnabled(true);
            // Targets itemCount - 1, so 12 templates scroll to position 11; Integer.MIN_VALUE is
            // passed to the layout manager as the offset.
            layoutManager.scrollToPositionWithOffset(activity.templateAdapter.getItemCount() - 1, Integer.MIN_VALUE);
        }
    }
}
