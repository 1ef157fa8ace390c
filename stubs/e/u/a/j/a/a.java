// Stand-in for the Mintegral SDK 14.x interstitial listener wrapper (obfuscated name): hands the controller's events to the app's listener.
package e.u.a.j.a;

public class a implements e.u.a.o.b.a.Listener {
    private final e.u.a.j.b.a listener;

    public a(e.u.a.j.b.a listener) {
        this.listener = listener;
    }

    @Override
    public void onLoadSuccess(String unitId) {
        if (listener != null) listener.onLoadSuccess(unitId);
    }

    @Override
    public void onVideoLoadFail(String message) {
        if (listener != null) listener.onVideoLoadFail(message);
    }

    @Override
    public void onAdShow() {
        if (listener != null) listener.onAdShow();
    }

    @Override
    public void onAdClose(boolean completed) {
        if (listener != null) listener.onAdClose(completed);
    }

    @Override
    public void onShowFail(String message) {
        if (listener != null) listener.onShowFail(message);
    }
}
