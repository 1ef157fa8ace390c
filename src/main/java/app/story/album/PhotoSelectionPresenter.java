/*
 * Keeps the album's chosen paths in a SelectionState and tells the attached view to refresh after
 * each change. Paths are kept in selection order and may repeat, so countOf reports how often one
 * path was chosen and remove drops one occurrence at a time. The total number of entries is capped
 * by state.limit; when the cap is reached, the view's onSelectionLimitReached is called instead of
 * adding.
 */
package app.story.album;

import android.text.TextUtils;

import app.photo.picker.PickerPresenter;

import app.storage2.AppUtils;

import java.util.ArrayList;

/**
 * The selection presenter
 */
public class PhotoSelectionPresenter extends PickerPresenter<SelectionCallback> implements PhotoSelection {

    public final SelectionState state = new SelectionState();

    public PhotoSelectionPresenter(SelectionCallback view) {
        super(view);
    }

    @Override
    public void add(String value) {
        int count = AppUtils.CollectionUtils.isEmpty(state.items) ? 0 : state.items.size();
        // Example: with the default limit of 10 and 10 entries held, an 11th add is refused; a
        // duplicate path counts toward the limit too.
        if (count < state.limit) {
            state.items.add(value);
            if (view != null) {
                view.showLoading();
            }
        } else {
            if (view != null) {
                view.onSelectionLimitReached();
            }
        }
    }

    @Override
    public boolean contains(String value) {
        return !AppUtils.CollectionUtils.isEmpty(state.items) && state.items.contains(value);
    }

    @Override
    public ArrayList<String> getSelected() {
        // Returns null rather than an empty list when nothing is selected; otherwise a new list is
        // returned, so changes to it do not touch the state.
        return AppUtils.CollectionUtils.isEmpty(state.items) ? null : new ArrayList<>(state.items);
    }

    @Override
    public void remove(String value) {
        if (!AppUtils.CollectionUtils.isEmpty(state.items)) {
            // removes the last matching entry
            for (int i = state.items.size() - 1; i >= 0; i--) {
                String item = state.items.get(i);
                if (TextUtils.equals(value, item)) {
                    state.items.remove(i);
                    break;
                }
            }
        }
        // The view refreshes even when nothing matched and nothing was removed.
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public int size() {
        return AppUtils.CollectionUtils.isEmpty(state.items) ? 0 : state.items.size();
    }

    @Override
    public int countOf(String value) {
        int times = 0;
        if (!AppUtils.CollectionUtils.isEmpty(state.items)) {
            for (String item : state.items) {
                if (TextUtils.equals(item, value)) {
                    times++;
                }
            }
        }
        return times;
    }

    @Override
    public void setLimit(int limit) {
        // Entries already held are kept when the limit is lowered; the new limit only stops later
        // additions.
        state.limit = limit;
    }

    @Override
    public boolean isEmpty() {
        return AppUtils.CollectionUtils.isEmpty(state.items);
    }

    @Override
    public void clearAll() {
        if (!AppUtils.CollectionUtils.isEmpty(state.items)) {
            state.items.clear();
        }
        if (view != null) {
            view.showLoading();
        }
    }
}
