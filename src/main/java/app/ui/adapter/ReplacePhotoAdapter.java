/*
 * Shows photos for picking a single replacement, keeping the chosen path in the ReplaceSelection
 * passed to the constructor rather than in the adapter. Each bound row loads its image with Glide
 * from the item's name. A row click selects that path and the decreaseImage button clears the
 * selection. The selection mask shows only when the row's path matches the current selection.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.base.image.picker.Photo;
import com.bumptech.glide.Glide;

import app.ads.promo.Analytics;
import app.story.replace.ReplaceSelection;

public class ReplacePhotoAdapter extends BaseAdapter<Photo> {

    public ReplaceSelection callback;

    public ReplacePhotoAdapter(ReplaceSelection callback) {
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return new PhotoViewHolder(layoutInflater.inflate(R.layout.adapter_replace_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PhotoViewHolder replaceHolder = (PhotoViewHolder) holder;
        final String path = items.get(position).name;
        Glide.with(replaceHolder.photoImage).load(path).into(replaceHolder.photoImage);
        // setSelectedPath is called only when the tapped path differs from the current one, while
        // the event is logged on every click.
        replaceHolder.itemView.setOnClickListener(view -> {
            Analytics.logEvent("story_album_album_name");
            if (!TextUtils.equals(callback.getSelectedPath(), path)) {
                callback.setSelectedPath(path);
            }
        });
        replaceHolder.decreaseImage.setOnClickListener(view -> {
            callback.setSelectedPath(null);
        });
        // The mask reflects the selection at bind time only. TextUtils.equals treats two nulls as
        // equal and null versus a path as unequal, so no row is masked once the selection is
        // cleared.
        boolean selected = TextUtils.equals(callback.getSelectedPath(), path);
        replaceHolder.maskLayout.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView photoImage;
        public RelativeLayout maskLayout;
        public ImageView decreaseImage;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoImage = itemView.findViewById(R.id.photo_iv);
            maskLayout = itemView.findViewById(R.id.mask_layout);
            decreaseImage = itemView.findViewById(R.id.decrease_iv);
        }
    }

}
