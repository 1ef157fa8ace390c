/*
 * Base for one loadable, showable ad unit. Subclasses do the partner work in cacheImpl,
 * checkAndCacheImpl, showImpl and releaseAd, and report partner callbacks through the onAd
 * methods. Those methods switch to the current activity's UI thread, update the loading, loaded,
 * showing and opened flags, and forward to the listener. cache resets the state, marks it loading,
 * starts the load and arms a main-looper timeout that fails the load if it is still loading. While
 * an ad is open the instance listens on the default EventBus so that an activity resume can close
 * it.
 */
package com.velsavan.ad.model.bo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.FormatTool;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.manager.AdCacheLimitation;
import com.velsavan.ad.manager.AdPartnerManager;
import com.velsavan.ad.message.ActivityResumedMessage;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import app.analytics.TrackingRegistry;
import app.consent.ui.AdLogger;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdInstance implements Comparable<AdInstance> {

    public static final String TAG = "ZAD => AdInstance";

    public static final int AD_BANNER_WIDTH = 320;
    public static final int AD_BANNER_HEIGHT = 42;
    public static final int AD_BANNER_HEIGHT_STANDARD = 50;
    /**
     * In seconds; handleLoadingTimeOut writes this value into the group when the group's timeout
     * lies outside 5 to 50.
     */
    public static final float AD_LOAD_TIME_OUT_DEFAULT = 10;


    /**
     * Supplies the partner, id, ecpm and isBidding values used for logging, the enabled and limit
     * checks, bidding logs and ordering.
     */
    public Adunit adunit;
    /**
     * Null when the two-argument constructor is used; handleLoadingTimeOut then arms no timeout at
     * all.
     */
    public AdunitGroup adunitGroup;


    /**
     * Epoch millis of the latest accepted load success; resetAdStatus does not clear it.
     */
    public long loadedTime = 0;

    /**
     * Epoch millis of the last successful show; while it is 0, getSecondsToLastShow returns the
     * seconds since the epoch.
     */
    public long showTime = 0;

    public AdInstanceListener listener;

    /**
     * Stamped by cache before cacheImpl runs; the load logs and the timeout measure elapsed time
     * from it.
     */
    public long startCacheTime = 0;


    public boolean isShowing = false;
    public boolean isLoading = false;
    public boolean isLoaded = false;
    /**
     * Set only by onAdOpened; onAdClosed does nothing unless this is true, so each open yields at
     * most one close to the listener.
     */
    public boolean isAdOpened = false;

    public int cacheTimes;


    public AdInstance(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup)
    {
        this.adunit = adunit;
        this.adunitGroup = adunitGroup;
        this.listener = listener;
    }

    public AdInstance(Adunit adunit, AdInstanceListener listener)
    {
        this.adunit = adunit;
        this.listener = listener;
    }

    public abstract String getAdType();

    public abstract boolean isReady();

    public boolean isRewarded() {
        return false;
    };

    public AdPartnerManager getPartnerManager()
    {
        return AdManager.getInstance().getPartnerManager();
    }

    public boolean isLoading()
    {
        return isLoading;
    }

    public boolean isShowing()
    {
        return isShowing;
    }



    /**
     * Shows only when isReady is true. The result of showImpl, or false if it throws, sets
     * isShowing, and a throw is also tracked as the ad type plus _open_failed_exception. On
     * success showTime is stamped. On failure the listener gets onAdOpenFailed at once on the
     * calling thread, and the ad is reset and released.
     */
    public boolean show() {

        if (!isReady()) {
            isShowing = false;
        } else {
            try {
                isShowing = showImpl();
            } catch (Exception exception) {
                isShowing = false;

                TrackingRegistry tracker = new TrackingRegistry(getAdType() + "_open_failed_exception");
                tracker.addParam("message", exception.getLocalizedMessage());
                tracker.addAdUnit(adunit);
                tracker.send();
            }
        }
        if (isShowing) {
            this.showTime = Calendar.getInstance().getTimeInMillis();
        } else {
            if (listener != null) {
                listener.onAdOpenFailed(this);
            }
            resetAdStatus();
        }
        return isShowing;
    }

    /**
     * Default for units without bidding: after 1000 ms on the main looper it hands the callback an
     * EmptyBidResponse, which reports failure; a null callback is ignored.
     */
    public void bidWithResponseCallback(AdBidResponseCallback responseCallback){

        LogTool.e(TAG, "AdInstance, bidWithResponseCallback should not be called!");

        //Does not support bid default;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (responseCallback != null) {
                    responseCallback.onResponse(AdBidResponse.createEmptyBidResponse());
                }
            }
        }, 1000);
    }

    /**
     * Runs on the UI thread and logs the seconds elapsed since startCacheTime. With a listener,
     * the failure goes through cacheFailed as ERROR_CODE_PARTNER_CALLBACK; only when there is no
     * listener are isLoading and isLoaded cleared here.
     */
    public void onAdLoadFailed(final String message)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                long end = Calendar.getInstance().getTimeInMillis();
                double interval = (end - startCacheTime);
                AdLogger.i(TAG,"-- " + getAdType() + " onAdLoadFailed in " + FormatTool.towPointFormat.format(interval / 1000) + "s : " + message + "\n" + this);
                if (listener != null) {
                    cacheFailed(AdError.zadCacheError(AdError.ERROR_CODE_PARTNER_CALLBACK, message));
                } else {
                    isLoading = false;
                    isLoaded = false;
                }
            }
        });
    }

    /**
     * On the UI thread, a success that arrives while isLoaded is already true is dropped, so the
     * listener hears once per load. Clearing isLoading also keeps the pending timeout from
     * reporting a failure.
     */
    public void onAdLoadSucceed()
    {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isLoaded) {
                    return;
                }

                loadedTime = Calendar.getInstance().getTimeInMillis();
                isLoaded = true;
                isLoading = false;
                double interval = (Calendar.getInstance().getTimeInMillis() - startCacheTime);
                AdLogger.i(TAG,"-- " + getAdType() + " onAdLoadSucceed in " + FormatTool.towPointFormat.format(interval / 1000) + "s" + "\n" + this);
                onAdLoadedNotifyListner();
            }
        });
    }

    /// Notifies the listener that the ad has loaded.
    private void onAdLoadedNotifyListner(){
        if (listener != null)
        {
            listener.onAdLoadSucceed(this);
        }
    }

    public void onAdClicked()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                {
                    listener.onAdClicked(AdInstance.this);
                }
            }
        });
    }

    /**
     * Registers this instance on the default EventBus only if it is not already registered, so
     * that onActivityResumed can report a close once the host activity returns; registration
     * errors are only logged.
     */
    public void onAdOpened()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                isShowing = true;
                isAdOpened = true;
                if (listener != null)
                {
                    listener.onAdOpened(AdInstance.this);
                }

                try{
                    if (!EventBus.getDefault().isRegistered(AdInstance.this)) {
                        EventBus.getDefault().register(AdInstance.this);
                    }
                }catch(Exception e){
                    LogTool.e(TAG,e.getMessage());
                }
            }
        });
    }

    /**
     * Acts only while isAdOpened is true, so a partner close callback and the resume-driven close
     * together reach the listener once. After that it unregisters from EventBus.
     */
    public void onAdClosed()
    {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isAdOpened){
                    isShowing = false;
                    isAdOpened = false;

                    if (listener != null)
                    {
                        listener.onAdClosed(AdInstance.this);
                    }

                    try{
                        if (EventBus.getDefault().isRegistered(AdInstance.this)) {
                            EventBus.getDefault().unregister(AdInstance.this);
                        }
                    }catch(Exception e){
                        LogTool.e(TAG,e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Clears only isShowing and isLoaded; unlike the failure path in show, it neither calls
     * resetAdStatus nor releases the ad.
     */
    public void onAdOpenFailed()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                isShowing = false;
                isLoaded = false;
                if (listener != null) {
                    listener.onAdOpenFailed(AdInstance.this);
                }
            }
        });
    }

    public void onAdRewarded()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdRewarded(AdInstance.this);
                }
            }
        });
    }

    /**
     * Clears the loading, loaded and showing flags, but not isAdOpened, then asks the subclass to
     * release its ad.
     */
    public void resetAdStatus()
    {
        this.isLoading = false;
        this.isLoaded = false;
        this.isShowing = false;
        releaseAd();
    }

    /**
     * Posts to whichever activity AdManager currently holds, so an activity must be set; a null
     * one throws NullPointerException here.
     */
    public void runOnUiThread(Runnable runnable)
    {
        Activity activity = AdManager.getInstance().getActivity();
        activity.runOnUiThread(runnable);
    }

    /**
     * The order matters. The reset runs first and releases any previous ad; then the loading flag
     * and startCacheTime are set before cacheImpl, so the timing and the timeout measure this
     * attempt. Only a true result counts toward AdCacheLimitation. A Throwable is logged and
     * treated as false, but the timeout is armed either way, so an attempt that stays loading is
     * failed later.
     */
    public boolean cache()
    {
        resetAdStatus();

        isLoading = true;

        startCacheTime = Calendar.getInstance().getTimeInMillis();

        LogTool.e(new StringBuilder("ZAD:").toString(),new StringBuilder().append("AdInstance start caching : ").append(adunit.partner).append(", ").append(adunit.id).toString());

        boolean isSucceed = false;
        try {
            isSucceed = this.cacheImpl();
            if(isSucceed){
                //Only record successful cache.
                AdCacheLimitation.getInstance().recordAdCache(adunit.partner);
            }

        } catch (Throwable e) {
            LogTool.e(TAG, e.getMessage());
        }

        this.handleLoadingTimeOut();

        return isSucceed;
    }


    /*
     * @return the error, or null when the ad is ready or caching was started.
     * */
    public AdError checkAndCache()
    {
        // An ad that is already ready is reported to the listener as loaded again, at once and
        // without any new caching.
        if (isReady())
        {
            onAdLoadedNotifyListner();
            return null;
        }
        else if (isLoading())
        {
            String errorMessage = (new StringBuilder()).append("Cache ad failed, because adunit isLoading. - ").append(getAdType()).append("[").append(adunit.partner).append("] : ").append(adunit.id).toString();
            LogTool.e(new StringBuilder("ZAD:").toString(), errorMessage);

            AdError adError = AdError.zadCacheError(AdError.ERROR_CODE_IS_LOADING,errorMessage);
            return adError;
        }
        else if (isShowing())
        {
            String errorMessage = (new StringBuilder()).append("Cache ad failed, because adunit isShowing. - ").append(getAdType()).append("[").append(adunit.partner).append("] : ").append(adunit.id).toString();
            LogTool.e(new StringBuilder("ZAD:").toString(), errorMessage);

            AdError adError = AdError.zadCacheError(AdError.ERROR_CODE_IS_SHOWING,errorMessage);
            return adError;
        }
        else if (!getPartnerManager().isPartnerEnabled(adunit.partner))
        {
            String errorMessage = (new StringBuilder()).append("Cache ad failed, because adunit partner is not enabled. - ").append(getAdType()).append("[").append(adunit.partner).append("] : ").append(adunit.id).toString();
            LogTool.e(new StringBuilder("ZAD:").toString(), errorMessage);

            AdError adError = AdError.zadCacheError(AdError.ERROR_CODE_IS_PARTNER_BLOCKED, errorMessage);

            return adError;
        }
        else if (!AdCacheLimitation.getInstance().isNewCacheAvailable(adunit.partner))
        {
            String errorMessage = (new StringBuilder()).append("Cache ad failed, because adunit partner cache count over limitation. - ").append(getAdType()).append("[").append(adunit.partner).append("] : ").append(adunit.id).toString();
            AdError adError = AdError.zadCacheError(AdError.ERROR_CODE_IS_PARTNER_BLOCKED,errorMessage);
            return adError;
        }
        else
        {
            if (adunit.isBidding){
                LogTool.e(TAG, new StringBuilder().append("##### Loading bidding : ").append(adunit.id).append(", isLoaded : ").append(isLoaded).toString());
            }

            // Loading is left to the subclass, so a null return here only means every check
            // passed, not that an ad is loaded.
            checkAndCacheImpl();
        }

        return null;
    }

    public abstract void  checkAndCacheImpl();


    /**
     * Reports through the listener when one is set; otherwise the error is only logged and no flag
     * changes.
     */
    public void cacheFailed(AdError error)
    {
        if (listener != null) {
            listener.onAdLoadFailed(this,error);
        } else {
            String message = new StringBuilder().append("Cache ad failed, because adunit - ").append(adunit.partner).append(" : ").append(adunit.id).append(", has no adListener with adInstance when caching.").toString();
            LogTool.e(new StringBuilder("ZAD:").toString(), message);
        }
    }


    /**
     * Orders higher ecpm first. For example, ecpm 2.0 against 1.5 gives a positive difference and
     * returns -1, which puts this instance first. Equal ecpm falls back to the natural order of
     * the partner values.
     */
    @Override
    public int compareTo(AdInstance adInstance)
    {
        if (adunit.ecpm - adInstance.adunit.ecpm < 0)
        {
            return 1;
        }
        else if (adunit.ecpm - adInstance.adunit.ecpm > 0)
        {
            return -1;
        }
        else
        {
            return adunit.partner.compareTo(adInstance.adunit.partner);
        }
    }

    @Override
    public String toString() {
        return new StringBuilder("AdInstance{adunit=").append(adunit).append(", loadedTime=").append(FormatTool.formatDate(loadedTime)).append('}').toString();
    }

    public abstract boolean cacheImpl();

    public abstract void releaseAd();

    public abstract boolean showImpl();

    public boolean cacheWithBidResponse(AdBidResponse response){

        LogTool.e(TAG, "AdInstance, cacheWithBidResponse: this function should not be called!");
        return false;
    }


    /**
     * Banners and instances without a group get no timeout. A group timeout below 5 or above 50
     * seconds is overwritten in the group itself, so a value of 3 becomes 10 and the check runs
     * after 10000 ms. When it runs, failure is reported with ERROR_CODE_LOADING_TIMEOUT only if
     * isLoading is still true. A timer from an earlier attempt is not cancelled and checks the
     * current flags.
     */
    public void handleLoadingTimeOut(){
        if("banner".equals(getAdType())){
            return;
        }

        if(adunitGroup == null){
            return;
        }

        if(adunitGroup.adLoadTimeOutSec < 5 || adunitGroup.adLoadTimeOutSec > 50) {
            adunitGroup.adLoadTimeOutSec = AD_LOAD_TIME_OUT_DEFAULT;
        }

        Handler timeOutHandle = new Handler(Looper.getMainLooper());
        timeOutHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Calendar.getInstance().getTimeInMillis() > startCacheTime && isLoading){
                    String errorMessage = new StringBuilder().append("Cache ad failed, because adunit - ").append(adunit.partner).append(" : ").append(adunit.id).append(" loading time out ")
                            .append(FormatTool.towPointFormat.format((1.0 * (Calendar.getInstance().getTimeInMillis() - startCacheTime)) / 1000))
                            .append(" > ").append(adunitGroup.adLoadTimeOutSec).append("s.")
                            .toString();
                    LogTool.e(new StringBuilder("ZAD:").toString(), errorMessage);
                    AdError error = AdError.zadCacheError(AdError.ERROR_CODE_LOADING_TIMEOUT,errorMessage);
                    cacheFailed(error);
                }
            }
        }, (long) (adunitGroup.adLoadTimeOutSec * 1000));
    }

    /**
     * Whole seconds since showTime, truncated, so 2500 ms gives 2; the result is clamped to 0 if
     * the clock reads earlier than showTime.
     */
    public long getSecondsToLastShow()
    {
        return Math.max((Calendar.getInstance().getTimeInMillis() - showTime) / 1000, 0);
    }

    /**
     * Delivered only while this instance is registered, that is, between onAdOpened and
     * onAdClosed. When the resumed activity is AdManager's current one, onAdClosed runs 1000 ms
     * later, and its isAdOpened check stops it from repeating a close that was already reported.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResumed(ActivityResumedMessage event)
    {
        if (event.getActivity() == AdManager.getInstance().getActivity())
        {
            AdLogger.i(TAG,"activity: " + event.getActivity().getClass().getName() + " resumed. handle onAdClosed callback after 1000ms delay.");
            Handler resume = new Handler(Looper.getMainLooper());
            resume.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onAdClosed();
                }
            }, 1000);
        }
    }
}
