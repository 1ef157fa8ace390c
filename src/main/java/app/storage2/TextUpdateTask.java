/*
 * A Runnable that passes the captured TextView and the stored value plus one to
 * TextViewHelper.updateText; a value of 4 passes 5.
 */
package app.storage2;

import android.widget.TextView;

import app.storage2.AppUtils.TextViewHelper;

public final class TextUpdateTask implements Runnable {

    private final TextView textView;
    private final int value;

    public TextUpdateTask(TextView textView, int value) {
        this.textView = textView;
        this.value = value;
    }

    @Override
    public final void run() {
        TextViewHelper.updateText(textView, value + 1);
    }
}
