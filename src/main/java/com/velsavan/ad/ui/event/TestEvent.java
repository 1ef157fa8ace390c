/*
 * Immutable message that AbstractTest posts on the EventBus. Started events use the short
 * constructor, which sets success to false and message to null; finished events carry the test's
 * result.
 */
package com.velsavan.ad.ui.event;

public class TestEvent {
    public static enum EventType {
        TestStarted,
        TestFinished
    }

    public final EventType type;
    public final String name;
    public final boolean success;
    public final String message;

    public TestEvent(EventType type, String name) {
        this(type, name, false, null);
    }

    public TestEvent(EventType type, String name, boolean success, String message) {
        this.type = type;
        this.name = name;
        this.success = success;
        this.message = message;
    }
}
