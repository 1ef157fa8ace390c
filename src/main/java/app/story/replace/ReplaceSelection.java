/*
 * Picker contract that holds a single chosen path for replacing a photo.
 */
package app.story.replace;

import app.photo.picker.PickerView;

/**
 * The replace photo selection
 */
public interface ReplaceSelection extends PickerView {

    void setSelectedPath(String value);
    String getSelectedPath();
}
