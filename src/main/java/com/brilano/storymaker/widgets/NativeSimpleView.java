/*
 * A white frame that, on each attach, loads a native ad with the Google Mobile Ads AdLoader and
 * shows it through a layout holding only a media view, with no text assets, listener or analytics.
 * A newly loaded ad destroys and replaces the one held in nativeAd, the ad view replaces all
 * children, and the held ad is destroyed on detach.
 */
package com.brilano.storymaker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.brilano.storymaker.R;

public class NativeSimpleView extends FrameLayout {
    public UnifiedNativeAd nativeAd;

    public NativeSimpleView(Context context) {
        this(context, null);
    }

    public NativeSimpleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeSimpleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.color.white);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdLoader.Builder adloaderBuilder = new AdLoader.Builder(getContext(), "YOUR_AD_UNIT_ID");
        adloaderBuilder.forUnifiedNativeAd(nativeAd -> {
            // A previous load's ad is destroyed before the new one takes its place.
            if (this.nativeAd != null) {
                this.nativeAd.destroy();
            }
            this.nativeAd = nativeAd;
            if (nativeAd != null) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(getContext())
                        .inflate(R.layout.view_native_ad_simple, null);
                if (adView == null) {
                    return;
                }

                MediaView mediaView = adView.findViewById(R.id.ad_media);
                // Only the media view is registered before setNativeAd binds the ad.
                adView.setMediaView(mediaView);
                adView.setNativeAd(this.nativeAd);
                // Clearing children first keeps only the newest ad visible.
                removeAllViews();
                addView(adView);
            }
        });
        AdLoader adLoader = adloaderBuilder.build();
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
