package app.ad.report;

import app.net.cache.callback.StringResponseListener;

// 批量上报响应回调
public final class BatchReportCallback extends StringResponseListener {
   /**
    * Both outcomes are discarded, so a failed batch upload reports nothing.
    */
   @Override
   public final void onSuccess(String s) {
   }

   @Override
   public final void onFailure(String s) {
   }
}
