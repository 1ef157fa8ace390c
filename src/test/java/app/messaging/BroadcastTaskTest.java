/*
 * Checks that BroadcastTask delivers a message only to receivers registered for its topic. A
 * receiver on the first entry of MessageTypes.messageTypes, which the test expects to be
 * "send_http_request", gets the message's url extra, and a message on another topic reaches no
 * one.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.IntentFilter;
import android.os.Bundle;

import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.impl.sdk.AppLovinBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BroadcastTaskTest {

    @Test
    public void aMessageReachesTheSubscribersOfItsTopic() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> got = new ArrayList<>();
        AppLovinBroadcastManager.getInstance(app).registerReceiver(
                (context, intent, data) -> got.add(intent.getStringExtra("url")),
                new IntentFilter(MessageTypes.messageTypes.get(0)));
        Bundle data = new Bundle();
        data.putString("url", "http://127.0.0.1/ping");

        // Each task's run is called directly and the count is checked right after, so delivery is
        // expected to finish before run returns.
        new BroadcastTask(new MessagingServiceImpl(app), new CommunicatorMessageImpl("send_http_request", data)).run();
        new BroadcastTask(new MessagingServiceImpl(app), new CommunicatorMessageImpl("other_topic", data)).run();

        assertEquals(1, got.size());
        assertEquals("http://127.0.0.1/ping", got.get(0));
    }
}
