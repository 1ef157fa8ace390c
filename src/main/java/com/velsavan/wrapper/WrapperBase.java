/*
 * A static facade the game calls to drive the ad manager singleton. Most calls that change
 * settings or show UI first check that setGameActivity has recorded an activity; if none is
 * recorded they log and return. Otherwise they post the work to that activity's UI thread and
 * return before it runs. Queries such as hasInterstitial, isBannerShowing and getAdInfo go to the
 * ad manager directly on the calling thread, without that check. The static gameActivity is the
 * only shared state, and it stays set until setGameActivity replaces it.
 */
package com.velsavan.wrapper;

import android.app.Activity;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;

public abstract class WrapperBase {

    /**
     * Null until setGameActivity runs; each guarded method below treats null as "init not called
     * yet".
     */
    public static Activity gameActivity = null;

    public static void setGameActivity(Activity activity) {
        LogTool.e("ZAD:", "setGameActivity: " + activity);
        gameActivity = activity;
    }

    /**
     * Forwarded at once, with no activity check and no UI-thread post.
     */
    public static void setUserId(String userId) {
        AdManager.getInstance().setUserId(userId);
    }

    public static boolean isAdTypeEnabled(String adType) {
        return AdManager.getInstance().isAdTypeEnabled(adType);
    }

