/*
 * Applies a pick from the location dialog. Index 0 uses the shared PrivacyLocation, 1 a new
 * UsCaLocation and 2 a new EuLocation, each built from the consent's context, then posts a
 * ConsentChangedEvent on the default EventBus.
 */
package app.consent.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.velsavan.core.ZenUserConsent;

public class LocationPickListener implements DialogInterface.OnClickListener {
    public final LocationDialogAction owner;

    public LocationPickListener(LocationDialogAction locationDialogAction) {
        this.owner = locationDialogAction;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the picked entry in LocationDialogAction's choices
        switch (which) {
            case 0: {
                ZenUserConsent consent = owner.consent;
                Context context = consent.context;
                // PrivacyLocation.instance is created only when null, so later picks of index 0
                // reuse the same object.
                if (ZenUserConsent.PrivacyLocation.instance == null) {
                    ZenUserConsent.PrivacyLocation.instance = new ZenUserConsent.PrivacyLocation(context);
                }
                consent.privacyLocation = ZenUserConsent.PrivacyLocation.instance;
                break;
            }
            case 1:
                owner.consent.privacyLocation = new ZenUserConsent.UsCaLocation(owner.consent.context);
                break;
            case 2:
                owner.consent.privacyLocation = new ZenUserConsent.EuLocation(owner.consent.context);
                break;
            // Any other index leaves privacyLocation unchanged.
            default:
                break;
        }

        // Posted after every click, including the default case.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ConsentChangedEvent(owner.consent));
    }
}
