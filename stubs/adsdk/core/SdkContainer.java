// Stand-in for the Pangle (ByteDance) open ad SDK 2.x container: its context (set at init), settings, event log and senders; no server, so senders keep what they are given.
package adsdk.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import adsdk.event.AdEvent;
import adsdk.event.EventDispatcher;

public class SdkContainer {
    public static Context appContext;
    private static final Settings settings = new Settings();
    private static final Sender eventSender = new Sender();
    private static final Sender trackingSender = new Sender();

    public static Settings getSettings() {
        return settings;
    }

    public static Sender getEventSender() {
        return eventSender;
    }

    /** The ad event log. */
    public static EventDispatcher<AdEvent> getEventManager() {
        return ads.util.AdUtils.getRequestManager();
    }

    public static Sender getTrackingSender() {
        return trackingSender;
    }

    public static class Settings {
        /** 1 when the app asks the user for consent, -1 when that is unknown. */
        public int consentMode;
    }

    public static class Sender {
        public final List<String> sent = new ArrayList<>();

        public void send(List<String> urls) {
            sent.addAll(urls);
        }
    }
}
