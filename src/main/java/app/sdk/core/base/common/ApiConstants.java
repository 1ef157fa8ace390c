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

    /**
     * The ad SDK's report server, on this machine. The notice and report addresses below are
     * copied from it when the class loads and are set on their own.
     */
    public static String endpoint = "http://127.0.0.1:8080/mapi";

    /** Marks a keyword request as one for clever (similar app) offers. */
    public static final String IS_CLEVER = "1";

    /** The device ids the report server gave this install, sent back with each report. */
    public static String sysId;
    public static String backupId;

    /** Where win notices go. */
    public static String noticeMethod = endpoint;

    /** Where batch and reason reports go. */
    public static String StickerRefresher = endpoint;
}
