/*
 * Binds one sticker pack's cover image paths to image cells. A click wraps the path and the pack's
 * premium flag in a StickerCover and passes it to the shared StickerCoverView through toggleCover.
 * It then rebinds every cell, so each selection border is read again from isSelected. The reverse
 * flag picks a dark or white placeholder color and is copied into each cell's selected field.
 */
package app.ui.sticker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.StickerImageView;
import com.brilano.storymaker.models.StickerCover;

import app.storage2.AppUtils.CommonUtils;
import app.sticker.StickerCoverView;
import app.ui.adapter.BaseAdapter;

import java.util.List;

public class StickerArrayAdapter extends BaseAdapter<String> {

    /**
     * Both flags are reassigned in place when the adapter is reused for another pack, so they are
     * read at bind time rather than cached.
     */
    public boolean reverse;
    public boolean premium;

    public final StickerCoverView listener;

    public StickerArrayAdapter(List<String> coverList, StickerCoverView listener, boolean reverse, boolean premium){
        this.listener = listener;
        // Copies the covers into the inherited items list.
        items.addAll(coverList);
        this.reverse = reverse;
        this.premium = premium;
    }

    // Premium packs get three extra hidden slots at the end
    @Override
    public int getItemCount() {
        return premium ? super.getItemCount() + 3 : super.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final StickerArrayViewHolder viewHolder = (StickerArrayViewHolder)holder;

        // With 10 covers and premium set, getItemCount() is 13, so positions 10 to 12 are padding slots and
        // never index items.
        if(premium && position >= getItemCount() - 3) {
            viewHolder.stickerImage.setVisibility(View.GONE);
            // Clearing the listener stops a recycled cell that once held a cover from firing
            // toggleCover.
            viewHolder.stickerImage.setOnClickListener(null);
        } else {
            final String cover = items.get(position);
            StickerImageView stickerImage = viewHolder.stickerImage;
            boolean selected = listener.isSelected(cover);
            boolean reverse = this.reverse;
            // The cell is only redrawn when its border or its reverse state actually changes.
            if (stickerImage.borderVisible != selected || stickerImage.selected != reverse) {
                stickerImage.borderVisible = selected;
                stickerImage.selected = reverse;
                stickerImage.postInvalidate();
            }

            int resId = this.reverse ? R.color.sticker_dark_holder : R.color.sticker_white_holder;
            CommonUtils.loadImage(viewHolder.stickerImage, cover, resId);

            viewHolder.stickerImage.setVisibility(View.VISIBLE);
            viewHolder.stickerImage.setOnClickListener((View view) -> {
                StickerCover stickerCover = new StickerCover();
                stickerCover.setCover(cover);
                stickerCover.setPremium(premium);
                listener.toggleCover(stickerCover);
                // Every cell is rebound, because toggling one cover can change what isSelected
                // returns for the others.
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.adapter_sticker_array, parent, false);
        return new StickerArrayViewHolder(v);
    }

    /**
     * Holds the single image view of a cover cell.
     */
    public static class StickerArrayViewHolder extends RecyclerView.ViewHolder {
        public StickerImageView stickerImage;

        public StickerArrayViewHolder(View itemView) {
            super(itemView);
            stickerImage = itemView.findViewById(R.id.sticker_arr_iv);
        }
    }
}
