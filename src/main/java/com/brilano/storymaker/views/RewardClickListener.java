/*
 * Opens the free-use reward dialog when a view is clicked. Each click logs an analytics event and
 * inflates a fresh dialog_reward layout into a CustomDialog. It wires the close, watch-video and
 * subscribe buttons to PromoDialogs and ProActivityOpener, then shows the dialog and stores it in
 * the dialog field.
 */
package com.brilano.storymaker.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.widgets.dialog.CustomDialog;

import app.ads.promo.Analytics;
import app.ads.promo.ProActivityOpener;
import app.ads.promo.PromoDialogs;
import app.ads.promo.RewardedAdHolder;

public class RewardClickListener implements View.OnClickListener {
    public Context context;
    public Dialog dialog;
    public RewardedAdHolder rewardListener;

    public RewardClickListener(Context context) {
        this.context = context;
        // With this constructor the holder stays null, and that null is still passed to
        // onFreeUseSubscribeClick when the watch-video button is tapped.
        this.rewardListener = null;
    }

    public RewardClickListener(Context context, RewardedAdHolder listener) {
        this.context = context;
        this.rewardListener = listener;
    }

    @Override
    public void onClick(View view) {
        // The fields are copied into locals so the lambdas below capture the values current at
        // click time, instead of reading the fields again when a button is pressed later.
        Context ctx = this.context;
        RewardedAdHolder listener = this.rewardListener;

        Analytics.logEvent("story_freeuse_watchvideo");
        CustomDialog.Builder builder = new CustomDialog.Builder(ctx);
        View contentView = LayoutInflater.from(ctx).inflate(R.layout.dialog_reward, null);
        builder.contentView = contentView;
        CustomDialog dialog = builder.build();

        View closeView = contentView.findViewById(R.id.close_iv);
        closeView.setOnClickListener(v -> PromoDialogs.onFreeUseCloseClick(dialog, v));

        TextView titleView = (TextView) contentView.findViewById(R.id.title);
        titleView.setText(PromoDialogs.highlightText(ctx.getResources().getString(R.string.main_popup_dialogue_get3uses)));

        View videoView = contentView.findViewById(R.id.watch_reward);
        videoView.setOnClickListener(v -> PromoDialogs.onFreeUseSubscribeClick(ctx, contentView, listener, dialog, v));

        View subscribeView = contentView.findViewById(R.id.reward_subscribe_tv);
        subscribeView.setOnClickListener(new ProActivityOpener(ctx));
        dialog.show();

        // This is overwritten on every click, so it refers only to the most recently opened
        // dialog.
        this.dialog = dialog;
    }
}
