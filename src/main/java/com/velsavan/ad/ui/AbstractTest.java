/*
 * Base for tests that run one after another. `run` does the work, and `reportStarted` and
 * `reportFinished` post `TestEvent` objects on the default EventBus. `reportFinished` then calls
 * the callback stored by `execute`, which lets a parent start its next test.
 */
package com.velsavan.ad.ui;

import com.velsavan.ad.ui.event.TestEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class AbstractTest {
    public Callback listener;
    public void reportStarted(String name) {
        TestEvent event = new TestEvent(TestEvent.EventType.TestStarted, name);
        EventBus.getDefault().post(event);
    }

    public void reportFinished(String name, boolean succeed, String message) {
        TestEvent event = new TestEvent(TestEvent.EventType.TestFinished, name, succeed, message);
        EventBus.getDefault().post(event);
        if (listener != null) {
            listener.onComplete(this);
        }
    }

    public abstract void run();

    public void execute(Callback listener) {
        this.listener = listener;
        run();
    }

    public interface Callback {
        void onComplete(AbstractTest completedTest);
    }

    /**
     * Removes and returns the head of the list, so the caller's list shrinks by one. It returns
     * null for a null or empty list, and callers treat that as the end of the chain.
     */
    public static AbstractTest pollNext(List<AbstractTest> tests) {
        if (tests == null || tests.size() == 0) {
            return null;
        }
        AbstractTest next = tests.get(0);
        tests.remove(0);
        return next;
    }
}
