/*
 * Album list view that refreshes on change and reacts when the selection limit is reached.
 */
package app.story.album;

import app.photo.picker.PickerListView;

public interface SelectionCallback extends PickerListView<PhotoSelection> {

    @Override
    void showLoading();

    void onSelectionLimitReached();
}
