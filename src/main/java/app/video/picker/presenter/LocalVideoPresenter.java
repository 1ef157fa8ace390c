/*
 * Subscribes itself to a LocalVideosSource created in the constructor and turns the list's events
 * into LoadCallback calls. callback must not be null, since onStart and onUpdate call it without
 * checking.
 */
package app.video.picker.presenter;

import android.content.Context;

import com.prirovik.videos.models.LocalVideosSource;

import app.common.core.callback.LoadCallback;
import app.data.list.ObservableList;

/**
 * Hands the scan of the device's videos to the picker: a started scan asks it to refresh, and
 * each update gives it the videos found so far.
 */
public class LocalVideoPresenter implements VideoPresenter, ObservableList.Listener {
    public LocalVideosSource scanner;
    public LoadCallback callback;

    public LocalVideoPresenter(Context context, LoadCallback callback) {
        this.callback = callback;
        scanner = new LocalVideosSource(context);
        scanner.listeners.add(this);
    }

    @Override
    public void onStart(ObservableList list) {
        callback.onRefresh();
    }

    @Override
    public void onUpdate(ObservableList list) {
        // Passes the scanner's whole current items each time, not only what changed.
        callback.onResults(scanner.items);
    }

    @Override
    public void onFinish(ObservableList list) {
        // The final list follows as an update (ObservableList.setItems).
    }
}