    /**
     * Returns before the change is applied when called off the UI thread, so an isAdTypeEnabled
     * call straight after may still see the old value.
     */
    public static void setAdTypeEnabled(final String adType, final boolean enabled) {
        if (gameActivity == null) {
            LogTool.e("ZAD:", "setAdTypeEnabled failed, UnityWrapper init should be called first.");
            return;
        }
        gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().setAdTypeEnabled(adType, enabled);
            }
        });
    }

    public static boolean hasInterstitial(String placement) {
        return AdManager.getInstance().hasInterstitial(placement);
    }

    public static boolean isInterstitialEnabled(String placement) {
        return AdManager.getInstance().isInterstitialEnabled(placement);
    }

    public static void setInterstitialEnabled(final String placement, final boolean enabled) {
        if (gameActivity == null) {
            LogTool.e("ZAD:", "setInterstitialEnabled failed, UnityWrapper init should be called first.");
            return;
        }
        gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().setInterstitialEnabled(placement, enabled);
            }
        });
    }

    /**
     * placement and metadata reach the ad manager unchanged. This method gives the caller no
     * result and does not say whether an ad was shown.
     */
    public static void showInterstitial(final String placement, final String metadata) {
        if (gameActivity == null) {
            LogTool.e("ZAD:", "showInterstitial failed, UnityWrapper init should be called first.");
            return;
        }
        gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showInterstitial(placement, metadata);
            }
        });
    }

    public static boolean hasRewardedVideo(String placement) {
        return AdManager.getInstance().hasRewardedVideo(placement);
    }

    public static boolean isRewardedVideoEnabled(String placement) {
        return AdManager.getInstance().isRewardedVideoEnabled(placement);
    }

    public static void setRewardedVideoEnabled(final String placement, final boolean enabled) {
        if (gameActivity == null) {
            LogTool.e("ZAD:", "setRewardedVideoEnabled failed, UnityWrapper init should be called first.");
            return;
        }
        gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().setRewardedVideoEnabled(placement, enabled);
            }
        });
    }

    public static void showRewardedVideo(final String placement, final String metadata) {
        if (gameActivity == null) {
            LogTool.e("ZAD:", "showRewardedVideo failed, UnityWrapper init should be called first.");
            return;
        }
        gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showRewardedVideo(placement, metadata);
            }
        });
    }

    public static void setAdjustId(final String id) {
        if (gameActivity == null) {
            LogTool.e("ZAD:", "setAdjustId failed, UnityWrapper init should be called first.");
            return;
        }
        gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().setAdjustId(id);
            }
        });
    }

    public static String getAdInfo() {
        return AdManager.getInstance().getAdInfo();
    }

    public static void setNeedCheckGoogleAgePolicy(final boolean need) {
        if (gameActivity == null) {
            LogTool.e("ZAD:", "setNeedCheckGoogleAgePolicy failed, UnityWrapper init should be called first.");
            return;
        }
        gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().setNeedCheckGoogleAgePolicy(need);
            }
        });
    }
    /**
     * The birthday check itself runs inside the posted runnable, so the selector opens only if no
     * birthday is recorded at that moment. fromPlanB is passed straight to the selector.
     */
    public static void checkAndShowUserBirthdaySelector(final boolean fromPlanB) {
        if (gameActivity == null) {
            LogTool.e("ZAD:", "checkAndShowUserBirthdaySelector failed, UnityWrapper init should be called first.");
            return;
        }
        gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!AdManager.getInstance().isUserBirthdaySet()) {
                    LogTool.e("ZAD:", "checkAndShowUserBirthdaySelector, user birthday not set, show user birthday selector activity.");
                    AdManager.getInstance().showUserBirthdaySelector(fromPlanB);
                }
            }
        });

    }

    /**
     * The same check as checkAndShowUserBirthdaySelector, but it opens the lite selector and takes
     * no fromPlanB flag.
     */
    public static void checkAndShowUserBirthdaySelectorLite() {
        if (gameActivity == null) {
            LogTool.e("ZAD:", "checkAndShowUserBirthdaySelectorLite failed, UnityWrapper init should be called first.");
            return;
        }
        gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!AdManager.getInstance().isUserBirthdaySet()) {
                    LogTool.e("ZAD:", "checkAndShowUserBirthdaySelectorLite, user birthday not set, show user birthday selector activity.");
                    AdManager.getInstance().showUserBirthdaySelectorLite();
                }
            }
        });
    }

    public static void showDebugView() {
        if (gameActivity == null) {
            LogTool.e("ZAD:", "showDebugView failed, UnityWrapper init should be called first.");
            return;
        }
        gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showDebugView();
            }
        });
    }

    public static void showBlockPartner() {
        if (gameActivity == null) {
            LogTool.e("ZAD:", "showBlockPartner failed, UnityWrapper init should be called first.");
            return;
        }
        // Unlike the other guarded calls, this one runs on the caller's thread rather than being
        // posted to the UI thread.
        AdManager.getInstance().showBlockPartner();
    }

    public static void showBanner() {
        if (gameActivity == null) {
            LogTool.e("ZAD:", "showBanner failed, UnityWrapper init should be called first.");
            return;
        }
        gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showBanner();
            }
        });
    }

    /**
     * position is passed unchanged to the ad manager's positioned showBanner.
     */
    public static void showBanner(final int position) {
        if (gameActivity == null) {
            LogTool.e("ZAD:", "showBanner failed, UnityWrapper init should be called first.");
            return;
        }
        gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showBanner(position);
            }
        });
    }

    public static void hideBanner() {
        if (gameActivity == null) {
            LogTool.e("ZAD:", "hideBanner failed, UnityWrapper init should be called first.");
            return;
        }
        gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().hideBanner();
            }
        });
    }

    /**
     * isBannerShowing and isBannerShown are separate ad manager queries, and both are read
     * directly on the calling thread.
     */
    public static boolean isBannerShowing() {
        return AdManager.getInstance().isBannerShowing();
    }

    public static boolean isBannerShown() {
        return AdManager.getInstance().isBannerShown();
    }

    /**
     * Two height getters: this one is in pixels, and getBannerHeight returns whatever unit the ad
     * manager's getBannerHeight uses.
     */
    public static float getBannerHeightInPixels() {
        return AdManager.getInstance().getBannerHeightInPixels();
    }

    public static float getBannerHeight() {
        return AdManager.getInstance().getBannerHeight();
    }
}
