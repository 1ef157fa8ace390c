/*
 * Common base for the two transition strips: it holds an item list and a selected index, and
 * repaints every row when either changes. When a new row is chosen, it reports the click to the
 * listener together with the RecyclerView captured on attach.
 */
package app.transition;

import androidx.recyclerview.widget.RecyclerView;

import app.ids.RecyclerItemListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTransitionAdapter<T extends RecyclerView.ViewHolder, K> extends RecyclerView.Adapter<T> {
  public List<K> items = new ArrayList<>();
  /**
   * -1 means nothing is selected.
   */
  public int selectedPosition = -1;
  public RecyclerItemListener listener;
  public RecyclerView recyclerView;

  /**
   * Copies the entries into the adapter's own list, so a null or empty argument leaves it empty;
   * currentIndex is stored unchecked.
   */
  public void setItems(List<K> itemList, int currentIndex) {
    items.clear();
    if (itemList != null && !itemList.isEmpty()) {
      items.addAll(itemList);
    }
    selectedPosition = currentIndex;
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    return items.size();
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  /**
   * 设置指定位置为选中
   */
  public void setSelectedPosition(int position, boolean notifyListener) {
    // Re-selecting the current row does nothing, so the listener fires only on a real change. The
    // listener receives null as the RecyclerView if the adapter hasn't been attached yet.
    if (selectedPosition != position) {
      selectedPosition = position;
      notifyDataSetChanged();
      if (notifyListener && listener != null) {
        listener.onItemClick(recyclerView, selectedPosition);
      }
    }
  }
}
