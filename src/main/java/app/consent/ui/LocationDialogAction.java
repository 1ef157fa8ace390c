/*
 * Shows a list dialog of three location-provider choices on the given Activity. A
 * LocationPickListener receives the picked index and replaces the consent's privacy location.
 */
package app.consent.ui;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.velsavan.core.ZenUserConsent;
import consent.core.ActionTask;

public class LocationDialogAction implements ActionTask {
    public final ZenUserConsent consent;

    public LocationDialogAction(ZenUserConsent zenUserConsent) {
        this.consent = zenUserConsent;
    }

    @Override
    public Object call(Object o) throws Exception {
        Activity activity = (Activity) o;
        // The order must match the case indexes in LocationPickListener.onClick: 0 device and
        // server, 1 USCA, 2 EU.
        String[] choices = new String[]{"Location by Device & Server", "Location always USCA", "Location always EU"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Pick a location provider:");
        LocationPickListener clickListener =
                new LocationPickListener(this);
        builder.setItems(choices, clickListener);
        // show() does not wait for a pick, so call returns null before the listener runs.
        builder.show();
        return null;
    }


}
