/*
 * Relays show and close events for a loaded full-screen ad to its ByteDanceInterstitialInstance,
 * clearing loadedAd before onAdClosed so isReady is already false.
 */
package ad.fullscreen;

import e.h.a.b.o;

/**
 * Fullscreen ad callback
 */
public class CallbackHolder implements o.a {
  public final FullScreenLoadListener listener;

  public CallbackHolder(FullScreenLoadListener listener) {
    this.listener = listener;
  }

  // ad shown
  @Override
  public void b() {
    listener.owner.onAdOpened();
  }

  // ad closed
  @Override
  public void a() {
    listener.owner.loadedAd = null;
    listener.owner.onAdClosed();
  }
}
