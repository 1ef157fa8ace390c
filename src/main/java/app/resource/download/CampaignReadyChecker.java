/*
 * Tracks whether campaign assets are ready to use. prefetch records each campaign's j0, L0 and b
 * values with a false flag. It also checks every string in the b lists of the items under a1.f
 * against the resource cache DAO, and stores the answer in a URL map. checkReady walks the same
 * nested structure of a given rv and returns false at the first string that is neither marked true
 * in memory nor reported cached by the DAO. The URL map is static and shared by all callers, while
 * the other three maps belong to the single holder instance, and none of the maps is synchronized.
 */
package app.resource.download;

import android.text.TextUtils;

import app.base.common.db.ResourceCacheDao;
import app.core.SdkContext;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Campaign 素材准备状态检测器
 */
public final class CampaignReadyChecker {
    /**
     * Private, so the holder's instance is the only one, and its three per-instance maps start
     * empty.
     */
    private CampaignReadyChecker() {
        idReadyMap = new HashMap<>();
        nameReadyMap = new HashMap<>();
        bundleReadyMap = new HashMap<>();
    }

    /**
     * The single checker is built eagerly when this holder class is initialized, normally on the
     * first getInstance call.
     */
    public static final class InstanceHolder {
        public static CampaignReadyChecker instance = new CampaignReadyChecker();
    }

    public static CampaignReadyChecker getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * URL-to-cached flag shared across every call; prefetch fills it from the cache DAO, and
     * checkReady reads it and adds unknown URLs as false.
     */
    public static Map<String, Boolean> urlReadyMap = new HashMap<>();
    public Map<String, Boolean> idReadyMap;
    public Map<String, Boolean> nameReadyMap;
    public Map<String, Boolean> bundleReadyMap;

    /**
     * A null or empty list does nothing, and null campaigns inside the list are skipped.
     */
    public final void prefetch(List<CampaignEx> campaignList) {
        if (campaignList != null && campaignList.size() != 0) {
            for (CampaignEx campaignEx : campaignList) {
                if (campaignEx != null) {
                    //收集 id
                    {
                        String id = campaignEx.j0;
                        Map<String, Boolean> map = idReadyMap;
                        if (map != null) {
                            // The containsKey guard keeps an existing flag, so a repeated id is
                            // not reset to false.
                            if (!map.containsKey(id)) {
                                map.put(id, false);
                            }
                        }
                    }
                    //收集 name
                    {
                        String name = campaignEx.L0;
                        Map<String, Boolean> map = nameReadyMap;
                        if (map != null) {
                            if (!map.containsKey(name)) {
                                map.put(name, false);
                            }
                        }
                    }
                    //收集素材 url
                    CampaignEx.c_2 rv = campaignEx.a1;
                    if (rv != null) {
                        List<CampaignEx.c_2.a> creativeList = rv.f;
                        if (creativeList != null) {
                            for (CampaignEx.c_2.a creativeItem : creativeList) {
                                if (creativeItem != null) {
                                    List<String> urlList = creativeItem.b;
                                    if (urlList != null && urlList.size() != 0) {
                                        for (String url : urlList) {
                                            if (!TextUtils.isEmpty(url)) {
                                                Map<String, Boolean> map = urlReadyMap;
                                                if (map != null) {
                                                    // The DAO is queried only for URLs not yet in the
                                                    // map, so an entry first stored as false stays false
                                                    // here even after the file is cached. For example,
                                                    // if url "x" is absent when prefetched, the map
                                                    // holds x=false, and checkReady must ask the DAO
                                                    // again to see it.
                                                    if (!map.containsKey(url)) {
                                                        boolean isExists = ResourceCacheDao.getInstance(SdkContext.getInstance().context).isCached(url);
                                                        urlReadyMap.put(url, isExists);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    //收集 bundle
                    {
                        String bundle = campaignEx.b;
                        // Unlike id and name, the bundle value is put without a containsKey check,
                        // so a bundle seen again is reset to false on every prefetch.
                        if (bundleReadyMap == null) {
                            bundleReadyMap = new HashMap<>();
                        }
                        bundleReadyMap.put(bundle, false);
                    }
                }
            }
        }
    }

    /**
     * A null rv, a null item list or null URL lists all count as ready. The result is false only
     * when some non-empty URL is missing both from the true entries of the map and from the cache.
     */
    public final boolean checkReady(boolean isCheckLoaded, CampaignEx.c_2 rv) {
        if (rv == null) {
            return true;
        } else {
            List<CampaignEx.c_2.a> creativeList = rv.f;
            if (creativeList != null) {
                for (CampaignEx.c_2.a creativeItem : creativeList) {
                    if (creativeItem != null) {
                        List<String> urlList = creativeItem.b;
                        if (urlList != null) {
                            for (String url : urlList) {
                                // Starting at true means an empty or null URL string skips both
                                // checks and never blocks readiness.
                                boolean isExists = true;
                                //检测 urlList 是否存在
                                if (!TextUtils.isEmpty(url)) {
                                    Map<String, Boolean> map = urlReadyMap;
                                    if (map != null) {
                                        if (map.containsKey(url)) {
                                            isExists = map.get(url);
                                        } else {
                                            // An unknown URL is recorded as false so later calls
                                            // find an entry, and the DAO is still consulted below.
                                            map.put(url, false);
                                            isExists = false;
                                        }
                                    } else {
                                        map = new HashMap<>();
                                        map.put(url, false);
                                        isExists = false;
                                    }
                                }
                                //如果当前内存中显示不存在，在内部判断一下是不是存在
                                if (!isExists) {
                                    // A false in-memory flag gets a second check against the cache
                                    // DAO, but a positive answer is not written back into
                                    // urlReadyMap.
                                    isExists = ResourceCacheDao.getInstance(SdkContext.getInstance().context).isCached(url);
                                }
                                if (!isExists) {
                                    // Returns on the first missing URL, so later URLs are neither
                                    // checked nor added to the map.
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }
}
