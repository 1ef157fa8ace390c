/*
 * Immutable error value holding a numeric code and a message, with the message normalised at
 * construction.
 */
package app.mediation;

import app.core.info.StringUtils;
import app.util.text.format.LogMessageBuilder;

public class MaxError {
    /**
     * Code 0 with an empty message.
     */
    public static final MaxError EMPTY = new MaxError(0);

    public final int errorCode;
    public final String errorMessage;

    public MaxError(int adErrorCode) {
        this(adErrorCode, "");
    }

    /**
     * A message-only error gets code -1.
     */
    public MaxError(String errorMessage) {
        this(-1, errorMessage);
    }

    public MaxError(int adErrorCode, String errorMessage) {
        errorCode = adErrorCode;
        this.errorMessage = StringUtils.nonNullString(errorMessage);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        // For code -1 and message "timeout" this gives MaxError{errorCode=-1,
        // errorMessage='timeout'}.
        return LogMessageBuilder.newBuilderWith("MaxError{" +
            "errorCode=").append(getErrorCode()).append(", " +
            "errorMessage='").append(getErrorMessage()).append('\'').append('}').toString();
    }
}
