// Stand-in for InMobi SDK 9.0.4's measurement partner registry (renamed): keeps each registered partner info.
package app.telemetry;

import java.util.ArrayList;
import java.util.List;

public class InfoRegistry {
    public static final List<Info> registered = new ArrayList<>();

    public static synchronized void register(Info info) {
        registered.add(info);
    }
}
