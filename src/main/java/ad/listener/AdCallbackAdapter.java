/*
 * Forwards ad SDK events to the loader held by an AdCallback, which each handler casts to
 * MintegralAdListener to reach its loader field. Load failure, load success, open, close, open
 * failure and click are forwarded. Only load failure passes its argument on, and load success also
 * logs its message with the current thread first. Video start, complete and error events are
 * ignored, and a null callback turns every handler into a no-op.
 */
package ad.listener;

import android.util.Log;

import app.ads.sdk.core.event.AdEventListener;
import app.util.text.format.LogMessageBuilder;
import ad.loader.AdCallback;
import mintegral.adapter.MintegralAdListener;

// 实现带有广告事件通知的自定义接口 AdEventListener
public final class AdCallbackAdapter implements AdEventListener {

    // 用于存储 AdCallback 实例
    public AdCallback callback;

    // 构造函数，初始化 AdCallback 实例
    public AdCallbackAdapter(AdCallback callback) {
        this.callback = callback; // 保存传入的回调实例
    }

    // 当广告加载失败时调用的方法
    @Override
    public final void onAdLoadFailed(String error) {
        if (this.callback != null) { // 检查回调实例是否为空
            // 转换为具体回调类型并调用其方法
            ((MintegralAdListener) this.callback).loader.onAdLoadFailed(error);
        }
    }

    // 当广告加载成功时调用的方法
    @Override
    public final void onAdLoadSucceed(String message) {
        if (this.callback != null) { // 检查回调实例是否为空
            // The cast requires the callback to be a MintegralAdListener; any other AdCallback
            // implementation would throw ClassCastException here and in every other forwarding
            // handler.
            MintegralAdListener listener = (MintegralAdListener) this.callback; // 类型转换

            // 打印加载成功的消息
            Log.e("ZAD:", LogMessageBuilder.newBuilderWith("onLoadSuccess:")
                    .append(Thread.currentThread()).append(":").append(message).toString());

            // 调用加载成功的回调方法
            listener.loader.onAdLoadSucceed();
        }
    }

    /**
     * Video lifecycle events have empty bodies, so none of them reach the loader.
     */
    @Override
    public final void onVideoStart(String message) {
    }

    @Override
    public final void onVideoComplete(String message) {
    }

    @Override
    public final void onVideoError(String message) {
    }

    // 当广告打开时调用的方法
    @Override
    public final void onAdOpened() {
        if (this.callback != null) { // 检查回调实例是否为空
            ((MintegralAdListener) this.callback).loader.onAdOpened(); // 调用打开广告的回调方法
        }
    }

    // 当广告关闭时调用的方法
    @Override
    public final void onAdClosed(boolean flag, String message, float value) {
        // The flag, message and value are dropped, and the loader is called with no arguments.
        if (this.callback != null) { // 检查回调实例是否为空
            ((MintegralAdListener) this.callback).loader.onAdClosed(); // 调用关闭广告的回调方法
        }
    }

    // 当广告的打开动作失败时调用的方法
    @Override
    public final void onAdOpenFailed(String errorMessage) {
        // The error message is not passed on to the loader.
        if (this.callback != null) { // 检查回调实例是否为空
            // 转换为具体回调类型并调用其方法
            ((MintegralAdListener) this.callback).loader.onAdOpenFailed();
        }
    }

    // 当广告被点击时调用的方法
    @Override
    public final void onAdClicked(boolean flag, String clickUrl) {
        if (this.callback != null) { // 检查回调实例是否为空
            // 转换为具体回调类型并调用其方法
            ((MintegralAdListener) this.callback).loader.onAdClicked();
        }
    }
}
