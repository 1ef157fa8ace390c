/*
 * Shares one instance, created on the first synchronized getInstance call, holding a label, an
 * enabled flag and an id list (initially empty, false and null).
 */
package app.common.core.settings;

import java.util.List;

public class Preferences {

    public static Preferences instance;

    public synchronized static Preferences getInstance() {
        if (instance == null) {
            instance = new Preferences();
        }
        return instance;
    }
    public  String label = "";
    public  boolean enabled = false;
    public  List<Integer> ids = null;
}
