/*
 * Holds cached WindVaneWebView entries in six static concurrent maps, chosen by unit type and, for
 * types 94 and 287, by the campaign's B0 flag. Lookup and removal pick the same map from the same
 * inputs, keyed by t0() or, for type 288, by y. Template and non-template pools are cleared
 * separately, and failures are swallowed.
 */
package app.cache2;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;

import java.util.concurrent.ConcurrentHashMap;

/**
 * WebView cache per campaign.
 * Separate pools for template and non-template, by unit type.
 */
public final class WebViewCache {

    /**
     * Used for any unit type other than 94, 287 and 288; the other five maps each serve one of
     * those types, split by B0 for 94 and 287.
     */
    public static ConcurrentHashMap<String, WebViewEntry> defaultCache = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<String, WebViewEntry> nonTemplateCache = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<String, WebViewEntry> templateCache = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<String, WebViewEntry> nonTemplate287Cache = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<String, WebViewEntry> template287Cache = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<String, WebViewEntry> videoUnitCache = new ConcurrentHashMap<>();

    /** Cached WebView entry. */
    public static final class WebViewEntry {
        public WindVaneWebView webView;
    }

    /** Look up cached WebView for campaign. */
    public static WebViewEntry getCached(int unitType, CampaignEx campaignEx) {
        if (campaignEx == null) return null;
        try {
            // Example: type 288 looks up videoUnitCache by y; type 94 with B0 true looks up
            // templateCache by t0(); type 5 looks up defaultCache by t0().
            String id = campaignEx.t0();
            if (unitType == 288) id = campaignEx.y;
            if (unitType != 94) {
                if (unitType != 287) {
                    if (unitType != 288) {
                        // An empty map returns null without a lookup; a null id makes
                        // ConcurrentHashMap throw, and the catch turns that into a null result.
                        if (defaultCache != null && defaultCache.size() > 0) return defaultCache.get(id);
                    } else if (videoUnitCache != null && videoUnitCache.size() > 0) return videoUnitCache.get(id);
                } else if (campaignEx.B0) {
                    if (template287Cache != null && template287Cache.size() > 0) return template287Cache.get(id);
                } else if (nonTemplate287Cache != null && nonTemplate287Cache.size() > 0) return nonTemplate287Cache.get(id);
            } else if (campaignEx.B0) {
                if (templateCache != null && templateCache.size() > 0) return templateCache.get(id);
            } else if (nonTemplateCache != null && nonTemplateCache.size() > 0) return nonTemplateCache.get(id);
        } catch (Exception ignored) {
        }
        return null;
    }

    /** Remove cached WebView entry. */
    public static void removeCached(int unitType, CampaignEx campaignEx) {
        if (campaignEx == null) return;
        try {
            // The key and the map must be derived exactly as getCached derives them, or an entry
            // that getCached can see would not be removed here.
            String id = campaignEx.t0();
            if (unitType == 288) id = campaignEx.y;
            if (unitType != 94) {
                if (unitType != 287) {
                    if (unitType != 288) {
                        if (defaultCache != null) defaultCache.remove(id);
                    } else if (videoUnitCache != null) videoUnitCache.remove(id);
                } else if (campaignEx.B0) {
                    if (template287Cache != null) template287Cache.remove(id);
                } else if (nonTemplate287Cache != null) nonTemplate287Cache.remove(id);
            } else if (campaignEx.B0) {
                if (templateCache != null) templateCache.remove(id);
            } else if (nonTemplateCache != null) nonTemplateCache.remove(id);
        } catch (Exception ignored) {
        }
    }

    /** Clear template pool for specific unit type. */
    public static void clearTemplateCache(int unitType) {
        // Only types 94 and 287 have template pools, so any other type clears nothing.
        if (unitType != 94) {
            try {
                if (unitType == 287 && template287Cache != null) template287Cache.clear();
            } catch (Exception ignored) {}
        } else {
            try {
                if (templateCache != null) templateCache.clear();
            } catch (Exception ignored) {}
        }
    }

    /** Clear the non-template pool for a given unit type. */
    public static void clearCachesByType(int unitType) {
        try {
            // Types 288 and others have no template split, so this clears the whole pool for that
            // type; defaultCache is cleared for every type outside 94, 287 and 288.
            if (unitType != 94) {
                if (unitType != 287) {
                    if (unitType != 288) {
                        if (defaultCache != null) defaultCache.clear();
                    } else if (videoUnitCache != null) videoUnitCache.clear();
                } else if (nonTemplate287Cache != null) nonTemplate287Cache.clear();
            } else if (nonTemplateCache != null) nonTemplateCache.clear();
        } catch (Exception ignored) {
        }
    }
}
