package app.ad.placement;

import com.google.gson.reflect.TypeToken;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.model.po.AdPartner;

import java.util.ArrayList;

/**
 * Gson type token for ArrayList<AdPartner>, used to parse JSON into that generic list; the manager
 * argument is ignored.
 */
public class AdPartnerListType extends TypeToken<ArrayList<AdPartner>> {
    public AdPartnerListType(AdConfigManager manager) {

    }
}
