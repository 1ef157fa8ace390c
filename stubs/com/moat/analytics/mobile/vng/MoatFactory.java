// Stand-in for Moat analytics (Vungle build) MoatFactory: its video trackers keep the events they are given (no Moat server here).
package com.moat.analytics.mobile.vng;

import java.util.ArrayList;
import java.util.List;

public class MoatFactory {
    public static MoatFactory create() {
        return new MoatFactory();
    }

    public ReactiveVideoTracker createReactiveVideoTracker(String partnerCode) {
        return new KeptVideoTracker();
    }

    /** A video tracker that keeps each event, volume and its stop, in order. */
    public static class KeptVideoTracker implements ReactiveVideoTracker {
        public final List<String> events = new ArrayList<>();

        @Override
        public void dispatchEvent(MoatAdEvent event) {
            events.add(event.eventType + " " + event.adPlayhead);
        }

        @Override
        public void stopTracking() {
            events.add("stopped");
        }

        @Override
        public void setPlayerVolume(Double volume) {
            events.add("volume " + volume);
        }
    }
}
