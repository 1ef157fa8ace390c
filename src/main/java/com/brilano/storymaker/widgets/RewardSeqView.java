/*
 * Shows a count of free uses beside an add button that starts a rewarded-ad flow, and raises the
 * stored count when a reward arrives. A tap on the add button first passes an optional
 * InterceptListener, then reaches the RewardClickListener. onAttachedToWindow builds a
 * RewardedAdHolder with this view as its callback and hands it to that listener; the holder later
 * calls onRewardEarned or onRewardUnavailable. The shown number is read from PromoDialogs and
 * refreshed after each credited reward.
 */
package com.brilano.storymaker.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.views.RewardClickListener;

import app.ads.promo.Analytics;
import app.ads.promo.PromoDialogs;
import app.ads.promo.RewardedAdHolder;
import app.storage2.AppUtils;
import ads.AdsHelper;

public class RewardSeqView extends RelativeLayout implements RewardedAdHolder.RewardCallback {
    public TextView seqText;
    public TextView numberText;

    public RewardedAdHolder presenter;
    public RewardClickListener clickListener;

    /**
     * Optional gate for the add button; when set and shouldIntercept returns true, the tap is
     * dropped before the reward flow opens.
     */
    public InterceptListener interceptListener;

    public void setOnInterceptedListener(InterceptListener listener) {
        this.interceptListener = listener;
    }

    public RewardSeqView(Context context) {
        this(context, null);
    }

    public RewardSeqView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardSeqView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Context c = getContext();
        LayoutInflater.from(c).inflate(R.layout.view_reward_seq, this, true);

        setBackgroundResource(R.drawable.reward_bg);
        numberText = findViewById(R.id.num_tv);
        // numberText must be assigned before this call, since refreshNumber writes straight into
        // it.
        refreshNumber();
        clickListener = new RewardClickListener(c);
        findViewById(R.id.add_iv).setOnClickListener(v -> {
            // With no listener the tap always goes through, but the analytics event below is
            // logged only when a listener exists and let the tap pass.
            if (interceptListener == null || !interceptListener.shouldIntercept()) {
                clickListener.onClick(v);
                if (interceptListener != null) {
                    Analytics.logEvent("story_edit_addfreeuses");
                }
            }
        });

        seqText = findViewById(R.id.seq_tv);
        AppUtils.TextViewHelper.adjustTextSize(seqText, 0);
    }

    /**
     * Closes the dialog the click listener opened, only if one exists and is still showing.
     */
    public void dismissDialog() {
        if (clickListener != null) {
            if (clickListener.dialog != null && clickListener.dialog.isShowing()) {
                clickListener.dialog.dismiss();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void refreshNumber() {
        numberText.setText(Integer.toString(PromoDialogs.getRewardAdCount(getContext())));
    }

    @Override
    public void onRewardEarned() {
        Context context = getContext();
        // A watched reward ad grants three more free uses
        int origin = AppUtils.TextViewHelper.getInt(context, "reward_ad", 5);
        AppUtils.TextViewHelper.putInt(context, "reward_ad", origin + 3);
        PromoDialogs.showGetUsesSuccess((Activity) getContext());
        // Closes the holder's free-use dialog if it is still open, after the success dialog has
        // been requested.
        if (presenter.freeUseDialog != null && presenter.freeUseDialog.isShowing()) {
            presenter.freeUseDialog.dismiss();
        }
        refreshNumber();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach creates a new holder that replaces the earlier one, and the click listener
        // gets it so a tap can start the ad.
        presenter = new RewardedAdHolder(getContext(), this, AdsHelper.getAdUnitId());
        clickListener.rewardListener = presenter;
    }

    @Override
    public void onRewardUnavailable() {
        // Before the first attach there is no holder, so no failure dialog is shown.
        if (presenter != null) {
            presenter.showSaveFailedDialog(getContext());
        }
    }

    public interface InterceptListener {
        boolean shouldIntercept();

    }

}
