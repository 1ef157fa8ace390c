package app.consent.ui;

import com.velsavan.core.ZenModule;

import java.util.HashMap;
import java.util.Map;

/**
 * A single process-wide module map is reached through Holder.instance.
 */
public class ModuleRegistry {
    public static class Holder {
        /**
         * It is created when Holder is first initialized; the JVM does this exactly once.
         */
        public static final ModuleRegistry instance = new ModuleRegistry();
    }

    public Map<ZenModule.ModuleType, ZenModule> modules = new HashMap<>();
}
