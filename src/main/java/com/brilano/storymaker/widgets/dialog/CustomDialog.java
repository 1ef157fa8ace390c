/*
 * Dialog without a window title, built by a mutable Builder whose public fields the caller sets
 * before calling build. If contentView is set, build uses only that view and ignores the title,
 * message and buttons. Otherwise it loads the standard layout, hides every text and button left
 * empty, and wires up both buttons. Each build call makes a new dialog and does not show it.
 */
package com.brilano.storymaker.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brilano.storymaker.R;

/**
 * The app's dialog: a title, a message and up to two buttons, or a content view of the caller's.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        // requestWindowFeature must run before setContentView, which build calls later, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        public final Context context;
        public CharSequence title;
        public CharSequence message;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public CustomDialog build() {
            CustomDialog dialog = new CustomDialog(context);
            if (contentView != null) {
                // A view that still has another parent cannot be set here, so each build needs a
                // view that is not attached anywhere.
                dialog.setContentView(contentView);
                return dialog;
            }
            dialog.setContentView(R.layout.dialog_custom);
            show((TextView) dialog.findViewById(R.id.custom_dialog_title), title);
            show((TextView) dialog.findViewById(R.id.custom_dialog_message), message);
            button(dialog, (TextView) dialog.findViewById(R.id.custom_dialog_positive), positiveText, positiveListener,
                    DialogInterface.BUTTON_POSITIVE);
            button(dialog, (TextView) dialog.findViewById(R.id.custom_dialog_negative), negativeText, negativeListener,
                    DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private static void show(TextView view, CharSequence text) {
            view.setText(text);
            // Null and empty text both hide the view as GONE, so an unset title or button takes no
            // space.
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }

        private static void button(CustomDialog dialog, TextView view, CharSequence text,
                DialogInterface.OnClickListener listener, int which) {
            show(view, text);
            // With a listener set, a tap does not dismiss the dialog, so the listener must dismiss
            // it if needed. Without a listener, a tap only dismisses.
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
        }
    }
}
