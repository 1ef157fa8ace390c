/*
 * Opens ZenUserConsentActivity when a view in the debug screen is clicked. The intent is built
 * from the debug activity's application context, while the launch itself goes through the debug
 * activity.
 */
package consent.core;

import android.content.Intent;
import android.view.View;

import com.velsavan.core.ui.ZenCoreDebugActivity;
import com.velsavan.core.ui.ZenUserConsentActivity;

public class DebugConsentClickListener implements View.OnClickListener {

    public final ZenCoreDebugActivity activity;

    public DebugConsentClickListener(ZenCoreDebugActivity activity){

        this.activity = activity;

    }


    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity.getApplicationContext(), ZenUserConsentActivity.class);
        activity.startActivity(intent);
    }
}
