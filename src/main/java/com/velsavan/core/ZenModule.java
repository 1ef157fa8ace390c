/*
 * Base type for the pluggable modules. Each subclass reports its type and version and can show a
 * debug view, and getModuleName turns that type into a display name through one static table that
 * all modules share.
 */
package com.velsavan.core;

import java.util.HashMap;
import java.util.Map;

public abstract class ZenModule {
    public static Map<ModuleType, String> moduleNames = null;

    public static enum ModuleType {
        ZENAd,
        ZENPush,
        ZENSocial,
        ZENTracking;

        private ModuleType() {
        }
    }

    public abstract ModuleType getModuleType();

    public abstract String getModuleVersion();

    public abstract void showDebugView();

    public String getModuleName() {
        // The table is built on the first call and then reused. Every enum value has an entry, so
        // only a null type gives a null name.
        if (moduleNames == null) {
            moduleNames = new HashMap();
            moduleNames.put(ModuleType.ZENAd, "ZenAd");
            moduleNames.put(ModuleType.ZENPush, "ZenPush");
            moduleNames.put(ModuleType.ZENSocial, "ZenSocial");
            moduleNames.put(ModuleType.ZENTracking, "ZenTracking");
        }
        return moduleNames.get(getModuleType());
    }
}
