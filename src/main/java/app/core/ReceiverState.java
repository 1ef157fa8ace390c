/*
 * Static flag, volatile so that a write on the receiver thread is seen by readers, plus an action
 * setting.
 */
package app.core;

/**
 * What ActionReceiver has seen: set once a broadcast with the configured action arrives.
 */
public final class ReceiverState {
    public static volatile boolean received;

    private ReceiverState() {
    }

    public static class Config {
        public String action;
    }
}
