/*
 * Checks how ListenerRegistry and DeferredRequestRunnable share parses. A listener already waiting
 * on key a makes a second request for a join it, while requests for other keys parse on their own.
 * Every callback is posted to the main looper, so heard stays empty until the looper idles. The
 * order heard shows the parses for b and c delivered before the notification for a.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListenerRegistryTest {

    @Test
    public void waitingListenersOfAKeyGetOneParseOnTheMainThread() {
        final List<Object[]> heard = new ArrayList<>();
        ListenerCallback first = (item, parsed) -> heard.add(new Object[]{"first", item, parsed});
        ListenerCallback second = (item, parsed) -> heard.add(new Object[]{"second", item, parsed});
        ListenerCallback bad = (item, parsed) -> heard.add(new Object[]{"bad", item, parsed});
        ListenerCallback good = (item, parsed) -> heard.add(new Object[]{"good", item, parsed});
        ListenerRegistry registry = ListenerRegistry.getInstance();

        // A parse already waits for key "a": the second request joins it instead of parsing again.
        registry.addListener("a", first);
        // No parse runs for this request: second is called back only through the notifyListeners
        // for a below.
        new DeferredRequestRunnable(registry, new AdItem("imp-1", "a", "{\"title\":\"x\"}"), null, second).run();
        // Malformed JSON still reaches its callback, with parsed false, rather than being dropped.
        new DeferredRequestRunnable(registry, new AdItem("imp-2", "b", "{not json"), null, bad).run();
        new DeferredRequestRunnable(registry, new AdItem("imp-3", "c", "{\"title\":\"y\"}"), null, good).run();
        registry.notifyListeners(new AdItem("imp-1", "a", "{\"title\":\"x\"}"), true);
        shadowOf(Looper.getMainLooper()).idle();

        // Four callbacks: bad and good from their own parses, then first and second from the
        // single notification for a, in the order they joined.
        assertEquals(4, heard.size());
        assertEquals("bad", heard.get(0)[0]);
        assertFalse((Boolean) heard.get(0)[2]);
        assertEquals("good", heard.get(1)[0]);
        // The item handed to good carries parsed content, not the raw string.
        assertEquals("y", ((AdItem) heard.get(1)[1]).content.optString("title"));
        assertEquals("first", heard.get(2)[0]);
        assertEquals("second", heard.get(3)[0]);
        assertTrue((Boolean) heard.get(3)[2]);
    }
}
