/*
 * Builds one analytics event through chained calls that add ad-unit and instance details to a JSON
 * parameters object, then hands the name and object to TrackEventTask on a new thread. The static
 * sender must be set before send does anything; while it is null, send does nothing. Each add
 * method catches and logs its own exceptions and returns this, so bad input leaves the event
 * partly filled and the chain still usable.
 */
package app.analytics;

import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.po.Adunit;

import com.google.gson.JsonObject;

public class TrackingRegistry {

    /**
     * Shared by every registry, so setting it once enables sending for all later events.
     */
    public static TrackingProvider sender;

    public String eventName;
    public JsonObject params;

	public TrackingRegistry(String eventName) {

        this.eventName = eventName;
        this.params = new JsonObject();

    }

    public TrackingRegistry addAdUnit(Adunit adunit) {

        try {

            if (adunit == null) {
                LogTool.e(this.LOG_TAG, "setAdUnit failed, adunit is null");
                return this;
            }
            // Partner and id go through addParam and are dropped when null or empty, while the
            // three fields after them are written directly.
            this.addParam("partner", adunit.partner);
            this.addParam("adunit", adunit.id);
            params.addProperty("isBidding", adunit.isBidding);
            params.addProperty("ecpm", adunit.ecpm);
            params.addProperty("isSmartSeg", adunit.isSmartSeg);

        } catch (Exception e) {

            LogTool.e(this.LOG_TAG, e.getMessage());

        }
        return this;
    }

    public TrackingRegistry addParam(String key, String v) {

        try {

            // Null and empty strings are skipped; a repeated key replaces its earlier value in the
            // JsonObject.
            if (v != null && v.length() > 0) {
                params.addProperty(key, v);
            }

        } catch (Exception e) {
            LogTool.e(this.LOG_TAG, e.getMessage());
        }
        return this;
    }

    public TrackingRegistry addInstances(String key, AdInstance[] instances) {
        try {

            JsonObject p = new JsonObject();
            // Keys run index_0, index_1 and so on in array order; a null array, or an instance or
            // adunit that is null, jumps to the catch, so key gets no entry at all.
            for (int i=0; i<instances.length; i++) {
                AdInstance instance = instances[i];
                Adunit adunit = instance.adunit;

                JsonObject inst = new JsonObject();

                inst.addProperty("partner", adunit.partner);
                inst.addProperty("adunit", adunit.id);
                inst.addProperty("isBidding", adunit.isBidding);
                inst.addProperty("ecpm", adunit.ecpm);

                p.add("index_"+i, inst);

            }

            params.add(key, p);

        } catch (Exception e) {
            LogTool.e(this.LOG_TAG, e.getMessage());
        }
        return this;
    }

    public void send() {

        // The registered sender is expected to be an ActivityTrackingProvider.
        if (sender != null) {
            // The task holds this registry's params object itself, not a copy, so later changes to
            // it can show up in the posted event.
            new Thread(new TrackEventTask((ActivityTrackingProvider) sender, this.eventName, this.params)).start();
        }

    }

    private final static String LOG_TAG = "ZAD:";

}
