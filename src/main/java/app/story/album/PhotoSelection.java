/*
 * Selection of media paths that may hold the same path more than once, with a settable upper limit
 * on its size.
 */
package app.story.album;

import app.photo.picker.PickerView;

import java.util.ArrayList;

/**
 * The selection
 */
public interface PhotoSelection extends PickerView {

    void add(String value);

    boolean contains(String value);

    ArrayList<String> getSelected();

    void remove(String value);

    int size();

    int countOf(String value);

    boolean isEmpty();

    void clearAll();

    void setLimit(int limit);
}
