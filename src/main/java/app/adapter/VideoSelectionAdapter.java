/*
 * Reuses the photo grid binding and overrides bindExtra to show each video's duration text.
 */
package app.adapter;

import android.view.View;

import com.brilano.storymaker.base.image.picker.Photo;

import app.storage2.AppUtils;
import app.story.album.PhotoSelection;

/**
 * The picker's video grid: as the photo grid, with each video's duration.
 */
public class VideoSelectionAdapter extends PhotoSelectionAdapter {

    public VideoSelectionAdapter(PhotoSelection selection) {
        super(selection);
    }

    @Override
    public void bindExtra(SelectionViewHolder holder, Photo photo) {
        // The loader keeps a video's duration in dateAdded.
        holder.durationText.setVisibility(View.VISIBLE);
        holder.durationText.setText(AppUtils.formatDuration(photo.dateAdded));
    }
}
