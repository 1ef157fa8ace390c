// Stand-in for ironSource mediation SDK 6.x IronSourceError (renamed): a code and a message.
package ad.mediation.sdk.logger;

public class SmashError {
    public final int errorCode;
    public final String errorReason;

    public SmashError(int code, String message) {
        this.errorCode = code;
        this.errorReason = message;
    }

    @Override
    public String toString() {
        return "errorCode:" + errorCode + ", errorMessage:" + errorReason;
    }
}
