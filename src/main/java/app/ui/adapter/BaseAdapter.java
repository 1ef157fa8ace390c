/*
 * Keeps the items, the click listener and the selected position for subclasses. setData and
 * setSelectedPosition change state and redraw every row. The framework's onCreateViewHolder is
 * turned into a call to the abstract overload, with an inflater made from the parent's context.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's list adapters: the items, the item click listener and the selected position; a
 * subclass inflates its holder from the given inflater.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Not final, so a caller may replace the whole list; setData instead clears and refills the
     * current one.
     */
    public List<T> items = new ArrayList<>();

    public ItemClickListener itemClickListener;

    public int selectedPosition;

    /**
     * Lets code that holds only the Notifier ask this adapter to redraw all rows.
     */
    public final Notifier notifier = new Notifier();

    public void setData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    public final class Notifier {
        public void notifyChanged() {
            notifyDataSetChanged();
        }
    }
}
