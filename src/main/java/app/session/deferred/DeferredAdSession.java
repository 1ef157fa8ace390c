/*
 * Wraps a session whose ready event is recorded later, on demand, by setting the publisher's ready
 * state, publishing if it is listening, and then updating the internal session.
 */
package app.session.deferred;

import ad.integration.util.IntegrationHelper;
import app.session.base.AdSessionBase;
import app.view.tracking.observer.ready.ReadyEventPublisher;

import com.integralads.avid.library.adcolony.session.internal.InternalAvidAdSession;

public class DeferredAdSession extends AdSessionBase {
   public DeferredAdSession(InternalAvidAdSession session, ReadyEventPublisher publisher) {
      super(session, publisher);
   }

   /**
    * Must be called at most once per live session: a null session throws, and a repeat call throws
    * because this method sets the same field it checks first.
    */
   public void recordReady() {
      InternalAvidAdSession session = this.session;
      if (session == null) {
         throw new IllegalStateException("The AVID ad session is ended. Please ensure you are not recording events after the session has ended.");
      } else if (session.g) {
         throw new IllegalStateException(
            "The AVID ad session is already ready. Please ensure you are only calling recordReadyEvent once for the deferred AVID ad session."
         );
      } else {
         ReadyEventPublisher publisher = this.publisher;
         // Ready is stored whether or not the publisher is listening; only the publish call
         // depends on listening.
         publisher.ready = true;
         if (publisher.listening) {
            publisher.publishEvent(IntegrationHelper.wrapAvidCall("publishReadyEventForDeferredAdSession()"));
         }

         // The session is read from the field again rather than through the earlier local, but
         // both refer to the same object here.
         InternalAvidAdSession readySession = this.session;
         readySession.g = true;
         readySession.f();
      }
   }
}
