package app.sdk.core.base.common;

/**
 * Names the ad SDK puts in its JSON and urls.
 */
public final class ApiConstants {

    private ApiConstants() {
    }

    /** JSON key of a click's kind. */
    public static final String CLICK_TYPE = "click_type";

    /** Query parameter of a click url that tells how the click came (2: from the end card or video). */
    public static final String CLICK_URL_PARAM = "ct";

    /** JSON key of the device facts given to the template page. */
    public static final String KEY_DEVICE_INFO = "device";
}
