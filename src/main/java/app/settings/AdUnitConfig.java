/*
 * Per-unit settings with defaults that apply until the server sends its own. Rates are shares from
 * 0 to 1, clickCallbackMode picks how clicks are reported, and getTriggerEvent chooses the
 * impression event per unit type, falling back when a type has no entry.
 */
package app.settings;

import app.ads.sdk.core.entity.VideoConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad SDK's settings of one ad unit: callback sampling, click callbacks, tracking triggers and
 * the watched share of a video.
 */
public class AdUnitConfig {
    /** Share of shows whose callbacks are not held back (1.0: all). */
    public double sampleRate = 1.0;
    /** Share of clicks reported when clickCallbackMode asks for sampling (1.0: all). */
    public double clickCallbackRate = 1.0;
    /** 0 every click reported, 1 no video clicks, 2 sampled video clicks, 3 sampled clicks. */
    public int clickCallbackMode;
    /**
     * Null unless set.
     */
    public VideoConfig videoConfig;
    /** The event (1 shown, 2 loaded, 3 video error) that fires the impression urls, per unit type. */
    public Map<Integer, Integer> triggerEvents = new HashMap<>();
    /** Percent of the video after which it counts as played, capped by percentCap. */
    public int percentThreshold = 80;
    /**
     * Defaults to 100, so the 80 percent threshold applies in full.
     */
    public int percentCap = 100;

    public int getTriggerEvent(int unitType) {
        // The int key is boxed for the lookup; a missing type gives null.
        Integer event = triggerEvents.get(unitType);
        // Without an entry, unit type 287 uses event 3 and every other type uses 2. For example,
        // with an empty map, 287 gives 3 and 94 gives 2.
        return event != null ? event : (unitType == 287 ? 3 : 2);
    }
}
