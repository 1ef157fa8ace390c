package app.ad.listener;

import android.content.Context;
import android.text.TextUtils;

import com.mintegral.msdk.base.entity.CampaignEx;

import app.core.SdkContext;
import app.ads.sdk.config.CacheEntry;
import app.ads.sdk.config.CacheManager2;
import e.u.a.click.AdClickHandler;
import app.ads.sdk.ad.callback.AdShowCallback;
import app.sdk.core.reward.config.Reward;
import app.ads.sdk.core.entity.VideoConfig;
import app.settings.AdSettings;
import app.settings.AdSettingsManager;
import app.settings.AdUnitConfig;

import java.util.List;
import java.util.Random;

/**
 * 广告显示控制器，负责处理广告显示的逻辑控制
 * 实现了AdShowCallback接口，用于管理广告显示的各种事件
 */
public final class AdShowController implements AdShowCallback {
    // 上下文对象
    public Context context;
    // 广告单元配置
    public AdUnitConfig config;
    // 广告活动信息
    public CampaignEx campaign;
    // 广告显示回调接口
    public AdShowCallback callback;
    // 是否为视频模式
    public boolean videoMode;
    // 是否受到限制
    public boolean limited;
    // 广告单元ID
    public String unitId;
    // 关闭回调是否已被跳过
    public boolean rewardSkipped;
    // 是否已经通知过打开广告
    public boolean openNotified;
    // 是否已经通知过加载失败
    public boolean failNotified;
    // 是否已经通知过关闭广告
    public boolean closeNotified;

