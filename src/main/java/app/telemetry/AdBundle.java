/*
 * Turns a server JSON object into an AdBundle of ad items and fills in each item's details.
 * parseBundle first lets a JsonParser map the object onto the bundle's fields, with a binding that
 * builds each "ads" entry as an AdItem. It then pairs every raw "ads" entry with a parsed item by
 * impressionId and hands both to AdItemParser. The result is null whenever nothing usable is left.
 */
package app.telemetry;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdBundle {

    public boolean hasMedia;
    public LinkedList<AdItem> ads;
    public String adSpaceId;
    public boolean enabled;
    public String placementId;

    public AdBundle() {
        this.adSpaceId = "";
        this.placementId = "";
        this.enabled = true;
        this.ads = new LinkedList<>();
    }

    /**
     * Returns null on a missing or empty "ads" array, an empty adSpaceId, any JSONException, or
     * when every item fails to parse. Otherwise it returns the bundle with placementId overwritten
     * by the argument.
     */
    public static AdBundle parseBundle(JSONObject jSONObject, long timestamp, String requestId, String placementId, AdSettings adSettings) {
        AdItem adItem;
        // Stays -1 unless the server sends a positive expiry, so a zero or negative value means no
        // expiry is passed on.
        long expiryMillis = -1;
        try {
            long optLong = jSONObject.optLong("expiry", -1L);
            if (optLong > 0) {
                // The server gives seconds; for example, 3600 becomes 3,600,000 ms.
                expiryMillis = TimeUnit.SECONDS.toMillis(optLong);
            }
            // getJSONArray throws when the key is missing or not an array, which the outer catch
            // turns into null.
            JSONArray jSONArray = jSONObject.getJSONArray("ads");
            if (jSONArray.length() == 0) {
                return null;
            }
            JsonParser jsonParser = new JsonParser();
            // Binds the "ads" key of AdBundle to AdItemFactory so each array element becomes an
            // AdItem and not a raw JSON object.
            JsonKey jsonKey = new JsonKey("ads", AdBundle.class);
            JsonBinding jsonBinding = new JsonBinding(new AdItemFactory(), AdItem.class);
            jsonParser.bindings.put(jsonKey, jsonBinding);
            AdBundle adBundle = AdBundle.class.cast(jsonParser.parse(jSONObject, AdBundle.class, null, null));
            // An empty adSpaceId rejects the whole bundle even if the ads parsed.
            if (adBundle != null && !TextUtils.isEmpty(adBundle.adSpaceId)) {
                adBundle.placementId = placementId;
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                    // Linear search for the first parsed item whose impressionId equals the raw
                    // entry's. A missing impressionId compares as "", and a raw entry with no
                    // match is skipped without removing anything.
                    Iterator<AdItem> it = adBundle.ads.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            adItem = null;
                            break;
                        }
                        adItem = it.next();
                        if (jSONObject2.optString("impressionId").equals(adItem.impressionId)) {
                            break;
                        }
                    }
                    if (adItem != null) {
                        try {
                            AdItemParser.parseItem(adItem, jSONArray.getJSONObject(i), requestId, adSettings, expiryMillis);
                            // only items that fail to parse are dropped below
                            adItem = null;
                        } catch (Exception e) {
                            // The failure is reported and adItem stays set, so the check below
                            // removes this item from the bundle.
                            ErrorReporter.getInstance().report(new ErrorEvent(e));
                        }
                    }
                    if (adItem != null) {
                        adBundle.ads.remove(adItem);
                    }
                }
                // hasMedia follows only the first surviving ad's media flag.
                adBundle.hasMedia = adBundle.ads.isEmpty() ? false : adBundle.ads.get(0).media;
                if (adBundle.ads.isEmpty()) {
                    return null;
                }
                return adBundle;
            }
            return null;
        } catch (JSONException unused) {
            return null;
        }
    }

    /**
     * Returns null for an empty list, and also if reading the head throws.
     */
    public final AdItem getFirstAd() {
        try {
            if (this.ads.isEmpty()) {
                return null;
            }
            return this.ads.getFirst();
        } catch (Exception unused) {
            return null;
        }
    }
}
