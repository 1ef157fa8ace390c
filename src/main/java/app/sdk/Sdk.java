package app.sdk;

/**
 * Marks the SDK's package: ExceptionHandler's filter skips crashes whose stack passes through it.
 */
public class Sdk {
}
