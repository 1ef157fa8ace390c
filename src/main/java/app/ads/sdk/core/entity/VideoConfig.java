/*
 * Plain data holder; playType starts at 1, so eventList applies unless playType is set to 0.
 */
package app.ads.sdk.core.entity;

import java.util.List;

/**
 * How a unit's video may be held back: playType 0 limits events 1 to 4; otherwise eventList names
 * the limited events.
 */
public class VideoConfig {
    public int playType = 1;
    public List<Integer> eventList;
}
