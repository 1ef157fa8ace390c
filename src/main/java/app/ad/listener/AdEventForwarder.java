package app.ad.listener;

import com.velsavan.ad.model.bo.AdInstance;
import app.ads.sdk.core.event.AdEventListener;

/**
 * Passes SDK events to an AdHolder. Nothing is forwarded while the holder is null, and unit IDs
 * and messages are dropped except on load failure.
 */
public final class AdEventForwarder implements AdEventListener {
   public AdInstance listener;
   
   public AdEventForwarder(AdInstance listener) {
      this.listener = listener;
   }

   @Override
   public final void onAdOpened() {
      if(this.listener != null) {
         this.listener.onAdOpened();
      }

   }

   @Override
   public final void onAdLoadSucceed(String unitId) {
      if(this.listener != null) {
         this.listener.onAdLoadSucceed();
      }

   }

   @Override
   public final void onVideoStart(String unitId) {
      // This event is not forwarded.
   }

   @Override
   public final void onVideoComplete(String unitId) {
      // This event is not forwarded.
   }

   @Override
   public final void onVideoError(String message) {
      // This event is not forwarded.
   }

   @Override
   public final void onAdOpenFailed(String message) {
      if(this.listener != null) {
         this.listener.onAdOpenFailed();
      }

   }

   @Override
   public final void onAdClosed(boolean rewarded, String rewardName, float value) {
      if(this.listener != null) {
         // A rewarded close reports the reward before the close, so the holder sees onAdRewarded
         // first. The reward name and value are not passed on.
         AdInstance holder = this.listener;
         if(rewarded) {
            holder.onAdRewarded();
         }

         holder.onAdClosed();
      }

   }

   @Override
   public final void onAdClicked(boolean isVideoClicked, String unitId) {
      if(this.listener != null) {
         this.listener.onAdClicked();
      }

   }

   @Override
   public final void onAdLoadFailed(String message) {
      if(this.listener != null) {
         this.listener.onAdLoadFailed(message);
      }

   }
}
