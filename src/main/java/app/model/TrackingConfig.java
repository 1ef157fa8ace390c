package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Tracking config, keyed by name:
 *
 * enabled: boolean: if tracking is enable(true) or disable
 *
 * name: aggregation_filters: array of string
 *
 * name: aggregation_time_windows: array of int
 *
 * name: view_limit: object with keys: device, wifi, mobile
 */
public class TrackingConfig {
    /**
     * This object will store value for view_limit field
     */
    public static class ViewLimits {
        /**
         * Gson maps the JSON keys device, wifi and mobile onto these fields; a missing key leaves
         * the int at zero.
         */
        @SerializedName("device")
        public int defaultLimit;
        @SerializedName("wifi")
        public int wifiLimit;
        @SerializedName("mobile")
        public int mobileLimit;
    }

    @SerializedName("enabled")
    public boolean enabled;
    @SerializedName("aggregation_filters")
    public String[] detailTypes;
    @SerializedName("aggregation_time_windows")
    public int[] windows;
    /**
     * Null when the view_limit key is missing from the parsed JSON.
     */
    @SerializedName("view_limit")
    public ViewLimits limits;

}
