// Stand-in for the InMobi SDK's error telemetry event (renamed): the exception's type and message.
package app.telemetry;

public class ErrorEvent {
    public final String type;
    public final String message;

    public ErrorEvent(Throwable throwable) {
        this.type = throwable.getClass().getSimpleName();
        this.message = throwable.getMessage();
    }
}
