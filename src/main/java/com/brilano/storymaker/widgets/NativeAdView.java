/*
 * Shows a native ad inside a card. On every attach it builds an AdLoader through the Google Mobile
 * Ads SDK. When an ad arrives, the callback destroys any ad held before, inflates a
 * UnifiedNativeAdView, fills in icon, advertiser, body and call-to-action, and swaps it in as the
 * card's only child. The current ad is kept in nativeAd so it can be destroyed when the view is
 * detached, and show and click events are logged through Analytics.
 */
package com.brilano.storymaker.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.brilano.storymaker.R;

import app.ads.promo.Analytics;

public class NativeAdView extends CardView {

    public UnifiedNativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdLoader.Builder adloaderBuilder = new AdLoader.Builder(getContext(), "YOUR_AD_UNIT_ID");
        adloaderBuilder.forUnifiedNativeAd(nativeAd -> {
            // Each attach starts another load, so a previously held ad is destroyed before the
            // field is replaced.
            if (this.nativeAd != null) {
                this.nativeAd.destroy();
            }
            this.nativeAd = nativeAd;
            if (nativeAd != null) {
                Analytics.logEvent("story_saveshare_ad_show");
                UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(getContext())
                        .inflate(R.layout.view_native_ad, null);
                if (adView == null) {
                    return;
                }
                ImageView iconView = adView.findViewById(R.id.ad_icon);
                // The icon is optional; without one, the layout's default image stays.
                if (this.nativeAd.getIcon() != null) {
                    iconView.setImageDrawable(this.nativeAd.getIcon().getDrawable());
                }
                TextView headlineTv = adView.findViewById(R.id.advise_tv);
                headlineTv.setText(this.nativeAd.getAdvertiser());
                TextView bodyTv = adView.findViewById(R.id.body_tv);
                bodyTv.setText(this.nativeAd.getBody());
                TextView ctaTv = adView.findViewById(R.id.subscribe_tv);
                String callToAction = this.nativeAd.getCallToAction();
                // An empty or null call-to-action hides its button instead of showing blank text.
                ctaTv.setVisibility(TextUtils.isEmpty(callToAction) ? GONE : VISIBLE);
                ctaTv.setText(callToAction);

                MediaView mediaView = adView.findViewById(R.id.ad_media);
                // The media and call-to-action views are registered with the ad view before
                // setNativeAd binds the ad.
                adView.setMediaView(mediaView);
                adView.setCallToActionView(ctaTv);
                adView.setNativeAd(this.nativeAd);
                // Clearing children first keeps only the newest ad on screen.
                removeAllViews();
                addView(adView);
            }
        });
        // The listener only logs clicks, so a failed load leaves the card's current contents in
        // place.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Analytics.logEvent("story_saveshare_ad_click");
            }
        };
        AdLoader adLoader = adloaderBuilder.withAdListener(adListener).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onDetachedFromWindow() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDetachedFromWindow();
    }
}
