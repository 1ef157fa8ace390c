/*
 * Pairs a publisher with a mutable State. The constructor wraps the publisher in a new State,
 * exposed as stickerRefresher. The State's active flag starts false and is public; nothing here
 * sets it. Events reach the publisher through publish, with a name and a JSONObject.
 */
package app.measurement.library.core.api.session.video;

import org.json.JSONObject;

/**
 * A measurement session of a video ad: its state and the publisher its events go to.
 */
public final class AdSession {

    public final State stickerRefresher;

    public AdSession(Publisher publisher) {
        stickerRefresher = new State(publisher);
    }

    /** Receives the session's events. */
    public interface Publisher {
        void publish(String event, JSONObject data);
    }

    public static final class State {
        public boolean active;
        public final Publisher widget;

        public State(Publisher widget) {
            this.widget = widget;
        }
    }
}
