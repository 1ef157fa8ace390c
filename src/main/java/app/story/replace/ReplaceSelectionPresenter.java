/*
 * Holds the single path picked to replace a photo and asks the attached view to refresh whenever
 * it changes.
 */
package app.story.replace;

import app.photo.picker.PickerPresenter;

/**
 * Presenter holding the path chosen to replace a photo
 */
public class ReplaceSelectionPresenter extends PickerPresenter<ReplaceSelectionCallback> implements ReplaceSelection {

    public String selectedPath;

    public ReplaceSelectionPresenter(ReplaceSelectionCallback view) {
        super(view);
    }

    @Override
    public void setSelectedPath(String value) {
        selectedPath = value;
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void clear() {
        // Goes through the setter so that clearing also refreshes the view; afterwards
        // getSelectedPath returns null.
        setSelectedPath(null);
    }

    @Override
    public String getSelectedPath() {
        return selectedPath;
    }
}
