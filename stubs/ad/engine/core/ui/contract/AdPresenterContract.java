// Stand-in for Vungle SDK 6.x AdContract.AdView (renamed): what a presenter may ask of the ad's view.
package ad.engine.core.ui.contract;

import android.content.DialogInterface;

public interface AdPresenterContract<T extends AdViewContract> {
    void openUrl(String url);

    void onPause();

    void showView();

    void close();

    void release();

    void onResume();

    String getWebsiteUrl();

    void registerLayoutListener();

    void setOrientation(int requestedOrientation);

    void showAlertDialog(String title, String body, String closeButtonText, String okButtonText, DialogInterface.OnClickListener listener);
}