    /**
     * 构造函数，初始化广告显示控制器
     *
     * @param context   上下文对象
     * @param videoMode 是否为视频模式
     * @param config    广告单元配置
     * @param campaign  广告活动信息
     * @param callback  广告显示回调接口
     * @param adUnitId  广告单元ID
     */
    public AdShowController(Context context, boolean videoMode, AdUnitConfig config, CampaignEx campaign,
                            AdShowCallback callback, String adUnitId) {
        // Starts false, so an exception in the check below leaves the controller unlimited.
        boolean shouldControl = false;
        this.limited = false;
        this.openNotified = false;
        this.failNotified = false;
        this.closeNotified = false;
        this.rewardSkipped = false;
        this.callback = callback;
        // 判断是否需要控制广告显示
        try {
            String adArm = SdkContext.getInstance().getAppId();
            long armTta = 0L;
            if (!TextUtils.isEmpty(adArm)) {
                CacheEntry cacheItem = CacheManager2.getInstance().getEntry(adArm);
                if (null != cacheItem) {
                    // The cached timeout is in seconds and is converted to milliseconds, e.g. 30
                    // becomes 30000.
                    armTta = cacheItem.cacheTimeoutSeconds * 1000L;
                }
            }
            AdSettings adSettings = AdSettingsManager.getInstance().getSettings();
            long tta = 0L;
            if (null != adSettings) {
                tta = adSettings.getCacheTimeout();
            }
            // campaign.a is given both timeouts. A true result sets r_3 to 1 and limits this
            // controller.
            if (null != campaign && campaign.a(tta, armTta)) {
                campaign.r_3 = 1;
                shouldControl = true;
            } else {
                campaign.r_3 = 0;
                // 如果B0为true，则不进行采样控制
                if (!campaign.B0 && null != config && config.sampleRate != 1.0) {
                    double sampleRate = config.sampleRate;
                    Random random = new Random();
                    double randomValue = random.nextDouble();
                    // nextDouble is in [0, 1), so about 1 - sampleRate of controllers become
                    // limited; 0.8 limits about 20%. Sampling is skipped when B0 is set, config is
                    // null or the rate is exactly 1.
                    if (randomValue > sampleRate) {
                        shouldControl = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        // These fields are assigned after the catch, so they are set even when the check threw.
        this.limited = shouldControl;
        this.config = config;
        this.unitId = adUnitId;
        this.videoMode = videoMode;
        this.context = context;
        this.campaign = campaign;
    }

    /**
     * 广告关闭时的回调处理
     *
     * @param isCompleteView 是否完全播放完成
     * @param reward         奖励配置
     */
    @Override
    public final void onAdClose(boolean isCompleteView, Reward reward) {
        if (callback != null && !this.closeNotified) {
            // Only one close is handled, because closeNotified is set on both branches. When
            // limited and event 5 is in the limit set, the close is swallowed and only recorded in
            // rewardSkipped.
            if (!this.limited) {
                // 正常情况下触发关闭回调
                callback.onAdClose(isCompleteView, reward);
                this.closeNotified = true;
            } else {
                // 处于限制模式下的处理逻辑
                if (!isWithinLimit(5)) {
                    // 获取视频播放配置类型
                    int videoPlayType = 1;
                    // Without a video config the play type stays 1.
                    if (config != null && config.videoConfig != null) {
                        videoPlayType = config.videoConfig.playType;
                    }
                    // With play type 0, isWithinLimit(5) is false and isWithinLimit(1) is true. So
                    // a limited close always sends a "mediaplayer cannot play" failure before the
                    // close.
                    if (videoPlayType == 0) {
                        if (isWithinLimit(1)) {
                            callback.onAdLoadFailed("mediaplayer cannot play");
                        }
                    }
                    // 触发关闭回调
                    callback.onAdClose(isCompleteView, reward);
                } else {
                    // 记录关闭回调已被跳过
                    this.rewardSkipped = true;
                }
                this.closeNotified = true;
            }
        }
    }

    /**
     * 广告加载成功回调处理
     *
     * @param adId 广告ID
     */
    @Override
    public final void onAdLoadSucceedForward(String adId) {
        if (callback != null) {
            // A limited controller forwards only when event 2 is outside the limit set. Tracking
            // URLs fire only after a forward whose type matches the trigger event.
            if (!this.limited ||
                    (this.limited && !isWithinLimit(2))) {
                callback.onAdLoadSucceedForward(adId);
                if (matchesAdType(2)) {
                    fireTrackingUrls();
                }
            }
        }
    }

    /**
     * 触发追踪链接
     */
    public final void fireTrackingUrls() {
        // Empty URLs are skipped. An exception stops the remaining URLs without notice.
        try {
            if (campaign != null && campaign.P0 != null) {
                String[] trackingUrls = campaign.P0.m;
                if (trackingUrls != null) {
                    for (String url : trackingUrls) {
                        if (!TextUtils.isEmpty(url)) {
                            AdClickHandler.handleClick(context, campaign, unitId, url, false, true);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 视频播放错误回调处理
     *
     * @param errorMessage 错误信息
     */
    @Override
    public final void onVideoErrorForward(String errorMessage) {
        if (callback != null) {
            if (!this.limited ||
                    (this.limited && !isWithinLimit(3))) {
                callback.onVideoErrorForward(errorMessage);
                if (matchesAdType(3)) {
                    fireTrackingUrls();
                }
            }
        }
    }

    /**
     * 检查当前广告类型是否匹配指定类型
     *
     * @param adType 广告类型
     * @return 是否匹配
     */
    public final boolean matchesAdType(int adType) {
        // Without config the trigger event is 3 in video mode and 2 otherwise.
        if (config != null) {
            if (this.videoMode) {
                return adType == config.getTriggerEvent(287);
            } else {
                return adType == config.getTriggerEvent(94);
            }
        } else if (this.videoMode) {
            return adType == 3;
        } else {
            return adType == 2;
        }
    }

    /**
     * 判断是否需要根据概率跳过点击回调
     *
     * @return 是否需要跳过
     */
    public final boolean shouldSkipByRate() {
        try {
            if (null == config) {
                return false;
            }
            // A rate of exactly 1 never skips. Otherwise about 1 - rate of calls skip, e.g. 0.7
            // skips about 30%, and a rate of 0 skips nearly always.
            if (config.clickCallbackRate == 1.0) {
                return false;
            }
            /*
             * 在0-1的范围内进行随机，如果大于设定值则跳过
             */
            Random random = new Random();
            double randomValue = random.nextDouble();
            return randomValue > config.clickCallbackRate;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * 获取关闭回调是否已被跳过
     *
     * @return 是否已跳过
     */
    @Override
    public final boolean isRewardSkipped() {
        return rewardSkipped;
    }

    /**
     * 广告显示回调处理
     */
    @Override
    public final void onAdShown() {
        // Only the first call does anything. onVideoStarted is still sent when the limit
        // suppressed onAdShown.
        if (callback != null && !this.openNotified) {
            // 广告单元曝光
            if (!this.limited ||
                    (this.limited && !this.isWithinLimit(1))) {
                this.callback.onAdShown();
                if (matchesAdType(1)) {
                    fireTrackingUrls();
                }
            }
            callback.onVideoStarted(this.unitId);
            this.openNotified = true;
        }
    }

    /**
     * 广告加载失败回调处理
     *
     * @param errorMessage 错误信息
     */
    @Override
    public final void onAdLoadFailed(String errorMessage) {
        // Only the first failure is considered. failNotified is set even when the limit suppresses
        // the forward.
        if (callback != null && !this.failNotified) {
            // 广告单元加载失败
            if (!this.limited ||
                    (this.limited && !this.isWithinLimit(1))) {
                this.callback.onAdLoadFailed(errorMessage);
            }
            this.failNotified = true;
        }
    }

    /**
     * 广告点击回调处理
     *
     * @param isVideoClicked 是否点击了视频
     * @param adId           广告ID
     */
    @Override
    public final void onAdClicked(boolean isVideoClicked, String adId) {
        if (callback != null) {
            // A limited controller drops all clicks when event 4 is in the limit set. Clicks are
            // never de-duplicated.
            if (this.limited) {
                if (this.isWithinLimit(4)) {
                    return;
                }
            }
            boolean skip = false;
            try {
                if (config != null) {
                    // Mode 1 drops every video click, mode 2 drops video clicks by rate, and mode
                    // 3 drops any click by rate. Other values forward all clicks.
                    int randomRewardType = config.clickCallbackMode;
                    switch (randomRewardType) {
                        case 1:
                            skip = isVideoClicked;
                            break;
                        case 2:
                            skip = isVideoClicked && shouldSkipByRate();
                            break;
                        case 3:
                            skip = shouldSkipByRate();
                            break;
                        default:
                            skip = false;
                            break;
                    }
                }
            } catch (Throwable ignored) {
            }
            if (!skip) {
                this.callback.onAdClicked(isVideoClicked, adId);
            }
        }
    }

    /**
     * 广告视频开始播放回调处理
     *
     * @param adId 广告ID
     */
    @Override
    public final void onVideoStarted(String adId) {
    }

    /**
     * 检查是否在指定的限制范围内
     *
     * @param maxLimit 最大限制值
     * @return 是否在限制范围内
     */
    public final boolean isWithinLimit(int maxLimit) {
        // For play type 0, or when there is no event list, events 1 to 4 count as limited and 5
        // does not. Otherwise only events in eventList are limited.
        if (config != null && config.videoConfig != null) {
            VideoConfig videoConfig = config.videoConfig;
            if (videoConfig.playType == 0) {
                return maxLimit <= 4;
            }
            if (videoConfig.eventList != null) {
                List<Integer> limitList = videoConfig.eventList;
                return limitList.contains(maxLimit);
            }
        }
        return maxLimit <= 4;
    }
}
