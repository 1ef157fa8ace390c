/*
 * A centred vertical panel showing how many free uses remain and letting the user earn more with a
 * rewarded ad. On attach it creates a RewardedAdHolder and makes the whole panel clickable through
 * RewardClickListener. As the holder's RewardCallback, it adds to the stored count when a reward
 * is earned and shows the holder's failure dialog when no ad is available. Tapping the bubble icon
 * opens a tips popup that can be closed or can lead to ProActivity.
 */
package com.brilano.storymaker.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.views.RewardClickListener;
import com.brilano.storymaker.views.pro.ProActivity;

import ads.AdsHelper;
import app.ads.promo.PromoDialogs;
import app.ads.promo.RewardedAdHolder;

import app.storage2.AppUtils;

import java.util.Random;

public class RewardCommonView extends LinearLayout implements RewardedAdHolder.RewardCallback {

    public ImageView bubbleView;
    public TextView freeNumberView;
    public RewardedAdHolder rewardPresenter;

    public RewardCommonView(Context context) {
        this(context, null);
    }

    public RewardCommonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardCommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.activity_setting_free, this, true);

        setBackgroundResource(R.drawable.ic_setting_free);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        bubbleView = findViewById(R.id.bubble_iv);
        freeNumberView = findViewById(R.id.free_number_tv);
        // The count shown comes from PromoDialogs and is refreshed after each earned reward.
        freeNumberView.setText(Integer.toString(PromoDialogs.getRewardAdCount(getContext())));

        bubbleView.setOnClickListener(v -> {
            Context popupContext = getContext();
            View popupView = LayoutInflater.from(popupContext).inflate(R.layout.window_reward_tips, null);
            int windowWidth = AppUtils.CollectionUtils.dpToPx(popupContext, 300.0F);
            int windowHeight = AppUtils.CollectionUtils.dpToPx(popupContext, 70.0F);
            // create the popup window
            PopupWindow popupWindow = new PopupWindow(popupView, windowWidth, windowHeight);
            popupWindow.setOutsideTouchable(true);
            // showAsDropDown places the popup's top at the bubble's bottom; shifting it up by its
            // own height plus half the bubble's height puts the popup's bottom at the bubble's
            // vertical middle.
            popupWindow.showAsDropDown(bubbleView, 0, -windowHeight - bubbleView.getHeight() / 2);

            popupView.findViewById(R.id.close_iv).setOnClickListener(v1 -> popupWindow.dismiss());
            popupView.findViewById(R.id.reward_tv).setOnClickListener(v1 -> {
                popupWindow.dismiss();
                ProActivity.start(popupContext);
            });
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Random random = new Random();
        // A new holder and click listener are made on each attach, replacing any from an earlier
        // attach.
        rewardPresenter = new RewardedAdHolder(getContext(), this, AdsHelper.getAdUnitId());
        setOnClickListener(new RewardClickListener(getContext(), rewardPresenter));
    }

    @Override
    public void onDetachedFromWindow() {
        if (rewardPresenter != null) {
            // With the reference dropped, callbacks arriving after detach skip the holder's
            // dialogs.
            rewardPresenter = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onRewardEarned() {
        Context context = getContext();
        // The stored "reward_ad" count starts from 5 when absent and gains 3 per reward, so a
        // first reward stores 8.
        AppUtils.CollectionUtils.putInt(context, "reward_ad", AppUtils.CollectionUtils.getInt(context, "reward_ad", 5) + 3);
        // The view's context must be an Activity, because it is cast to one.
        PromoDialogs.showGetUsesSuccess((Activity) getContext());

        if (rewardPresenter != null && rewardPresenter.freeUseDialog != null && rewardPresenter.freeUseDialog.isShowing()) {
            rewardPresenter.freeUseDialog.dismiss();
        }
        freeNumberView.setText(Integer.toString(PromoDialogs.getRewardAdCount(getContext())));
    }

    @Override
    public void onRewardUnavailable() {
        if (rewardPresenter != null) {
            rewardPresenter.showSaveFailedDialog(getContext());
        }
    }
}
