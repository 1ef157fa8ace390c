package app.support.image.crop.callback;

/**
 * Told when cutting the crop out of the image fails.
 */
public interface CropTaskFailureHandler {
    void onError(Throwable t);
}
