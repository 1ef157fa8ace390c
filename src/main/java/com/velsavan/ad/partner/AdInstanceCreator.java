/*
 * Static entry point for building partners and ad instances: each method forwards to the one
 * InstanceCreator installed through setInstanceCreator. A method returns null when no creator is
 * installed, when the creator throws, or, for createPartner only, when the configuration is null.
 * Exceptions are logged with their message and never propagate. Any call made before
 * setInstanceCreator therefore yields null, with nothing logged.
 */
package com.velsavan.ad.partner;

import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

public class AdInstanceCreator {

  private static final String TAG = "ZAD:AdInstanceCreator";
  /**
   * Shared by every caller in the process; installing another creator redirects all creations that
   * follow it.
   */
  public static InstanceCreator instanceCreator;

  public static void setInstanceCreator(InstanceCreator creator) {
    instanceCreator = creator;
  }

  public static Partner createPartner(AdPartner adPartner) {
    if (adPartner == null) {
      // A null configuration is logged with an empty message and reported as null.
      LogTool.e(TAG, "");
      return null;
    }
    if (instanceCreator == null) {
      return null;
    }
    // Catching here turns any failure inside a partner's factory into a null result, so callers
    // must handle null rather than exceptions.
    try {
      return instanceCreator.createPartner(adPartner);
    } catch (Exception e) {
      LogTool.e(TAG, e.getMessage());
      return null;
    }
  }

  public static AdInstance createRewardedVideo(Adunit adunit, AdInstanceListener listener,
      AdunitGroup group) {
    if (instanceCreator == null) {
      return null;
    }
    try {
      return instanceCreator.createRewardedVideo(adunit, listener, group);
    } catch (Exception e) {
      LogTool.e(TAG, e.getMessage());
      return null;
    }
  }

  public static AdInstance createInterstitial(Adunit adunit, AdInstanceListener listener,
      AdunitGroup group) {
    if (instanceCreator == null) {
      return null;
    }
    try {
      return instanceCreator.createInterstitial(adunit, listener, group);
    } catch (Exception e) {
      LogTool.e(TAG, e.getMessage());
      return null;
    }
  }

  public static AdInstance createBanner(Adunit adunit, AdInstanceListener listener) {
    if (instanceCreator == null) {
      return null;
    }
    try {
      return instanceCreator.createBanner(adunit, listener);
    } catch (Exception e) {
      LogTool.e(TAG, e.getMessage());
      return null;
    }
  }

  public static AdInstance createBannerV2(Adunit adunit, AdInstanceListener listener) {
    if (instanceCreator == null) {
      return null;
    }
    try {
      return instanceCreator.createBannerV2(adunit, listener);
    } catch (Exception e) {
      LogTool.e(TAG, e.getMessage());
      return null;
    }
  }
}
