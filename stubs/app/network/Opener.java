// Stand-in for the Chartboost SDK's URL opener (renamed): opens a location in another app and says whether it could.
package app.network;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class Opener {
    public interface Listener {
        void onOpened(boolean opened);
    }

    public void open(Context source, String location, Bundle options, Listener listener) {
        boolean opened;
        try {
            source.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(location)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), options);
            opened = true;
        } catch (ActivityNotFoundException e) {
            opened = false;
        }
        if (listener != null) listener.onOpened(opened);
    }
}
