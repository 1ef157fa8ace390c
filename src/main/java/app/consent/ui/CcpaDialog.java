/*
 * Shows a Material alert dialog that asks the user to accept the privacy policy under the "ccpa"
 * tag, and runs as a Runnable so a caller can post it to the UI thread. run picks its texts by
 * whether consent was given before, shows the dialog, posts a ConsentInfo event and trims the
 * button bar to one button. Tapping the accept button saves consent for the current policy URL.
 */
package app.consent.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.velsavan.core.ZenUserConsent;

import org.greenrobot.eventbus.EventBus;

public class CcpaDialog implements Runnable {
    public final ZenUserConsent consent;
    public final Activity activity;

    public CcpaDialog(ZenUserConsent consent, Activity activity) {
        this.consent = consent;
        this.activity = activity;
    }

    @Override
    public void run() {
        String title;
        String message;
        // Earlier consent means the policy URL changed, so the update texts are used; otherwise
        // the first-time CCPA notice is shown. Either template gets the policy URL through
        // String.format.
        if (this.consent.hasUserConsent) {
            title = this.consent.context.getString(StringIds.TID_UI_PRIVACYUPDATE_TITLE);
            message = String.format(this.consent.context.getText(StringIds.TID_UI_PRIVACYUPDATE_DESC).toString(), this.consent.privacyPolicyUrl);
        } else {
            title = this.consent.context.getString(StringIds.TID_UI_IMPORTANT_NEWS);
            message = String.format(this.consent.context.getText(StringIds.TID_UI_PRIVACY_CCPA).toString(), this.consent.privacyPolicyUrl);
        }

        String button = this.consent.context.getString(StringIds.TID_UI_ACCEPT);
        ContextThemeWrapper themedContext = new ContextThemeWrapper(this.activity, StyleIds.AppTheme2);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(themedContext, StyleIds.MaterialAlertDialog_Policy);
        builder.setTitle(title);
        // The formatted string is parsed as HTML, so markup in the template becomes spans in the
        // message.
        Spanned spanned = Html.fromHtml(message);
        builder.setMessage(spanned);
        builder.setPositiveButton(button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CcpaDialog.this.consent.saveUserConsent(CcpaDialog.this.consent.privacyPolicyUrl, "ccpa");
            }
        });
        AlertDialog dialog = builder.show();
        // The event is posted as soon as the dialog shows, before any tap, with the hasUserConsent
        // value read at that moment.
        EventBus.getDefault().post(new ConsentInfo(this.consent.privacyPolicyUrl, "ccpa", this.consent.hasUserConsent));
        ((TextView) dialog.findViewById(16908299)).setMovementMethod(LinkMovementMethod.getInstance());
        // Every other child of the bar holding the button returned for -1 is hidden, so only that
        // button stays visible.
        ViewGroup layout = (ViewGroup) dialog.getButton(-1).getParent();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);
            if (view != dialog.getButton(-1)) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
