/*
 * Each view holder inflates a row once and caches its three views. Every bind refills those views
 * and loads the cover through Glide, and a tap is forwarded with the row's position at click time.
 */
package app.story.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;
import com.bumptech.glide.Glide;

import app.ui.adapter.BaseAdapter;
import app.ui.listener.ItemClickListener;
import picker.Album;

/**
 * The album switcher's rows: cover, name and item count; a tap goes to onItemClickListener.
 */
public class AlbumAdapter extends BaseAdapter<Album> {

    public ItemClickListener onItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new AlbumViewHolder(inflater.inflate(R.layout.adapter_album, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder albumHolder = (AlbumViewHolder) holder;
        Album album = items.get(position);
        albumHolder.nameText.setText(album.name);
        albumHolder.countText.setText(String.valueOf(album.photos.size()));
        // Glide.with(view) ties the load to the view's lifecycle, and loading into a recycled view
        // cancels the previous row's cover request.
        Glide.with(albumHolder.coverImage).load(album.coverPath).into(albumHolder.coverImage);
        albumHolder.itemView.setOnClickListener(view -> {
            // The listener and the position are both read at click time. A listener set after
            // binding still fires, and a row shifted by later changes reports its new index. A
            // removed row may report NO_POSITION (-1).
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, holder.getAdapterPosition());
            }
        });
    }

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public TextView nameText;
        public TextView countText;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.album_cover_iv);
            nameText = itemView.findViewById(R.id.album_item_name_tv);
            countText = itemView.findViewById(R.id.album_count_tv);
        }
    }
}
