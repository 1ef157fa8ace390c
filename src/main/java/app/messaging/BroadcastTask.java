/*
 * Runnable that hands one communicator message to the broadcast manager for immediate delivery
 * when run, passing null as the second argument.
 */
package app.messaging;

import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.impl.sdk.AppLovinBroadcastManager;

/**
 * Sends a communicator message synchronously through the broadcast manager.
 */
public class BroadcastTask implements Runnable {
    public final MessagingServiceImpl service;
    public final CommunicatorMessageImpl message;

    public BroadcastTask(MessagingServiceImpl service, CommunicatorMessageImpl message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public void run() {
        // The manager instance is looked up from the service's field a on every run rather than
        // stored.
        AppLovinBroadcastManager.getInstance(service.a)
                .sendBroadcastSync(message, null);
    }
}
