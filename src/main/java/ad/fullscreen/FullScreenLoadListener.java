package ad.fullscreen;

import com.velsavan.ad.common.LogTool;

import app.util.text.format.LogMessageBuilder;
import e.h.a.b.l_2;
import e.h.a.b.o;
import e.h.a.b.t.a0;

/**
 * Fullscreen ad load callback
 */
public class FullScreenLoadListener implements l_2.a {
  public final ByteDanceInterstitialInstance owner;

  public FullScreenLoadListener(ByteDanceInterstitialInstance owner) {
    this.owner = owner;
  }

  /**
   * Logs the code and message for this ad unit, but only the message is passed on to the owner.
   */
  @Override
  public void a(int code, String message) {
    LogTool.e("ZAD:",
        LogMessageBuilder.newBuilderWith("loadFullScreenVideoAd for ")
            .append(owner.adunit.id)
            .append(" failed with error, code:")
            .append(code)
            .append(" message: ")
            .append(message)
            .toString()
    );
    owner.onAdLoadFailed(message);
  }

  /**
   * Keeps the loaded ad with its show callback before the owner is told, so isReady is true.
   */
  @Override
  public void a(o ad) {
    owner.loadedAd = ad;
    ((a0) ad).d = new CallbackHolder(this);
    owner.onAdLoadSucceed();
  }

}
