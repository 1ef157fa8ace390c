package app.tracking;

import e.n.d.k_2;

/**
 * Receives tracking events either as a batch of strings or one at a time.
 */
public interface EventSink {
    String[] sendEvents(String[] events);

    void onEvent(k_2 params);
}
