package app.video.picker.presenter;

/**
 * A presenter of the video picker.
 */
public interface VideoPresenter {
}
