/*
 * Dialog without a title that exposes its progress bar as a final field. The field is looked up
 * once, right after the layout is set, so callers update the bar directly.
 */
package com.brilano.storymaker.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

import com.brilano.storymaker.R;

/**
 * Shown while a story is saved; the caller moves its progress bar (0 to 100).
 */
public class LoadingSaveDialog extends Dialog {
    public final ProgressBar progressBar;

    public LoadingSaveDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading_save);
        // findViewById returns null if the layout lacks this id, so the layout must keep it.
        progressBar = (ProgressBar) findViewById(R.id.loading_save_progress);
    }
}
