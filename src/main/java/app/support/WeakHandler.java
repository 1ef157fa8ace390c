/*
 * Forwards each message to a listener that is held only weakly, so the handler does not keep the
 * listener reachable. Once the listener is collected, messages are silently dropped.
 */
package app.support;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler<T extends WeakHandler.Listener> extends Handler {
  public WeakReference<T> listenerRef;

  public WeakHandler(T listener) {
    listenerRef = new WeakReference(listener);
  }

  public void handleMessage(Message msg) {
    Listener listener = (Listener) listenerRef.get();
    if (listener != null) {
      listener.handleMessage(msg);
    }
  }

  public interface Listener {
    void handleMessage(Message msg);
  }
}
