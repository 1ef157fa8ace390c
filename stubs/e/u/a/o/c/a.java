// Stand-in for the Mintegral SDK 14.x rewarded video listener wrapper (obfuscated name): hands the controller's events to the app's listener.
package e.u.a.o.c;

public class a implements e.u.a.o.b.a.Listener {
    private final e.u.a.m.j_2 listener;

    public a(e.u.a.m.j_2 listener) {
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
    public void onAdClose(boolean rewarded) {
        if (listener != null) listener.onAdClose(rewarded);
    }

    @Override
    public void onShowFail(String message) {
        if (listener != null) listener.onShowFail(message);
    }
}
