/*
 * Supplies environment settings to the ad framework: production or beta endpoints for ad
 * configuration and BI reporting, preference stores backed by MMKV, and the age policy.
 * getPreferences initializes MMKV on first use through a static flag, so it needs a usable Context
 * on that first call. createAgePolicy wraps whatever store it is handed in a UserAgePolicy.
 */
package app.ad.age;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;
import com.velsavan.ad.AdManagerCustomizer;
import com.velsavan.ad.manager.AgePolicyManager;

import consent.flag.ConsentFlag;
import consent.flag.ConsentPlaceholder;

public class AdEnvironmentConfig extends AdManagerCustomizer {

    public ConsentPlaceholder storageHelper = new ConsentPlaceholder();


    @Override
    public String getAdConfigServerUrl(boolean production) {
        if (production) {
            return "https://ad-mediation.service.example";
        } else {
            return "https://ad-mediation-beta.service.example";
        }
    }

    @Override
    public String getBiServerUrl(boolean production) {
        if (production) {
            return "https://ads-bi.analytics.example";
        } else {
            return "https://ads-bi-beta.analytics.example";
        }
    }

    @Override
    public SharedPreferences getPreferences(String name, Context context) {
        // 首次使用时初始化MMKV
        if (!ConsentFlag.initialized) {
            MMKV.initialize(context);
            ConsentFlag.initialized = true;
        }
        // A null root directory means MMKV could not set itself up, so this fails loudly instead
        // of opening a store that cannot persist.
        if (MMKV.getRootDir() == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        // Multi-process mode lets every process of the app open the same named store.
        return MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE);
    }

    @Override
    public AgePolicyManager createAgePolicy(SharedPreferences preferences) {
        return new UserAgePolicy(preferences);
    }
}
