package app.tracking;

/** Marker interface implemented by trackers. */
public interface Tracker {}
