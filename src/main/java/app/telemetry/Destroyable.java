/*
 * Declares one no-argument destroy method that implementing types must provide.
 */
package app.telemetry;

public interface Destroyable {
  void destroy();
}
