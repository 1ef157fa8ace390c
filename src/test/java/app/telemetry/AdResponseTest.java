/*
 * Builds an AdResponse by hand and checks its JSON form and its two lookups. The string from
 * toString is parsed back, so the test covers the field names, the absence of an unset
 * click-through URL, the type names given to resource codes, and filtering that keeps insertion
 * order.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdResponseTest {

    @Test
    public void responseJsonNamesResourceTypesAndFiltersByTypeAndEvent() throws Exception {
        AdResponse response = new AdResponse(320, 50, "ad1");
        response.resources.add(new AdResponse.Resource(2, "<p>hi</p>"));
        response.resources.add(new AdResponse.Resource(3, "http://127.0.0.1/f"));
        // Code 9 has no name of its own and comes out as "unknown", as the third resources entry
        // shows.
        response.resources.add(new AdResponse.Resource(9, "x"));
        response.resources.add(new AdResponse.Resource(2, "<b>b</b>"));
        response.trackers.add(new Tracker2("click", "http://127.0.0.1/c"));
        // Only the lowercase tracker counts for "click" below, so event matching is
        // case-sensitive.
        response.trackers.add(new Tracker2("Click", "http://127.0.0.1/C"));

        JSONObject json = new JSONObject(response.toString());

        assertEquals("ad1", json.getString("id"));
        assertEquals(320, json.getInt("width"));
        assertEquals(false, json.has("clickThroughUrl"));
        // Each resources entry is itself a JSON string, hence the second parse.
        assertEquals("html", new JSONObject(json.getJSONArray("resources").getString(0)).getString("type"));
        assertEquals("iframe", new JSONObject(json.getJSONArray("resources").getString(1)).getString("type"));
        assertEquals("unknown", new JSONObject(json.getJSONArray("resources").getString(2)).getString("type"));
        assertEquals(2, response.getResourcesByType(2).size());
        assertEquals("<b>b</b>", response.getResourcesByType(2).get(1).content);
        assertEquals(1, response.getTrackersForEvent("click").size());
    }
}
