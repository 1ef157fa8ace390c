// Stand-in for AdColony SDK 4.x's entry point (renamed): the controller in use.
package app.ads.bridge;

import core.internal.CoreUtils;

public class Bridge {
    public static final CoreUtils controller = CoreUtils.getInstance();
}
