// Stand-in for the Mintegral SDK's call-to-action bar (com.mintegral.msdk.video.module.MintegralClickCTAView).
package com.mintegral.msdk.video.module;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import endcard.listeners.CtaClickListener;

/** The app icon (j), title (k), description (l) and the button, whose click is event 105. */
public class MintegralClickCTAView extends MintegralBaseView {
    public final ImageView j;
    public final TextView k;
    public final TextView l;
    public final Button button;

    public MintegralClickCTAView(Context context) {
        this(context, null);
    }

    public MintegralClickCTAView(Context context, AttributeSet attrs) {
        super(context, attrs);
        j = new ImageView(context);
        k = new TextView(context);
        l = new TextView(context);
        button = new Button(context);
        button.setText("Install");
        button.setOnClickListener(new CtaClickListener(this));
        addView(j);
        addView(k);
        addView(l);
        addView(button);
    }
}
