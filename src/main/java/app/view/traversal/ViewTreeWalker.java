/*
 * Passes each direct child of a view group to a callback, handing itself along so the callback can
 * go deeper, and reports on-screen bounds for a single view. When changed is set on API 21 or
 * later, children are visited in ascending Z order; otherwise they are visited in child index
 * order.
 */
package app.view.traversal;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import ad.integration.util.ViewTreeCallback;
import app.view.json.JsonBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class ViewTreeWalker implements ViewVisitor {
   /**
    * Reused by every getInfo call as the output array for getLocationOnScreen instead of
    * allocating one per call.
    */
   public final int[] location = new int[2];

   public ViewTreeWalker() {
   }

   @Override
   public void visit(View obj, JSONObject info, ViewVisitor.ViewCallback callback, boolean changed) {
      // Views that are not groups have no children, so nothing is visited for them.
      if (obj instanceof ViewGroup) {
         ViewGroup viewGroup = (ViewGroup)obj;

         if (changed && Build.VERSION.SDK_INT >= 21) {
            // Groups children by Z; children with equal Z share one list that keeps their child
            // index order.
            HashMap<Float, ArrayList<View>> viewsByZ = new HashMap<>();

            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
               View childView = viewGroup.getChildAt(i);
               ArrayList<View> viewList = (ArrayList<View>)viewsByZ.get(childView.getZ());
               if (viewList == null) {
                  viewList = new ArrayList<>();
                  viewsByZ.put(childView.getZ(), viewList);
               }

               viewList.add(childView);
            }

            ArrayList<Float> distinctValues = new ArrayList<>(viewsByZ.keySet());
            // Ascending sort puts lower Z first: children with Z 4, 0, 4 form buckets 0 and 4 and
            // are visited as the second, then the first, then the third.
            Collections.sort(distinctValues);
            Iterator<Float> iter = distinctValues.iterator();

            while(iter.hasNext()) {
               float currentDistinctValue = (Float)iter.next();
               ArrayList<View> arrayList = (ArrayList<View>)viewsByZ.get(currentDistinctValue);
               Iterator<View> internalIter = arrayList.iterator();

               while(internalIter.hasNext()) {
                  View currentView = (View)internalIter.next();
                  ((ViewTreeCallback)callback).visit(currentView, this, info);
               }
            }
         } else {

            // When changed is not set or the API is below 21, children go in index order and
            // elevation is ignored.
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
               View childView = viewGroup.getChildAt(i);
               ((ViewTreeCallback)callback).visit(childView, this, info);
            }
         }
      }
   }

   /**
    * Width and height come from layout, while x and y are the screen position of the view's
    * top-left corner.
    */
   public JSONObject getInfo(View obj) {
      int width = obj.getWidth();
      int height = obj.getHeight();
      obj.getLocationOnScreen(this.location);
      int x = this.location[0];
      int y = this.location[1];
      return JsonBounds.create(x, y, width, height);
   }
}
