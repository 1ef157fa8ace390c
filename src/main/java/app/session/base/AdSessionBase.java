/*
 * Base for ad session wrappers, pairing an internal session with a ready event publisher that
 * subclasses read and update.
 */
package app.session.base;

import app.view.tracking.observer.ready.ReadyEventPublisher;

import com.integralads.avid.library.adcolony.session.internal.InternalAvidAdSession;

public abstract class AdSessionBase {
   public InternalAvidAdSession session;
   public ReadyEventPublisher publisher;

   public AdSessionBase(InternalAvidAdSession session, ReadyEventPublisher publisher) {
      this.session = session;
      this.publisher = publisher;
   }
}
