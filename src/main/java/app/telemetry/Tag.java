/*
 * Marker interface with no members; implementing it adds no behaviour.
 */
package app.telemetry;

public interface Tag {
}
