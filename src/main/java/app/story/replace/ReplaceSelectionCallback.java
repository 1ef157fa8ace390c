package app.story.replace;

import app.photo.picker.PickerListView;

/**
 * Replace selection view
 */
public interface ReplaceSelectionCallback extends PickerListView<ReplaceSelection> {

}
