/*
 * Adapter for the editing screen's photo list. It binds each Photo in photos into a thumbnail with
 * Glide and tracks which index is selected. selectedPosition and focusPosition start at -1,
 * meaning nothing is selected. PhotoDragCallback also writes both fields directly during drags,
 * and PhotoItemDecoration reads selectedPosition to style the selected item differently.
 */
package app.edit.photo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prirovik.zenutilis.Photo;

import app.ids.Id;
import app.ids.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class EditPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PhotoDragCallback.DragListener {

    public int selectedPosition = -1;
    public int focusPosition = -1;

    public List<Photo> photos = new ArrayList<>();

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new PhotoViewHolder(inflater.inflate(LayoutRes.adapter_edit_main, parent, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder h = (PhotoViewHolder) holder;
        Photo photo = photos.get(position);
        // The image is loaded by path on every bind, so a recycled holder shows the photo at its
        // new position.
        Glide.with(h.itemView.getContext()).load(photo.getPath()).into(h.photoView);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return photos.size();
    }

    /**
     * Returns null for -1 or any index past the end, for example after the list shrinks. Callers
     * check for null before rendering.
     */
    public Photo getSelectedPhoto() {
        if (this.selectedPosition < 0 || this.selectedPosition >= getItemCount()) {
            return null;
        }
        return photos.get(this.selectedPosition);
    }

    /**
     * Only notifies the view; the photos list itself is not reordered here, so it must already
     * hold the new order.
     */
    public void moveItem(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
    }

    public void setSelectedPosition(int position) {
        if (this.selectedPosition != position) {
            int oldPosition = this.selectedPosition;
            this.selectedPosition = position;
            // focusPosition is kept equal to the new selection.
            this.focusPosition = this.selectedPosition;
            // The old item is redrawn so the decoration drops its selected size and background.
            if (oldPosition >= 0 && oldPosition < getItemCount()) {
                notifyItemChanged(oldPosition);
            }

            // The newly selected item is redrawn so the decoration can give it the selected size.
            if (this.selectedPosition >= 0 && oldPosition < getItemCount()) {
                notifyItemChanged(this.selectedPosition);
            }
        }

    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            this.photoView = itemView.findViewById(Id.photo_iv);
        }
    }

    public interface SelectionListener {
        public void onSelectionChanged();
    }
}
