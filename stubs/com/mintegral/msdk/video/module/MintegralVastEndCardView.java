// Stand-in for the Mintegral SDK's VAST end card (com.mintegral.msdk.video.module.MintegralVastEndCardView).
package com.mintegral.msdk.video.module;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import endcard.listeners.VastEndCardClickHandler;
import endcard.listeners.VastEndCardClickListener;

/** The VAST end card: its button is a click (108), its close button a close (104). */
public class MintegralVastEndCardView extends MintegralBaseView {
    public final Button ctaButton;
    public final Button closeButton;

    public MintegralVastEndCardView(Context context) {
        this(context, null);
    }

    public MintegralVastEndCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctaButton = new Button(context);
        ctaButton.setText("Learn more");
        ctaButton.setOnClickListener(new VastEndCardClickHandler(this));
        closeButton = new Button(context);
        closeButton.setText("Close");
        closeButton.setOnClickListener(new VastEndCardClickListener(this));
        addView(ctaButton);
        addView(closeButton);
    }
}
