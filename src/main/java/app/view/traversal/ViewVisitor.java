/*
 * Contract for tree visitors: visit passes children on to a callback, and getInfo describes one
 * view as a JSON object.
 */
package app.view.traversal;

import android.view.View;

import org.json.JSONObject;

public interface ViewVisitor {
   void visit(View view, JSONObject info, ViewCallback callback, boolean changed);

   JSONObject getInfo(View view);

   /**
    * Empty marker; both visitors in this package cast it to ViewTreeCallback to call visit.
    */
   public interface ViewCallback {
   }
}
