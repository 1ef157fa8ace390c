/*
 * Process-wide registry, created in a static initializer, that maps session ids to internal
 * sessions and ad trackers; each tracker looks up its session here by the random UUID it
 * generates.
 */
package app.session.manager;

import app.view.tracking.AdTracker;
import app.view.tracking.observer.SessionObserver;

import com.integralads.avid.library.adcolony.session.internal.InternalAvidAdSession;

import java.util.Collection;
import java.util.HashMap;

public class SessionManager implements SessionObserver  {
   public static SessionManager instance;
   public SessionListener listener;
   /**
    * Keyed by tracker sessionId; getSession returns null for an unknown id, which AdTracker treats
    * as either a skip or an error.
    */
   public final HashMap<String, InternalAvidAdSession> sessionsById = new HashMap<>();
   public final HashMap<String, AdTracker> adViewsById = new HashMap<>();
   public int counter = 0;


   static {
      instance = new SessionManager();
   }

   public SessionManager() {
   }

   /**
    * Returns the map's live values view, so later puts and removes show through it.
    */
   public Collection<InternalAvidAdSession> getSessions() {
      return this.sessionsById.values();
   }

   public InternalAvidAdSession getSession(String sessionId) {
      return this.sessionsById.get(sessionId);
   }
}
