// Stand-in for Vungle SDK 6.x full-screen ad view contract (renamed).
package ad.engine.core.ui.contract;

public interface FullAdViewContract {
    void setFullscreen(boolean enable);

    void openUrl2(String url);

    void setPresenter(AdViewContract presenter);

    void setVisibility(boolean visible);
}
