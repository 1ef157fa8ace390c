// Stand-in for Vungle SDK 6.x ad model (renamed).
package ad.engine.core.ui;

public interface AdModel {
}
