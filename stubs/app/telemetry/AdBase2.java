// Stand-in for InMobi SDK 9.0.4's native asset (renamed): id, name, type, style, trackers and content.
package app.telemetry;

import java.util.LinkedList;
import java.util.List;

public class AdBase2 {
    public final String id;
    public final String name;
    public final String type;
    public final AdListener2 listener;
    public final List<Tracker2> trackers;
    public String clickThroughUrl;
    public int width;
    public Object content;

    public AdBase2(String id, String name, String type, AdListener2 listener) {
        this(id, name, type, listener, new LinkedList<Tracker2>());
    }

    public AdBase2(String id, String name, String type, AdListener2 listener, List<Tracker2> trackers) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.listener = listener;
        this.trackers = trackers;
    }
}
