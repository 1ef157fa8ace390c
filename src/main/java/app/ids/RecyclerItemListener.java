package app.ids;

import android.view.View;

/**
 * Told which row of a list was chosen.
 */
public interface RecyclerItemListener {
    void onItemClick(View view, int position);
}
