/*
 * Turns a stored raw ad response into a preloaded web view for an AdController in two stages. The
 * first, run wherever this Runnable executes, parses the JSON and builds an AdRequest3; the second
 * is posted to the host's handler and creates, configures and loads the AdWebView, then moves the
 * host to state 2. A failure in either stage sets state 3, reports an internal error to the host
 * and passes the exception to the ErrorReporter.
 */
package app.telemetry;

import app.util.text.format.LogMessageBuilder;

import com.inmobi.ads.InMobiAdRequestStatus;

import java.util.HashMap;

import org.json.JSONObject;

public final class ResponseProcessor implements Runnable {
  public final AdController host;

  public ResponseProcessor(AdController adController) {
    this.host = adController;
  }

  @Override
  public final void run() {
    try {
      int adType = this.host.getAdType();
      String rawResponse = this.host.rawResponse;
      // Malformed JSON throws here and falls to the outer catch, so no work is posted to the
      // handler.
      JSONObject responseJson = new JSONObject(rawResponse);
      AdEventListener listener = this.host.adEventListener;
      AdSpaceInfo spaceInfo = this.host.adSpaceInfo;
      HashMap<String, String> extras = null;
      if (spaceInfo != null) {
        extras = JsonUtils.toStringMap((JSONObject) null);
      }
      final AdRequest3 adRequest = new AdRequest3(adType, responseJson, listener, extras, null);

      this.host.handler.post(new Runnable() {
        @Override
        public final void run() {
          try {
            AdMarkup finalAd = adRequest.markup;
            // With no markup or no host context no view is built, but the host still moves to
            // state 2 below.
            if (finalAd != null && ResponseProcessor.this.host.getHostContext() != null) {
              AdController adController = ResponseProcessor.this.host;
              adController.webView = new AdWebView(adController.getHostContext(), ResponseProcessor.this.host.getAdType(), ResponseProcessor.this.host.renderingConfig, ResponseProcessor.this.host.adSpaceInfo == null ? null : ResponseProcessor.this.host.adSpaceInfo.adSpaceId);
              ResponseProcessor.this.host.webView.configure(ResponseProcessor.this.host.adUnitConfig, ResponseProcessor.this.host.adEventListener, ResponseProcessor.this.host.getViewabilityConfig(), false);
              // The view is set up as an offscreen preload with its render beacon turned off
              // before any content is loaded.
              ResponseProcessor.this.host.webView.offscreen = true;
              ResponseProcessor.this.host.webView.setBlobProvider(ResponseProcessor.this.host);
              ResponseProcessor.this.host.webView.setIsPreload(true);
              ResponseProcessor.this.host.webView.setPlacementId(ResponseProcessor.this.host.placement.getId());
              ResponseProcessor.this.host.webView.setCreativeId(ResponseProcessor.this.host.creativeId);
              ResponseProcessor.this.host.webView.setAllowAutoRedirection(ResponseProcessor.this.host.allowAutoRedirection);
              ResponseProcessor.this.host.webView.setShouldFireRenderBeacon(false);
              // Only display mode 0 hands the new view to the host before loading starts.
              if (ResponseProcessor.this.host.displayMode == 0) {
                ResponseProcessor.this.host.onWebViewCreated(ResponseProcessor.this.host.webView);
              }
              if ("URL".equals(finalAd.markupType)) {
                AdWebView webView = ResponseProcessor.this.host.webView;
                String url = (String) finalAd.data;
                // Marks content as not yet loaded, and skips loading when the view has already
                // been destroyed.
                webView.contentLoaded = false;
                if (!webView.destroyed.get()) {
                  webView.loadUrl(url);
                }
              } else {
                ResponseProcessor.this.host.webView.loadHtmlContent((String) finalAd.data);
              }
            }
            ResponseProcessor.this.host.changeState(2);
          } catch (Exception exception) {
            AdController adController = ResponseProcessor.this.host;
            // The inner catch repeats the outer failure handling because exceptions thrown inside
            // the posted Runnable never reach the outer try.
            adController.state = 3;
            adController.onAdLoadFailed(new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.INTERNAL_ERROR), false);
            LogMessageBuilder.reportException(exception, ErrorReporter.getInstance());
          }
        }
      });
    } catch (Exception e) {
      AdController adController = this.host;
      adController.state = 3;
      adController.onAdLoadFailed(new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.INTERNAL_ERROR), false);
      LogMessageBuilder.reportException(e, ErrorReporter.getInstance());
    }
  }
}
