/*
 * Starts a view-tree walk from the top of the screen. It scans the registered activities, removes
 * dead ones, picks a focused and visible decor view, and hands it, together with the wrapped
 * visitor, to the callback. Its own info is a bounds object of all zeros, since the root is not a
 * real view.
 */
package app.view.traversal;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import ad.integration.util.ViewTreeCallback;
import app.activity.ActivityRegistry;
import app.view.json.JsonBounds;
import app.view.obstruction.ActivityHolder;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class RootViewVisitor implements ViewVisitor {
   public final ViewVisitor delegate;

   public RootViewVisitor(ViewVisitor delegate) {
      this.delegate = delegate;
   }

   /**
    * rootObj and changed are ignored; the walk always starts from the activities in
    * ActivityRegistry.
    */
   @Override public void visit(View rootObj, JSONObject info, ViewVisitor.ViewCallback callback, boolean changed) {
      ArrayList<View> roots = new ArrayList();
      View rootView = null;
      Iterator<ActivityHolder> iter = ActivityRegistry.instance.activities.iterator();

      while(iter.hasNext()) {
         ActivityHolder holder = (ActivityHolder)iter.next();

         // Remove activities that are gone or have been destroyed
         Activity activity = (Activity)holder.getActivity();
         // Removing through the iterator deletes entries in place; removing through the list
         // during this loop would throw ConcurrentModificationException.
         if ((activity == null) ? true : activity.isDestroyed()) {
            iter.remove();
         } else {
            Activity rootActivity = (Activity)holder.getActivity();
            View newRoot = null;
            if (rootActivity != null) {
               Window window = rootActivity.getWindow();
               if (window != null && rootActivity.hasWindowFocus()) {
                  View view = window.getDecorView();
                  if (view != null && view.isShown()) {
                     newRoot = view;
                  }
               }
            }

            // Later matches overwrite earlier ones, so only the last qualifying activity in
            // registry order becomes the root: with holders A and B both focused and shown, B
            // wins.
            if (newRoot != null) {
               rootView = newRoot;
            }
         }
      }

      // At most one root is added; if no activity is both focused and shown, the callback is never
      // invoked.
      if (rootView != null) {
         roots.add(rootView);
      }

      Iterator rootIterator = roots.iterator();

      while(rootIterator.hasNext()) {
         View root = (View)rootIterator.next();
         ((ViewTreeCallback)callback).visit(root, this.delegate, info);
      }

   }

   /**
    * Zero position and size; rootObj is unused.
    */
   public JSONObject getInfo(View rootObj) {
      return JsonBounds.create(0, 0, 0, 0);
   }
}
