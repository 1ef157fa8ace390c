/*
 * List row for one ad instance. It reuses AdunitItem's row binding for the instance's adunit and
 * adds a status line with the instance's showing, loading and ready flags.
 */
package ui.adconfig.listitem;

import android.view.View;
import android.widget.TextView;

import app.ad.init.IdResources;
import app.ad.init.LayoutResources;
import app.util.text.format.LogMessageBuilder;

import com.velsavan.ad.model.bo.AdInstance;

public class AdInstanceItem extends AdunitItem {
    public AdInstance adInstance;

    public AdInstanceItem(AdInstance adInstance) {
        // The superclass is built from adInstance.adunit, so a null adInstance throws here before
        // the field is set.
        super(adInstance.adunit);
        this.adInstance = adInstance;
    }

    @Override
    public int getLayoutId() {
        return LayoutResources.listitem_adinstance;
    }

    @Override
    public void bindView(View view) {
        // super.bindView fills the ad-unit fields first; this method then only sets the status
        // text.
        super.bindView(view);
        TextView statusView = view.findViewById(IdResources.status);
        StringBuilder sb = LogMessageBuilder.newBuilderWith(" isShowing:");
        sb.append(adInstance.isShowing())
                .append(" isLoading: ").append(adInstance.isLoading())
                .append(" isReady: ").append(adInstance.isReady());

        statusView.setText(sb.toString());
    }
}
