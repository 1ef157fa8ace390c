// Stand-in for the InMobi SDK's crash and error telemetry reporter (renamed): keeps each reported event instead of uploading it.
package app.telemetry;

import java.util.ArrayList;
import java.util.List;

public class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public final List<ErrorEvent> events = new ArrayList<>();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void report(ErrorEvent event) {
        events.add(event);
    }
}
