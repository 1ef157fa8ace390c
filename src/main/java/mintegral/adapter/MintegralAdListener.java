package mintegral.adapter;

import ad.loader.AdCallback;

import com.velsavan.ad.model.bo.AdInstance;

/**
 * A Mintegral instance's listener for the SDK: AdCallbackAdapter hands its events to the instance.
 */
public class MintegralAdListener implements AdCallback {
    public AdInstance loader;

    public MintegralAdListener(AdInstance loader) {
        this.loader = loader;
    }
}
