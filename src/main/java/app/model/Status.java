/*
 * Holds a numeric status code and its message, both public and mutable.
 */
package app.model;

public class Status {
    public int code;

    public String message;

    /**
     * Constructor of Status
     */
    public Status(int statusCode, String statusMessage) {
        this.code = statusCode;
        this.message = statusMessage;
    }
}
