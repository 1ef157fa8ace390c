/*
 * Passes the current activity, app id and zone list to b.a, then attaches the shared
 * AdColonyRewardListener so rewards can reach AdColonyRewardedVideo instances by zone id.
 * Initialization reports success once the parameters pass the check.
 */
package ad.partner.adcolony.partner;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;

import d.a0.d_2;

import app.ads.bridge.b;
import app.ads.bridge.g4;
import app.ads.bridge.m_2;
import app.ads.bridge.z;

import ad.partner.adcolony.reward.AdColonyRewardListener;
import ad.partner.adcolony.reward.AdColonyRewardedVideo;

public class AdColonyPartner extends Partner {

	public AdColonyPartner(AdPartner config) {
		super(config);
	}

	@Override
	public String getSDKVersion() {
		return b.c();
	}

	@Override
	public boolean initialize(AdPartner config, OnInitializeListener listener) {

		// A null config, app id or zone list logs an error and returns false without calling the
		// listener.
		if ((config == null || config.appId == null || config.zones == null)) {
			LogTool.e("ZAD:", "AdColonyPartner initialize failed, invalid params.");
			return false;
		}

		String[] objects = new String[config.zones.size()];
		b.a(AdManager.getInstance().getActivity(), config.appId, config.zones.toArray(objects));

		// Created once and kept in a static field, so repeated initialize calls reuse the same
		// listener object.
		if (AdColonyRewardedVideo.rewardListener == null) {
			AdColonyRewardedVideo.rewardListener = new AdColonyRewardListener();
		}
		m_2 appOptions = AdColonyRewardedVideo.rewardListener;
		// When d_2.f is false the listener is not stored and only a message goes through z.a; the
		// listener below is still told true.
		if (!d_2.f) {
			StringBuilder builder = new StringBuilder("Ignoring call to AdColony.setRewardListener() as AdColony has not").append(" yet been configured.");
			g4 typefaceStyle = g4.g;
			String message=builder.toString();
			z.a(0,typefaceStyle.a,message,typefaceStyle.b);
		} else {
			// 设置奖励回调
			d_2.a().o=appOptions;
		}

		if (listener != null) {
			listener.onInitialized(true);
		}
		return true;
	}

  @Override
  public int getPriority() {
    return 3;
  }
}
