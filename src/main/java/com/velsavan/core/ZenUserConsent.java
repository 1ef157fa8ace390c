/*
 * Keeps the user's privacy state: where the user is (through a PrivacyLocation or one of its
 * forced EU and US-CA variants), the privacy policy URL the server returns, and whether the user
 * has consented. checkPrivacyStatus moves the location status from Init to Checking on the
 * caller's thread, then asks the server on a worker thread and ends in Done or Failed.
 * scheduleStatusRecheck polls that status on the main thread and shows the CCPA dialog once the
 * location resolves to US-CA. The methods that change state post a ConsentChangedEvent on the
 * EventBus. privacyLocation, context and prefs are public and must be assigned before any method
 * here runs.
 */
package com.velsavan.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import app.consent.ui.AdLogger;
import app.consent.ui.ConsentChangedEvent;
import app.consent.ui.ConsentEntry;
import app.consent.ui.CcpaDialog;
import app.consent.ui.location.CountryReader;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import app.storage2.AppUtils;
import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.StringReader;

public class ZenUserConsent {
    /** The region servers; a setting, so that a run can point them at this machine. */
    public static String privacyServerUrl = "https://privacy.example/get_privacy";
    /**
     * Used instead of privacyServerUrl when useProductionServer is false. The choice is made each
     * time a check thread starts.
     */
    public static String privacyDevServerUrl = "https://privacy-dev.example/get_privacy";

    /**
     * The URL the user actually accepted, set by saveUserConsent. privacyPolicyUrl is the latest
     * one the server returned, so the two can differ.
     */
    public String consentedPrivacyPolicyUrl;
    public Context context;
    public String privacyPolicyUrl;
    public boolean useProductionServer;

    public boolean hasUserConsent;
    public PrivacyLocation privacyLocation = null;
    public SharedPreferences prefs;

    public static class PrivacyLocation {
        public static PrivacyLocation instance;

        /**
         * Read and written only through the synchronized accessors, because the check thread and
         * the main thread both touch it.
         */
        public CHECK_PRIVACY_STATUS status;
        public Context context;
        public String region;
        public String country;

        public synchronized CHECK_PRIVACY_STATUS getStatus() {
            return status;
        }

        /**
         * Joins the country and the region with a dash. For example, country "US" and region "CA"
         * give "US-CA", and null for both gives "-". promptIfUsCa compares against this string.
         */
        public synchronized String getLocationCode() {
            String code = "";
            if (country != null)
                code+= country;
            code += "-";
            if (region != null)
                code += region;
            return code;
        }

        public PrivacyLocation(Context context) {
            this.status = CHECK_PRIVACY_STATUS.Init;
            this.context = context;
        }

        public boolean isInEu() {
            String code = CountryReader.getCountryCode(context).toUpperCase();
            // When forceInRegion is set, isInEu and isInUs both report true, so checkPrivacyStatus
            // always goes ahead.
            return CountryReader.forceInRegion || CountryReader.euCountryCodes.contains(code);
        }

        public boolean isInUs() {
            String code = CountryReader.getCountryCode(context).toUpperCase();
            return CountryReader.forceInRegion || code.equals("US");
        }

        public synchronized void setStatus(CHECK_PRIVACY_STATUS status) {
            this.status = status;
        }

        public synchronized void setLocation(String country, String region) {
            this.country = country;
            this.region = region;
            // Setting a location is the only way the base class reaches Done.
            status = CHECK_PRIVACY_STATUS.Done;
        }
    }

    public enum CHECK_PRIVACY_STATUS {
        Init,
        Checking,
        Failed,
        Done
    }

    /**
     * Forces EU results but keeps the real status and location code, so a server check still runs
     * and updates them.
     */
    public static class EuLocation extends PrivacyLocation {
        public EuLocation(Context context) {
            super(context);
        }

        @Override
        public boolean isInEu() {
            return true;
        }

        @Override
        public boolean isInUs() {
            return false;
        }
    }

    /**
     * Always reports Done and "US-CA", whatever the server says. scheduleStatusRecheck therefore
     * passes its Init guard and prompts on its first run.
     */
    public static class UsCaLocation extends PrivacyLocation {
        public UsCaLocation(Context context) {
            super(context);
        }

        @Override
        public synchronized CHECK_PRIVACY_STATUS getStatus() {
            return CHECK_PRIVACY_STATUS.Done;
        }

        @Override
        public synchronized String getLocationCode() {
            return "US-CA";
        }

        @Override
        public boolean isInEu() {
            return false;
        }

        @Override
        public boolean isInUs() {
            return true;
        }
    }

    /**
     * Marks the check as failed, logs the reason and notifies listeners. It is called from the
     * worker thread, so subscribers choose their own delivery thread.
     */
    public void onPrivacyStatusFailed(String log) {
        synchronized (this) {
            privacyLocation.setStatus(CHECK_PRIVACY_STATUS.Failed);
        }
        AdLogger.e("ZEN:", "check privacy policy status failed: %s", log);
        EventBus.getDefault().post(new ConsentChangedEvent(this));
    }

