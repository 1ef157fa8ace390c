// Stand-in for the Adjust SDK's attribution listener (com.adjust.sdk.OnAttributionChangedListener).
package e.b.a;

public interface OnAttributionChangedListener {
    void onAttributionChanged(String attribution);
}
