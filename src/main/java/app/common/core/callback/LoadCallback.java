/*
 * Receives a loaded list of items, or a signal to refresh.
 */
package app.common.core.callback;

import video.picker.model.Item;
import java.util.List;

public interface LoadCallback {
    void onResults(List<Item> items);

    void onRefresh();
}