    /**
     * Writes to the "zencore_pref" store through context, not to the prefs field. commit runs
     * synchronously on the calling thread. A write failure is only logged, and the event is still
     * posted.
     */
    public void savePrivacyPolicyUrl(String url) {
        synchronized (this) {
            privacyPolicyUrl = url;
        }
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("zencore_pref", Context.MODE_PRIVATE).edit();
            editor.putString("com.velsavan.core.current.privacy.policy.url", url);
            editor.commit();
        } catch (Exception e) {
            AdLogger.e("ZEN:", e.getLocalizedMessage(), new Object[0]);
        }
        EventBus.getDefault().post(new ConsentChangedEvent(this));
    }

    /**
     * The URL and the location are set inside one lock on this object. setLocation also moves the
     * status to Done.
     */
    public void saveLocationAndUrl(String country, String region, String url) {
        synchronized (this) {
            privacyPolicyUrl = url;
            privacyLocation.setLocation(country, region);
        }
        EventBus.getDefault().post(new ConsentChangedEvent(this));
    }

    public void checkPrivacyStatus() {
        // Outside both regions the method returns at once and the status is left unchanged, so a
        // later scheduleStatusRecheck that sees Init does nothing.
        if (!privacyLocation.isInEu() && !privacyLocation.isInUs()) {
            AdLogger.i("ZEN:", "Not in EU or US, skip checking privacy status.");
            return;
        }
        // Set before the thread starts so that a recheck scheduled right after this call sees
        // Checking rather than Init.
        privacyLocation.setStatus(CHECK_PRIVACY_STATUS.Checking);

        new Thread(new Runnable() {
            public void run() {
                JsonObject params = new JsonObject();
                params.addProperty("sdk_version" , "0.8.6");
                params.addProperty("platform", "android");

                String url = useProductionServer ? privacyServerUrl : privacyDevServerUrl;
                String response;
                try {
                    // A network error becomes a null response, which takes the failure path below.
                    response = AppUtils.CollectionUtils.post(params.toString(), url);
                } catch (IOException e) {
                    response = null;
                }

                if (response == null || response.isEmpty()) {
                    onPrivacyStatusFailed("failed to get server response");
                    return;
                }
                try {
                    StringReader stringReader = new StringReader(response);
                    JsonElement element;
                    try {
                        JsonReader jsonReader = new JsonReader(stringReader);
                        element = JsonParser.parseReader(jsonReader);
                        // Strict parse: text left over after the first JSON value is rejected
                        // instead of ignored.
                        if (!(element instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                            throw new JsonSyntaxException("Did not consume the entire document.");
                        }
                    } catch (MalformedJsonException e) {
                        throw new JsonSyntaxException(e);
                    } catch (IOException e) {
                        throw new JsonIOException(e);
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                    // A reply that is not an object, or that lacks one of the keys read below,
                    // throws here or at a get call. The outer catch then reports it as a failure
                    // with the exception's message.
                    JsonObject data = element.getAsJsonObject();
                    if (!data.get("enable").getAsBoolean()) {
                        onPrivacyStatusFailed("check privacy status function is closed by server.");
                        return;
                    }

                    String privacyPolicyUrl = data.get("privacy_url").getAsString();
                    if (privacyPolicyUrl == null || privacyPolicyUrl.isEmpty()) {
                        onPrivacyStatusFailed("invalid server response");
                        return;
                    }
                    // The URL is stored and announced before country and region are checked. A
                    // reply with a good URL but an empty region still leaves the new URL saved
                    // while the status ends as Failed.
                    savePrivacyPolicyUrl(privacyPolicyUrl);

                    String country = data.get("country").getAsString();
                    String region = data.get("region").getAsString();
                    if (country == null || country.isEmpty() || region == null || region.isEmpty()) {
                        onPrivacyStatusFailed("invalid country or region code");
                    } else {
                        // On success two ConsentChangedEvents are posted in total, one from
                        // savePrivacyPolicyUrl and one from here.
                        saveLocationAndUrl(country, region, privacyPolicyUrl);
                    }
                } catch (Exception e) {
                    onPrivacyStatusFailed(e.getMessage());
                }
            }
        }).start();
    }

    public void promptIfUsCa(Activity activity) {
        if (privacyLocation.getLocationCode().equals("US-CA")) {
            // The dialog is run on the UI thread because this can be reached from a posted
            // callback.
            activity.runOnUiThread(new CcpaDialog(this, activity));
        }
    }

    /**
     * Polls every delay milliseconds while the status is Checking, taking delay off timeout each
     * round. With delay 500 and timeout 2000, runs happen with timeouts 2000, 1500, 1000, 500 and
     * 0, that is five runs, and the next call (at -500) logs a timeout and stops. Failed ends the
     * polling silently, and Done triggers the US-CA prompt.
     */
    public void scheduleStatusRecheck(final Activity activity, long delay, final long timeout) {
        if (privacyLocation.getStatus() == CHECK_PRIVACY_STATUS.Init)
            return;

        if (timeout < 0) {
            AdLogger.i("ZEN:", "checkStatusResultDelay timeout");
            return;
        }

        new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                if (privacyLocation.getStatus() == CHECK_PRIVACY_STATUS.Failed) {
                } else if (privacyLocation.getStatus() == CHECK_PRIVACY_STATUS.Checking) {
                    scheduleStatusRecheck(activity, delay, timeout - delay);
                } else if (privacyLocation.getStatus() == CHECK_PRIVACY_STATUS.Done) {
                    promptIfUsCa(activity);
                }
            }
        }, delay);
    }


    /**
     * Sets the consent flag and the accepted URL in memory and in prefs, then posts a ConsentEntry
     * holding the consent text, followed by the change event.
     */
    public void saveUserConsent(String privacyUrl, String consentText) {
        hasUserConsent = true;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("com.velsavan.core.got.user.consent", hasUserConsent);

        consentedPrivacyPolicyUrl = privacyUrl;
        editor.putString("com.velsavan.core.got.user.consent.privacy.policy.url", privacyUrl);
        editor.commit();


        EventBus.getDefault().post(new ConsentEntry(privacyUrl, consentText));
        EventBus.getDefault().post(new ConsentChangedEvent(this));
    }
}
