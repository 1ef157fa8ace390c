/*
 * Holds one shared, mutable list of activity holders that AdTracker adds to and RootViewVisitor
 * scans and prunes.
 */
package app.activity;

import app.view.obstruction.ActivityHolder;

import java.util.ArrayList;

public class ActivityRegistry {
   public static ActivityRegistry instance = new ActivityRegistry();
   public final ArrayList<ActivityHolder> activities = new ArrayList<>();
}
