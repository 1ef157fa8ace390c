// Stand-in for IAS AVID's tree walker callback (renamed): adds each visited view's bounds under its parent's "childViews" and walks on.
package ad.integration.util;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.view.traversal.ViewVisitor;

public class ViewTreeCallback implements ViewVisitor.ViewCallback {

    public void visit(View view, ViewVisitor visitor, JSONObject parentInfo) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        JSONObject info = visitor.getInfo(view);
        try {
            JSONArray children = parentInfo.optJSONArray("childViews");
            if (children == null) {
                children = new JSONArray();
                parentInfo.put("childViews", children);
            }
            children.put(info);
        } catch (JSONException ignored) {
        }
        visitor.visit(view, info, this, true);
    }
}
