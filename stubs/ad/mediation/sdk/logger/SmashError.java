// Stand-in for ironSource mediation SDK 6.x IronSourceError (renamed): a code and a message.
package ad.mediation.sdk.logger;

public class SmashError {
    public final int code;
    public final String message;

    public SmashError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "errorCode:" + code + ", errorMessage:" + message;
    }
}
