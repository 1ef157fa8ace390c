/*
 * Shows a Material alert dialog that asks the user to accept the privacy policy under the "gdpr"
 * tag, run as a Runnable on the UI thread by ConsentPromptTask. run picks its texts by whether
 * consent was given before, shows the dialog, posts a ConsentInfo event and leaves one visible
 * button. Tapping that button saves consent for the current policy URL.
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

public class GdprDialog implements Runnable {
    public final ZenUserConsent consent;
    public final Activity activity;

    public GdprDialog(ZenUserConsent consent, Activity activity) {
        this.consent = consent;
        this.activity = activity;
    }

    @Override
    public void run() {
        String message;
        String title;
        // Earlier consent means the policy URL changed, so the update texts are used; otherwise
        // the first-time text TID_UI_PRIVACY_UPDATA is used. Either template receives the policy
        // URL.
        if (this.consent.hasUserConsent) {
            title = this.consent.context.getString(StringIds.TID_UI_PRIVACYUPDATE_TITLE);
            message = String.format(this.consent.context.getText(StringIds.TID_UI_PRIVACYUPDATE_DESC).toString(), this.consent.privacyPolicyUrl);
        } else {
            title = this.consent.context.getString(StringIds.TID_UI_IMPORTANT_NEWS);
            message = String.format(this.consent.context.getText(StringIds.TID_UI_PRIVACY_UPDATA).toString(), this.consent.privacyPolicyUrl);
        }
        String button = this.consent.context.getString(StringIds.TID_UI_ACCEPT);
        ContextThemeWrapper themedContext = new ContextThemeWrapper(this.activity, StyleIds.AppTheme2);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(themedContext, StyleIds.MaterialAlertDialog_Policy);
        builder.setTitle(title);
        Spanned spanned = Html.fromHtml(message);
        builder.setMessage(spanned);
        builder.setPositiveButton(button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GdprDialog.this.consent.saveUserConsent(GdprDialog.this.consent.privacyPolicyUrl, "gdpr");
            }
        });
        AlertDialog dialog = builder.show();
        // Posted when the dialog appears, not when the user accepts.
        EventBus.getDefault().post(new ConsentInfo(this.consent.privacyPolicyUrl, "gdpr", this.consent.hasUserConsent));
        ((TextView) dialog.findViewById(16908299)).setMovementMethod(LinkMovementMethod.getInstance());
        // Hides each sibling of the button returned for -1, so that button is the only one left.
        ViewGroup layout = (ViewGroup) dialog.getButton(-1).getParent();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);
            if (view != dialog.getButton(-1)) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
