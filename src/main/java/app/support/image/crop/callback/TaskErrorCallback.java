package app.support.image.crop.callback;

/**
 * Told when loading the image into the crop view fails.
 */
public interface TaskErrorCallback {
    void onError(Throwable t);
}
