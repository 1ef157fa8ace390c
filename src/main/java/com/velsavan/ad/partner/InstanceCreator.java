/*
 * Contract for building a Partner from its configuration and ad instances of each format from an
 * ad unit; rewarded video and interstitial also receive the unit's group, banner forms receive
 * only unit and listener.
 */
package com.velsavan.ad.partner;

import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

public interface InstanceCreator {

  Partner createPartner(AdPartner adPartner);

  AdInstance createRewardedVideo(Adunit adunit, AdInstanceListener listener, AdunitGroup group);

  AdInstance createInterstitial(Adunit adunit, AdInstanceListener listener, AdunitGroup group);

  AdInstance createBanner(Adunit adunit, AdInstanceListener listener);

  AdInstance createBannerV2(Adunit adunit, AdInstanceListener listener);
}
