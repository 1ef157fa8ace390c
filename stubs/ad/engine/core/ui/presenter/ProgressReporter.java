// Stand-in for Vungle SDK 6.x video presenter progress callback (renamed).
package ad.engine.core.ui.presenter;

public interface ProgressReporter {
    void onProgressUpdate(int position, float duration);
}
