// Stand-in for Vungle SDK 6.x ads response handler (renamed): stores the ad the server sent with its video asset, then makes it ready.
package ad.engine;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vungle.warren.AdConfig;
import com.vungle.warren.error.VungleException;
import com.vungle.warren.network.VungleApi;

import java.util.Collections;

import ad.engine.model.Advertisement;
import ad.engine.model.Asset;

public class AdResponseHandler implements VungleApi.Callback {
    public final AdManager manager;
    public final String placement;
    public final AdRequestCallback listener;
    public final AdConfig.AdSize adSize;
    public final HeaderBiddingConfig headerBidding;

    public AdResponseHandler(AdManager manager, String placement, AdRequestCallback listener, AdConfig.AdSize adSize,
                             HeaderBiddingConfig headerBidding) {
        this.manager = manager;
        this.placement = placement;
        this.listener = listener;
        this.adSize = adSize;
        this.headerBidding = headerBidding;
    }

    @Override
    public void onResponse(JsonObject body) {
        JsonArray ads = body.getAsJsonArray("ads");
        if (ads == null || ads.size() == 0) {
            AdManager.markPlacementLoading(manager, placement, false);
            listener.onError(new VungleException(1), placement, null);
            return;
        }
        JsonObject markup = ads.get(0).getAsJsonObject().getAsJsonObject("ad_markup");
        Advertisement advertisement = new Advertisement(markup.get("id").getAsString(), placement);
        advertisement.adConfig.adSize = adSize;
        advertisement.ctaUrl = markup.get("callToActionUrl").getAsString();
        manager.repository.save(advertisement,
                Collections.singletonList(new Asset(advertisement.id, markup.get("url").getAsString(), 1)));
        AdManager.notifyReady(manager, advertisement, listener, placement);
    }

    @Override
    public void onFailure(Throwable error) {
        AdManager.markPlacementLoading(manager, placement, false);
        listener.onError(new VungleException(11, error.getMessage()), placement, null);
    }
}
