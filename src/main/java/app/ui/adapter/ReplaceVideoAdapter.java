/*
 * Works as the same single-choice picker as the photo adapter, but for videos. Each row shows a
 * Glide thumbnail loaded from the item's name, a duration label, a decreaseImage button and a
 * selection mask. The selected path lives in the ReplaceSelection callback: row clicks write to
 * it, and binding reads it back to decide whether the mask is visible.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.base.image.picker.Photo;
import com.bumptech.glide.Glide;

import app.ads.promo.Analytics;
import app.story.replace.ReplaceSelection;
import app.storage2.AppUtils;

public class ReplaceVideoAdapter extends BaseAdapter<Photo> {

    public ReplaceSelection callback;

    public ReplaceVideoAdapter(ReplaceSelection callback) {
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent,
                                                      int position) {
        return new VideoViewHolder(layoutInflater.inflate(R.layout.adapter_replace_video, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VideoViewHolder replaceHolder = (VideoViewHolder) holder;
        Photo photo = items.get(position);
        final String path = photo.name;
        Glide.with(replaceHolder.photoImage).load(path).into(replaceHolder.photoImage);
        // The click writes a new path only when it differs from the current one; the event is
        // logged regardless.
        replaceHolder.itemView.setOnClickListener(view -> {
            Analytics.logEvent("story_album_album_name");
            if (!TextUtils.equals(callback.getSelectedPath(), path)) {
                callback.setSelectedPath(path);
            }
        });
        // Clearing the selection to null means no row matches on its next bind, so every mask goes
        // away once rows are rebound.
        replaceHolder.decreaseImage.setOnClickListener(view -> {
            callback.setSelectedPath(null);
        });
        boolean selected = TextUtils.equals(callback.getSelectedPath(), path);
        replaceHolder.maskLayout.setVisibility(selected ? View.VISIBLE : View.GONE);
        // The label text comes from AppUtils.formatDuration applied to the item's dateAdded field.
        replaceHolder.durationText.setText(AppUtils.formatDuration(photo.dateAdded));
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView photoImage;
        public RelativeLayout maskLayout;
        public ImageView decreaseImage;
        public TextView durationText;

        /**
         * Looks up all four views once per holder, so binding can reuse them each time the row is
         * recycled.
         */
        public VideoViewHolder(View itemView) {
            super(itemView);
            photoImage = itemView.findViewById(R.id.photo_iv);
            maskLayout = itemView.findViewById(R.id.mask_layout);
            decreaseImage = itemView.findViewById(R.id.decrease_iv);
            durationText = itemView.findViewById(R.id.duration_tv);
        }
    }
}
