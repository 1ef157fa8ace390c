/*
 * Binds photo rows of a RecyclerView grid to a shared PhotoSelection that counts picks per path.
 * Each bind loads the image by path with Glide, wires tap and decrease clicks to add and remove
 * that path, and shows a count mask when the count is above zero. Subclasses add per-item extras
 * through bindExtra, which runs last in every bind.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.base.image.picker.Photo;
import com.bumptech.glide.Glide;

import app.story.album.PhotoSelection;
import app.ui.adapter.BaseAdapter;

/**
 * The picker's grid: a tap adds the item to the selection (an item may be picked more than
 * once), the decrease icon takes one pick back; picked items show how many times they are in.
 */
public class PhotoSelectionAdapter extends BaseAdapter<Photo> {

    /**
     * Passed in by the caller; the adapter only reads counts from it and forwards add and remove,
     * keyed by path.
     */
    public final PhotoSelection selection;

    public PhotoSelectionAdapter(PhotoSelection selection) {
        this.selection = selection;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new SelectionViewHolder(inflater.inflate(R.layout.adapter_photo_selection, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectionViewHolder selectionHolder = (SelectionViewHolder) holder;
        Photo photo = items.get(position);
        // The loader keeps the file path in name.
        final String path = photo.name;
        Glide.with(selectionHolder.photoImage).load(path).into(selectionHolder.photoImage);
        // Listeners are set on every bind because holders are recycled; each closure captures this
        // row's path and replaces the previous row's listener.
        selectionHolder.itemView.setOnClickListener(view -> selection.add(path));
        selectionHolder.decreaseImage.setOnClickListener(view -> selection.remove(path));
        int count = selection.countOf(path);
        // A count of 0 hides the mask; any positive count shows it with the number.
        selectionHolder.maskLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        selectionHolder.numText.setText(String.valueOf(count));
        bindExtra(selectionHolder, photo);
    }

    /**
     * Hides the duration label by default. An override must set visibility itself, because a
     * recycled row keeps whatever state it was last given.
     */
    public void bindExtra(SelectionViewHolder holder, Photo photo) {
        holder.durationText.setVisibility(View.GONE);
    }

    public static class SelectionViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoImage;
        public View maskLayout;
        public TextView numText;
        public ImageView decreaseImage;
        public TextView durationText;

        public SelectionViewHolder(View itemView) {
            super(itemView);
            photoImage = itemView.findViewById(R.id.photo_iv);
            maskLayout = itemView.findViewById(R.id.mask_layout);
            numText = itemView.findViewById(R.id.select_num_tv);
            decreaseImage = itemView.findViewById(R.id.decrease_iv);
            durationText = itemView.findViewById(R.id.duration_tv);
        }
    }
}
