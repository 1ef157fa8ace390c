/*
 * Feeds a RecyclerView from a list the adapter owns. setHistories swaps in new rows and redraws
 * all of them, and binding asks Glide for each story's image file. Taps and long taps go to
 * whichever listeners are set, with the row's current adapter position.
 */
package app.story.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilano.storymaker.R;
import com.brilano.storymaker.models.History;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The saved stories, each shown by the picture cached when it was saved.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    /**
     * Owned by the adapter; setHistories copies into it rather than keeping the caller's list.
     */
    public final List<History> histories = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;

    /**
     * Clears first, so an empty list leaves no rows; notifyDataSetChanged redraws every row rather
     * than animating changes.
     */
    public void setHistories(List<History> list) {
        histories.clear();
        histories.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_history, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        History history = histories.get(position);
        // A null history, a history without a story, or a story without a cached path gives null,
        // and then no image is requested.
        String cachedPath = history != null && history.getStory() != null ? history.getStory().getCachedPath() : null;
        if (cachedPath != null) {
            Glide.with(holder.itemView.getContext()).load(new File(cachedPath)).into(holder.cover);
        }
        // The position is read from the holder at click time, not captured at bind, so it follows
        // the row if rows have moved since.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(v, holder.getAdapterPosition());
            }
            // Returning true consumes the long press even when no listener is set, so it never
            // also counts as a click.
            return true;
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView cover;

        public Holder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.history_iv);
        }
    }
}
