package com.velsavan.ad.ui.event;

public class TestEvent {
    public static enum EventType {
        /**
         * TestStarted comes from reportStarted, TestFinished from reportFinished.
         */
        TestStarted,
        TestFinished
    }

    public TestEvent(EventType type, String name) {
    }

    public TestEvent(EventType type, String name, boolean success, String message) {
    }
}
