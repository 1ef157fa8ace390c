/*
 * Stores lists of installed-app records as a JSON array string in the "installed"
 * SharedPreferences file, under keys of the form id + "_installed". loadInstalled reads the key
 * for the id it is given, but saveInstalled always writes under the SDK's app id. The two
 * therefore meet only when callers load with that app id. One lazily created instance keeps the
 * Context used for both.
 */
package app.storage2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.core.SdkContext;
import app.ads.sdk.base.entity.InstalledApp;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstalledStore {

    public Context context;
    public SharedPreferences prefs;
    public static InstalledStore installedStore;


    public InstalledStore(Context context) {
        this.context = context;
    }

    /**
     * The instance is created with the Context from the first call. Later calls return that same
     * instance and ignore the context they pass.
     */
    public static InstalledStore getInstance(Context context) {
        if (installedStore == null) {
            synchronized (InstalledStore.class) {
                if (installedStore == null) {
                    installedStore = new InstalledStore(context);
                }
            }
        }
        return installedStore;
    }

    /**
     * Returns an empty set when there is no context or nothing is stored. Records parsed before a
     * malformed entry stay in the set. Fields missing from an entry become empty strings through
     * optString.
     */
    public final CopyOnWriteArraySet<InstalledApp> loadInstalled(String unitId) {
        CopyOnWriteArraySet<InstalledApp> installedApps = new CopyOnWriteArraySet<>();
        try {
            if (context != null) {
                prefs = context.getSharedPreferences("installed", Context.MODE_PRIVATE);
                if (prefs != null) {
                    String str = prefs.getString(unitId + "_installed", "");
                    if (!TextUtils.isEmpty(str)) {
                        JSONArray jsonArray = new JSONArray(str);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            InstalledApp installedApp = new InstalledApp();
                            JSONObject object = jsonArray.getJSONObject(i);
                            installedApp.campaignId = object.optString("campaignId");
                            installedApp.packageName = object.optString("packageName");
                            installedApps.add(installedApp);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return installedApps;
    }


    public final void saveInstalled(Set<InstalledApp> installedApps) {

        // Only a null set returns early, so an empty set is still serialized and saved.
        if (installedApps == null || installedApps.size() < 0) {
            return;
        }

        try {
            String jsonString = InstalledApp.toJson(installedApps);
            if (context != null) {
                prefs = context.getSharedPreferences("installed", Context.MODE_PRIVATE);
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        editor.putString(SdkContext.getInstance().getAppId() + "_installed", jsonString);
                        // apply writes asynchronously, so a load right after it may not see the
                        // new value on disk yet.
                        editor.apply();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
