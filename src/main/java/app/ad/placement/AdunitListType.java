package app.ad.placement;

import com.google.gson.reflect.TypeToken;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.model.po.Adunit;

import java.util.List;

/**
 * Gson type token for List<Adunit>, used to parse JSON into that list; the manager argument is
 * ignored.
 */
public class AdunitListType extends TypeToken<List<Adunit>> {
    public AdunitListType(AdConfigManager manager) {

    }
}
