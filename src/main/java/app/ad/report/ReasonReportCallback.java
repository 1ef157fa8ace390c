package app.ad.report;

import app.net.cache.callback.StringResponseListener;

// 错误原因上报响应回调
public final class ReasonReportCallback extends StringResponseListener {
   /**
    * Both outcomes are discarded, so a failed reason report goes unnoticed.
    */
   @Override
   public final void onSuccess(String response) {
   }

   @Override
   public final void onFailure(String response) {
   }
}
