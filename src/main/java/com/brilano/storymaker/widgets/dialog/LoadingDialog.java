/*
 * Dialog without a title whose only content is the loading layout. The feature is requested before
 * setContentView, as Android requires.
 */
package com.brilano.storymaker.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.brilano.storymaker.R;

/**
 * A spinner shown while work runs; the caller shows and dismisses it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
    }
}
