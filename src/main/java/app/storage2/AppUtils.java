/*
 * Gathers static helpers that the app and its ad code share: JSON puts, deep links and store
 * links, duration text, a colour palette, dp and screen sizes, preferences, cache and save
 * folders, bitmap saving, capture and blur, Glide image loading with a local copy, media track
 * lookup, permission result delivery, sharing and HTTP calls. Nearly all of them live in
 * CollectionUtils; Companion, TextViewHelper, CommonUtils, ScreenUtils and Mode inherit its static
 * members unchanged, so each name reaches the same code. Helpers without a Context read
 * AppGlobals.application or the system Resources. getLocalPath ties loadImage, decodeCover and
 * toSavePath to one file layout.
 */
package app.storage2;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import app.ad.placement.AdTypeManager;
import app.ad.placement.BannerRegistry;
import app.core.AppGlobals;
import app.resource.download.ResourceDownloader;
import app.video.extract.RemuxCallback;
import app.video.extract.RemuxTask;
import app.video.extract.TrackExtractParams;
import com.brilano.storymaker.R;
import com.brilano.storymaker.views.story.share.BitmapShareManager$Platform;
import com.velsavan.ad.manager.AdInterstitialManager;
import com.velsavan.ad.manager.AdRewardedVideoManager;
import com.velsavan.ad.model.bo.Placement;
import consent.adid.AdIdInfo;
import consent.items.ListItem;
import permission.BaseCallback;
import permission.BooleanResultCallback;
import permission.Permission;
import permission.PermissionRequester;
import permission.PermissionResultCallback;
import permission.PermissionsResultCallback;
import ui.adconfig.listitem.AdTypeItem;
import ui.adconfig.listitem.PlacementItem;
import ui.adconfig.listitem.RuntimePlacementItem;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's all-purpose helpers (preferences, display, files and bitmaps, media, sharing, colours),
 * reached through the holders below under the names their callers use.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** Opens a non-web link (market:, intent:, an app's scheme) in the app that handles it; none does nothing. */
    public static void openDeepLink(Context context, String url, Bundle options) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A NEW_TASK flag is needed when the context is not an Activity, because Android refuses
        // to start an activity from such a context without one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // The options bundle is passed as the activity start options. Only
            // ActivityNotFoundException is swallowed; other exceptions reach the caller.
            context.startActivity(intent, options);
        } catch (ActivityNotFoundException e) {
        }
    }

    /** A duration in milliseconds as m:ss. */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        // Integer division truncates, and minutes do not roll over into hours. For example, 125900
        // ms becomes 125 s, giving "2:05", and 3725000 ms gives "62:05".
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** The editor's colour palette, seven to a row. */
    public static int[] getColors() {
        // Builds a new array on every call, so a caller may change its copy. There are 21 entries,
        // three rows of seven, and getColorIndex depends on this order.
        return new int[]{
                0xFFFFFFFF, 0xFF000000, 0xFF9E9E9E, 0xFFE53935, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50,
                0xFF00BCD4, 0xFF2196F3, 0xFF3F51B5, 0xFF9C27B0, 0xFFE91E63, 0xFF795548, 0xFF607D8B,
                0xFFFFCDD2, 0xFFFFE0B2, 0xFFFFF9C4, 0xFFC8E6C9, 0xFFB2EBF2, 0xFFBBDEFB, 0xFFE1BEE7};
    }

    /** Puts a boolean into a JSON object; a rejected key is logged and skipped. */
    public static boolean putBoolean(JSONObject json, String key, boolean value) {
        try {
            // A rejected put leaves the object without this key; the return value tells the caller
            // which case happened.
            json.put(key, value);
            return true;
        } catch (JSONException e) {
            Log.w("AppUtils", "putBoolean " + key, e);
            return false;
        }
    }

    /** Puts a string into a JSON object; a rejected key is logged and skipped. */
    public static boolean putString(JSONObject json, String key, String value) {
        try {
            // With Android's JSONObject, a null value removes any existing mapping for the key
            // rather than storing a null.
            json.put(key, value);
            return true;
        } catch (JSONException e) {
            Log.w("AppUtils", "putString " + key, e);
            return false;
        }
    }

    /** AppLovin's form, which names the SDK whose logger notes a failure. */
    public static boolean putString(JSONObject json, String key, String value, Object sdk) {
        // Same result and logging as the three-argument form.
        return putString(json, key, value);
    }

    /** The one home of the helpers; the other holders below extend it, so each name reaches them all. */
    public static class CollectionUtils {
        /** The resource's id by name, 0 when there is none. */
        public static int getIdentifier(Context context, String name, String type) {
            // type is the resource kind, such as "string" or "drawable", and only the app's own
            // package is searched.
            return context.getResources().getIdentifier(name, type, context.getPackageName());
        }

        /** The string resource of that name, 0 when there is none. */
        public static int getStringResId(Context context, String name) {
            return getIdentifier(context, name, "string");
        }

        public static Bitmap scaleBitmap(Context context, Bitmap bitmap, float scale) {
            // Each side is rounded and then kept at least 1, because a zero size would make
            // createScaledBitmap throw. For example, 100×3 at scale 0.1 gives 10×0.3, which
            // becomes 10×1. The last argument turns on filtering for a smoother result.
            return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }

        public static void smoothScrollTo(RecyclerView recyclerView, int position) {
            recyclerView.smoothScrollToPosition(position);
        }

        /** The url without its query and fragment, the key of the ad SDK's file caches. */
        public static String normalizeUrl(String url) {
            // A null url throws NullPointerException at length().
            int end = url.length();
            int query = url.indexOf('?');
            int fragment = url.indexOf('#');
            if (query >= 0) {
                end = query;
            }
            // The earlier of '?' and '#' ends the url. For example, "a/b.mp4?x=1#f" gives
            // "a/b.mp4", and "p#f?q" gives "p".
            if (fragment >= 0 && fragment < end) {
                end = fragment;
            }
            return url.substring(0, end);
        }

        /**
         * Fetches the url with a GET on OkHttp's threads and hands the body's bytes, or the
         * failure, to the callback. Both callers pass true for the last argument, which is not read.
         */
        public static void request(final String url, final ResourceDownloader.ResponseCallback callback, boolean unused) {
            // onStart runs on the caller's thread before the call is queued; the other callbacks
            // run on OkHttp's own threads, not on the main thread.
            callback.onStart();
            // A fresh client per call, with OkHttp's default settings.
            new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Covers connection failures and cancellation; the message can be null.
                    callback.onError(e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // Only status codes 200 to 299 count as success; any other code reaches
                        // onError as "http" followed by the code.
                        if (response.isSuccessful()) {
                            // The whole body is read into memory before the callback runs; the url
                            // fills both url arguments the callback takes.
                            callback.onResponse(url, response.body().bytes(), url);
                        } else {
                            callback.onError("http " + response.code());
                        }
                    } finally {
                        // Closing in finally frees the connection even when the callback throws.
                        response.close();
                    }
                }
            });
        }

        /**
         * Although private, it can still be called by the holders below and the outer class,
         * because they sit in the same top-level class; nothing outside can create one.
         */
        private CollectionUtils() {
        }

        /** dp to whole pixels on this screen, rounded. */
        public static int dp2px(float dp) {
            // Uses the system display metrics, not a context's. Adding 0.5 before the cast rounds
            // halves up for positive values, e.g. 3 dp at density 1.5 gives 4.5 + 0.5, which
            // becomes 5.
            return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        }

        /** Whether this build is the "pve" app (bool is_pve_app); otherwise it is the slideshow app. */
        public static boolean isPveMode() {
            // Reads the flag through AppGlobals.application, so that field must be set first.
            return AppGlobals.application.getResources().getBoolean(R.bool.is_pve_app);
        }

        public static boolean isPve() {
            return isPveMode();
        }

        /** Whether a photo's slot in a slideshow lasts 3 s instead of 2 s (bool long_duration). */
        public static boolean isLongDuration() {
            return AppGlobals.application.getResources().getBoolean(R.bool.long_duration);
        }

        /** Whether the colour picker runs in its compact form (bool compact_mode). */
        public static boolean isCompactMode() {
            return AppGlobals.application.getResources().getBoolean(R.bool.compact_mode);
        }

        /** The colour shown while a button is pressed: the same hue, 20% darker. */
        public static int getPressedColor(int color) {
            // Multiplying before dividing keeps the integer maths exact enough; e.g. a red channel
            // of 255 becomes 204 and 200 becomes 160, while alpha is unchanged.
            return Color.argb(Color.alpha(color), Color.red(color) * 4 / 5,
                    Color.green(color) * 4 / 5, Color.blue(color) * 4 / 5);
        }

        /** Rounded backgrounds for the normal, pressed and disabled states; -1 leaves a state out. */
        public static Drawable createStateDrawable(int normal, int pressed, int disabled, float corner) {
            StateListDrawable drawable = new StateListDrawable();
            // -1 is also opaque white (0xFFFFFFFF), so passing white for pressed or disabled
            // always leaves that state out.
            if (pressed != -1) {
                drawable.addState(new int[]{android.R.attr.state_pressed}, roundRect(pressed, corner));
            }
            if (disabled != -1) {
                // A negative state attribute matches when the view is not enabled.
                drawable.addState(new int[]{-android.R.attr.state_enabled}, roundRect(disabled, corner));
            }
            // A StateListDrawable uses the first entry that matches, so this empty-state entry
            // must be added last as the catch-all. Pressed is checked before disabled.
            drawable.addState(new int[]{}, roundRect(normal, corner));
            return drawable;
        }

        private static Drawable roundRect(int color, float corner) {
            // Each state gets its own GradientDrawable, so states do not share a mutable shape.
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(color);
            shape.setCornerRadius(corner);
            return shape;
        }

        /** Width of the screen in pixels. */
        public static int getScreenWidth() {
            // The system metrics are for the current orientation and need no context.
            return Resources.getSystem().getDisplayMetrics().widthPixels;
        }

        /** Whether a recording may decode the next photos ahead of time: only with heap to spare. */
        public static boolean shouldPreload() {
            // maxMemory is the VM's heap ceiling, not the memory currently free. The threshold is
            // 256 MiB.
            return Runtime.getRuntime().maxMemory() >= 256L * 1024 * 1024;
        }

        /** String.format in the root locale; with no arguments the message is returned as it is. */
        public static String format(String msg, Object... args) {
            // With no arguments the message is not parsed, so a lone "%" cannot throw, e.g.
            // format("50%") gives "50%". With arguments, format("%d%%", 50) also gives "50%".
            // Locale.ROOT keeps digits ASCII on every device.
            return args == null || args.length == 0 ? msg : String.format(Locale.ROOT, msg, args);
        }

        /** The advertising id from Google Play services (throws where they are missing). */
        public static AdIdInfo getAdIdInfo(Context context) throws Exception {
            // Play services refuse this call on the main thread, so callers must run it in the
            // background.
            AdvertisingIdClient.Info info =
                    AdvertisingIdClient.getAdvertisingIdInfo(context);
            return new AdIdInfo(info.getId(), info.isLimitAdTrackingEnabled());
        }

        /** A Google Mobile Ads load error code in words. */
        public static String errorMessage(int errorCode) {
            // Codes 0 to 3 have names; any other code, negative ones included, gives the default
            // text with the number, e.g. 9 gives "Unknown error 9".
            switch (errorCode) {
                case 0: return "Internal error";
                case 1: return "Invalid request";
                case 2: return "Network error";
                case 3: return "No fill";
                default: return "Unknown error " + errorCode;
            }
        }

        /**
         * The ad debug view's rows per ad type: its on/off row, then a row per placement, which opens
         * the placement's config screen, or its runtime screen when runtime is set.
         */
        public static List<ListItem> getDebugItems(boolean runtime) {
            // Rows come in order: the interstitial type row and its placements, then the rewarded
            // video rows, then the banner row. The banner row is added even when no banner
            // placement exists, followed by at most one banner placement.
            List<ListItem> items = new ArrayList<>();
            AdTypeManager[] managers = {AdInterstitialManager.getInstance(),
                    AdRewardedVideoManager.getInstance()};
            for (AdTypeManager manager : managers) {
                items.add(new AdTypeItem(manager.getAdType()));
                for (Placement placement : manager.getPlacementsArray()) {
                    items.add(runtime ? new RuntimePlacementItem(placement)
                            : new PlacementItem(placement));
                }
            }
            items.add(new AdTypeItem("banner"));
            Placement banner = BannerRegistry.instance.getBannerPlacement();
            if (banner != null) {
                items.add(runtime ? new RuntimePlacementItem(banner)
                        : new PlacementItem(banner));
            }
            return items;
        }

        /** Refuses: the key tables of app.crypto stay encoded (they are not decoded here). */
        public static String decodeTable(int[] table) {
            // Always throws, whatever the table, null included.
            throw new UnsupportedOperationException("encoded key tables are not decoded");
        }

        /** An RSA private key from its Base64 PKCS#8 text. */
        public static PrivateKey parsePrivateKey(String base64) throws Exception {
            // DEFAULT decoding ignores line breaks in the text. Bad Base64 throws
            // IllegalArgumentException and a bad key spec throws InvalidKeySpecException; both
            // pass through as thrown exceptions.
            byte[] der = Base64.decode(base64, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        }

        /** Sends the encrypted message to the server and returns its answer (see post). */
        public static String applyCipher(String message, String url) throws IOException {
            // The message goes out as it is given; this method adds nothing to post.
            return post(message, url);
        }

        /** POSTs a JSON body; returns the response body, null when it has none. */
        public static String post(String body, String url) throws IOException {
            // Runs synchronously, blocking the calling thread, so Android forbids calling it on
            // the main thread. The status code is not checked, so an error response's body is
            // returned like a successful one.
            Request request = new Request.Builder().url(url)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).build();
            // try-with-resources closes the response after the body has been read as a string.
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                return response.body() == null ? null : response.body().string();
            }
        }

        // ---- editor: display, collections, preferences, colours, matrices, views and images ----

        /** dp to whole pixels on the context's screen, rounded. */
        public static int dpToPx(Context context, float dp) {
            // The context's metrics can differ from the system's, which dp2px(float) reads.
            // Rounding works as in dp2px.
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        /** dp to whole pixels on this screen, rounded. */
        public static int dpToPx(float dp) {
            return dp2px(dp);
        }

        public static int dp2px(Context context, float dp) {
            return dpToPx(context, dp);
        }

        public static int getScreenWidth(Context context) {
            // Pixels in the current orientation of the context's display metrics.
            return context.getResources().getDisplayMetrics().widthPixels;
        }

        public static int getScreenHeight(Context context) {
            return context.getResources().getDisplayMetrics().heightPixels;
        }

        public static int getStatusBarHeight(Context context) {
            // The platform's configured size, whether or not the bar is shown; 0 where the
            // platform defines none.
            int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        }

        public static int getNavigationBarHeight(Context context) {
            // Also a configured size: pair it with AppDataStore.hasNavigationBar to know whether a
            // bar is actually shown.
            int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        }

        public static boolean isEmpty(Collection<?> collection) {
            // null counts as empty.
            return collection == null || collection.isEmpty();
        }

        public static boolean isValidIndex(List<?> list, int index) {
            // null is never valid; for a list of size 3, indexes 0 to 2 pass and 3 fails.
            return list != null && index >= 0 && index < list.size();
        }

        public static boolean isIndexValid(List<?> list, int index) {
            return isValidIndex(list, index);
        }

        /** The app's preferences file. */
        public static SharedPreferences prefs(Context context) {
            // All the preference helpers below read and write this one private file.
            return context.getSharedPreferences("story_maker", Context.MODE_PRIVATE);
        }

        public static int getInt(Context context, String key, int def) {
            return prefs(context).getInt(key, def);
        }

        public static void putInt(Context context, String key, int value) {
            // apply writes to disk in the background, but later reads in this process see the new
            // value at once.
            prefs(context).edit().putInt(key, value).apply();
        }

        public static String getString(Context context, String key, String def) {
            return prefs(context).getString(key, def);
        }

        public static void putString(Context context, String key, String value) {
            prefs(context).edit().putString(key, value).apply();
        }

        public static Set<String> getStringSet(Context context, String key, Set<String> def) {
            // SharedPreferences forbids changing the returned set; a caller should copy it before
            // editing.
            return prefs(context).getStringSet(key, def);
        }

        public static void putStringSet(Context context, String key, Set<String> value) {
            prefs(context).edit().putStringSet(key, value).apply();
        }

        public static boolean getBoolean(Context context, String key, boolean def) {
            return prefs(context).getBoolean(key, def);
        }

        public static void putBoolean(Context context, String key, boolean value) {
            prefs(context).edit().putBoolean(key, value).apply();
        }

        /** Today's date as yyyy_MM_dd, the form the once-a-day checks store. */
        public static String todayDate() {
            // Locale.US keeps the digits ASCII. The default time zone is used, so the value
            // changes at local midnight, with the month and day zero-padded.
            return new SimpleDateFormat("yyyy_MM_dd", Locale.US).format(new Date());
        }

        /** Asks for the storage permissions; the callback hears whether all are granted. */
        public static void checkPermission(FragmentActivity activity, BooleanResultCallback callback) {
            // Both storage permissions are requested together in one request.
            new PermissionRequester(activity)
                    .addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(callback);
        }

        /** Hands the permission results to the callback in the form it takes. */
        public static void notifyResults(List<Permission> results, BaseCallback callback) {
            // The callback's type decides the form, checked in this order; a callback matching
            // more than one type hears only the first form. A callback of none of the three types
            // hears nothing.
            if (callback instanceof BooleanResultCallback) {
                boolean granted = true;
                for (Permission result : results) {
                    // Once any permission is denied the result stays false, e.g. [granted, denied]
                    // gives false. An empty list gives true.
                    granted &= result.granted;
                }
                ((BooleanResultCallback) callback).onResult(granted);
            } else if (callback instanceof PermissionResultCallback) {
                for (Permission result : results) {
                    ((PermissionResultCallback) callback).onPermissionResult(result);
                }
            } else if (callback instanceof PermissionsResultCallback) {
                ((PermissionsResultCallback) callback).onPermissionsResult(results);
            }
        }

        /** Shows the number in the text view. */
        public static void updateText(TextView textView, int value) {
            // String.valueOf matters here: setText(int) would treat the number as a resource id.
            textView.setText(String.valueOf(value));
        }

        public static void setVisibility(View view, int visibility) {
            // A null view is ignored.
            if (view != null) {
                view.setVisibility(visibility);
            }
        }

        public interface ReadyCallback {
            void onReady(boolean ready);
        }

        /** Runs the callback on the main thread once the activity's window has been laid out. */
        public static void runWhenReady(Activity activity, ReadyCallback callback) {
            // The post runs on the main thread after pending layout. The callback always runs,
            // with false when the activity has started finishing.
            activity.getWindow().getDecorView().post(() -> callback.onReady(!activity.isFinishing()));
        }

        /** Opens the installed app, or its store page when it is not installed. */
        public static void openApp(Context context, String packageName) {
            // The intent is null when the package is not installed or has no launchable activity.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                openMarket(context, packageName);
            } else {
                context.startActivity(intent);
            }
        }

        /** Opens the app's store page in the browser. */
        public static void openAppPage(Context context, String packageName) {
            try {
                // If no app can open the store page either, only a warning is logged.
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                Log.w("AppUtils", "no browser for " + packageName);
            }
        }

        /** Opens the app's page in the store app, or in the browser when there is no store app. */
        public static void openMarket(Context context, String packageName) {
            // The market: scheme is tried first; when nothing handles it, openAppPage tries the
            // web page.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                openAppPage(context, packageName);
            }
        }

        public static int[] getDefaultColors() {
            // A fresh copy of the same palette.
            return AppUtils.getColors();
        }

        /** The palette index of an opaque colour (its alpha is ignored); -1 when it is not in it. */
        public static int getColorIndex(int color) {
            int[] colors = AppUtils.getColors();
            for (int i = 0; i < colors.length; i++) {
                // Only the low 24 (RGB) bits are compared, so a colour that differs from a palette
                // entry only in alpha returns that entry's index. The first match wins.
                if ((colors[i] & 0xFFFFFF) == (color & 0xFFFFFF)) {
                    return i;
                }
            }
            return -1;
        }

        /** The colour with its alpha replaced by alpha (0-255). */
        public static int colorWithAlpha(int alpha, int color) {
            // Alpha must be between 0 and 255: 256 shifts out entirely and gives alpha 0. For
            // example, alpha 128 with 0xFF112233 gives 0x80112233.
            return (alpha << 24) | (color & 0xFFFFFF);
        }

        public static int blendColors(int alpha, int color) {
            // Same result as colorWithAlpha; nothing is mixed.
            return colorWithAlpha(alpha, color);
        }

        public static int getColor(Resources resources, int id) {
            // No theme is passed, so colours that refer to theme attributes are not resolved.
            return ResourcesCompat.getColor(resources, id, null);
        }

        public static float getMatrixValue(Matrix matrix, int index) {
            // index is one of Matrix's value constants, 0 to 8 in row-major order; anything else
            // throws ArrayIndexOutOfBoundsException.
            float[] values = new float[9];
            matrix.getValues(values);
            return values[index];
        }

        public static float getMatrixScaleX(Matrix matrix) {
            // This is the scale only when there is no rotation or skew; with rotation the cell
            // holds the scale times the cosine.
            return getMatrixValue(matrix, Matrix.MSCALE_X);
        }

        public static float getMatrixScaleY(Matrix matrix) {
            return getMatrixValue(matrix, Matrix.MSCALE_Y);
        }

        public static float getMatrixTranslateX(Matrix matrix) {
            return getMatrixValue(matrix, Matrix.MTRANS_X);
        }

        public static float getMatrixTranslateY(Matrix matrix) {
            return getMatrixValue(matrix, Matrix.MTRANS_Y);
        }

        /** The matrix's nine values, comma-separated; parseMatrixValues reads them back. */
        public static String matrixToString(Matrix matrix) {
            // A null matrix gives null. The identity matrix gives
            // "1.0,0.0,0.0,0.0,1.0,0.0,0.0,0.0,1.0", and float text always uses '.', so
            // parseMatrixValues reads it back on any locale.
            if (matrix == null) {
                return null;
            }
            float[] values = new float[9];
            matrix.getValues(values);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < values.length; i++) {
                sb.append(i == 0 ? "" : ",").append(values[i]);
            }
            return sb.toString();
        }

        /** Sets the matrix to the values written by matrixToString; an empty text leaves it as it is. */
        public static void applyMatrix(Matrix matrix, String text) {
            // A null matrix is ignored.
            if (matrix != null && !TextUtils.isEmpty(text)) {
                matrix.setValues(parseMatrixValues(text));
            }
        }

        public static float[] parseMatrixValues(String text) {
            float[] values = new float[9];
            String[] parts = text.split(",");
            // Fewer than nine parts leave the rest at 0, and extra parts are ignored. A part that
            // is not a number throws NumberFormatException.
            for (int i = 0; i < values.length && i < parts.length; i++) {
                values[i] = Float.parseFloat(parts[i].trim());
            }
            return values;
        }

        /** Shrinks the text size until the text fits the view's width on one line, keeping at least minSize px. */
        public static void adjustTextSize(TextView textView, int minSize) {
            int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            // Before layout the width is 0, so nothing changes.
            if (available <= 0 || textView.getText() == null) {
                return;
            }
            // A copy of the paint, so the view's own paint is untouched until the final size is
            // set.
            TextPaint paint = new TextPaint(textView.getPaint());
            float size = textView.getTextSize();
            String text = textView.getText().toString();
            paint.setTextSize(size);
            // Steps down 1 px at a time, measuring the text as one line, with a floor of minSize
            // and never below 1. For example, at 48 px, text measuring 600 px in a 500 px space
            // stops near 40 px.
            while (size > Math.max(minSize, 1) && paint.measureText(text) > available) {
                size -= 1;
                paint.setTextSize(size);
            }
            // Pixel units, so the chosen size is not rescaled as sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }

        /**
         * Loads a url or path into the view through Glide, the colour resource showing until it is there.
         * The image of a url is also kept at its local path (getLocalPath), where a pick reads it.
         */
        public static void loadImage(ImageView imageView, String url, int placeholderRes) {
            Glide.with(imageView).load(url).placeholder(placeholderRes).into(imageView);
            final String localPath = getLocalPath(url);
            // A second download is made only for a remote url whose copy is not yet on disk; a
            // local path equals its own getLocalPath, so it is never copied. A null url skips this
            // step.
            if (url != null && !url.equals(localPath) && !fileExists(localPath)) {
                Glide.with(imageView).download(url).into(new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(File file, Transition<? super File> transition) {
                        File local = new File(localPath);
                        // Creates the nested folders that the url's path adds under bg.
                        local.getParentFile().mkdirs();
                        try (InputStream in = new FileInputStream(file);
                             OutputStream out = new FileOutputStream(local)) {
                            byte[] buffer = new byte[8192];
                            // Copies in 8 KiB chunks until read returns no more bytes.
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                        } catch (IOException e) {
                            // A failed copy is deleted, so fileExists does not report a
                            // half-written file as present.
                            local.delete();
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
            }
        }

        /** The view drawn into a new bitmap of its size; null while it has no size. */
        public static Bitmap captureView(View view) {
            if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
                return null;
            }
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            // Draws the view's current state, including its background. ARGB_8888 takes 4 bytes
            // per pixel, so 1080×1920 needs about 8.3 MB.
            view.draw(new Canvas(bitmap));
            return bitmap;
        }

        /**
         * A blurred copy: a box blur over the bitmap at a quarter of its size, radius being the
         * fraction (0-1) of the strongest blur (25 px).
         */
        public static Bitmap blur(Context context, Bitmap source, float radius) {
            if (source == null || source.isRecycled()) {
                return null;
            }
            // Working at a quarter size cuts the cost about sixteen times; each side stays at
            // least 1.
            int w = Math.max(1, source.getWidth() / 4), h = Math.max(1, source.getHeight() / 4);
            Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
            // The radius is scaled to the quarter size and kept at least 1, so some blur always
            // remains. For example, 1.0 gives round(6.25) = 6, 0.5 gives 3, and 0 gives 1.
            int r = Math.max(1, Math.round(radius * 25 / 4));
            int[] pixels = new int[w * h];
            small.getPixels(pixels, 0, w, 0, 0, w, h);
            int[] out = new int[w * h];
            // The first pass blurs horizontally and the second vertically, which together average
            // a (2r+1)×(2r+1) box.
            for (int pass = 0; pass < 2; pass++) {
                boolean horizontal = pass == 0;
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int a = 0, rr = 0, g = 0, b = 0, n = 0;
                        for (int k = -r; k <= r; k++) {
                            int xx = horizontal ? x + k : x, yy = horizontal ? y : y + k;
                            // Samples past the edge are skipped rather than clamped, so edge
                            // pixels average fewer neighbours; k = 0 always counts, so n is at
                            // least 1.
                            if (xx < 0 || yy < 0 || xx >= w || yy >= h) continue;
                            int c = pixels[yy * w + xx];
                            // >>> keeps alpha unsigned; the other channels are masked to 0 to 255.
                            a += c >>> 24; rr += (c >> 16) & 0xFF; g += (c >> 8) & 0xFF; b += c & 0xFF; n++;
                        }
                        // Integer division truncates each channel's average.
                        out[y * w + x] = ((a / n) << 24) | ((rr / n) << 16) | ((g / n) << 8) | (b / n);
                    }
                }
                // Swaps the buffers so the second pass reads the first pass's output; after both
                // passes, pixels holds the final result.
                int[] t = pixels; pixels = out; out = t;
            }
            // The result stays at the quarter size; the caller must scale it when drawing.
            Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            result.setPixels(pixels, 0, w, 0, 0, w, h);
            return result;
        }

        /** Scrolls a list so that row page is at its start. */
        public static void scrollToPosition(RecyclerView recyclerView, int position) {
            // A negative position becomes 0.
            recyclerView.scrollToPosition(Math.max(position, 0));
        }

        public static void scrollToPage(RecyclerView recyclerView, int page) {
            // page is passed as a row position, unscaled.
            scrollToPosition(recyclerView, page);
        }

        /** The running application (set when the app starts). */
        public static Context appContext() {
            return AppGlobals.application;
        }

        public static void showToast(String text) {
            // Toasts must be shown from a thread with a Looper, normally the main thread.
            Toast.makeText(appContext(), text, Toast.LENGTH_SHORT).show();
        }

        public static void showToast(int resId) {
            // Goes through toast, which resolves the text and calls the String overload, so there
            // is no loop.
            toast(resId);
        }

        public static void showTextToast(String text) {
            showToast(text);
        }

        public static void showMessage(String text) {
            showToast(text);
        }

        public static void toast(int resId) {
            showToast(appContext().getString(resId));
        }

        public static boolean fileExists(String path) {
            // A null or empty path is false.
            return !TextUtils.isEmpty(path) && new File(path).exists();
        }

        /** Whether the file name says it is a video (by its MIME type). */
        public static boolean isVideoPath(String path) {
            // Only the name's extension is read, never the file; an extension the table does not
            // know gives false.
            String type = path == null ? null : URLConnection.guessContentTypeFromName(path);
            return type != null && type.startsWith("video/");
        }

        /** Where a downloaded image of this url is kept on the device; a local path stays as it is. */
        public static String getLocalPath(String url) {
            // null is returned as null, and an absolute path is returned unchanged.
            if (url == null || url.startsWith("/")) {
                return url;
            }
            String name = Uri.parse(url).getPath();
            // Only the url's path is kept, so urls differing in host or query share one file; e.g.
            // a url with path "/x/a.jpg" maps to files/bg/x/a.jpg. A url without a path maps to
            // the bg folder itself.
            return new File(new File(appContext().getFilesDir(), "bg"), name == null ? "" : name).getPath();
        }

        public static String toSavePath(String url) {
            return getLocalPath(url);
        }

        /** The string resource of that name, or the name itself where there is none. */
        public static String getStringByName(Context context, String name) {
            int id = name == null ? 0 : context.getResources().getIdentifier(name, "string", context.getPackageName());
            // For example, "app_name" gives that string resource; an unknown name comes back
            // unchanged, and null stays null.
            return id == 0 ? name : context.getString(id);
        }

        /** True for an install that has never been updated. */
        public static boolean isNewUser(Context context) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // Equal times mean the app has not been updated since install. The lookup of the
                // app's own package failing also counts as new.
                return info.firstInstallTime == info.lastUpdateTime;
            } catch (PackageManager.NameNotFoundException e) {
                return true;
            }
        }

        public static String normalize(String text) {
            // Trims leading and trailing characters up to U+0020; null stays null.
            return text == null ? null : text.trim();
        }

        public static void closeQuietly(Closeable closeable) {
            if (closeable != null) {
                try {
                    // Only IOException is swallowed; runtime exceptions still propagate.
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }

        /** A folder under the app's cache, made if missing. */
        public static String getCacheDir(Context context, String name) {
            File dir = new File(context.getCacheDir(), name);
            // The result of mkdirs is not checked, so the path is returned even if creation
            // failed. The system may clear cache folders when storage runs low.
            dir.mkdirs();
            return dir.getPath();
        }

        public static String getFrameCacheDir(Context context) {
            return getCacheDir(context, "frames");
        }

        public static String getVideoCacheDir(Context context) {
            return getCacheDir(context, "video");
        }

        public static String getTempDir(Context context) {
            return getCacheDir(context, "temp");
        }

        /** A new, unused .mp4 path in the temp folder. */
        public static String createOutputPath(Context context) throws IOException {
            // createTempFile creates the empty file with a unique name, so each call gives a new
            // file. Throws IOException when the temp folder cannot be written.
            return File.createTempFile("track", ".mp4", new File(getTempDir(context))).getPath();
        }

        public static String getOutputPath(Context context) throws IOException {
            return createOutputPath(context);
        }

        /** Copies the tracks that params keeps, over its range, into params.outputPath (RemuxTask). */
        /** The index of the first audio track (audio true) or video track (false), or -1. */
        public static int getTrackIndex(MediaExtractor extractor, boolean audio) {
            // The extractor must already have its data source set. For example, tracks [video/avc,
            // audio/mp4a-latm] with audio true give 1.
            String prefix = audio ? "audio/" : "video/";
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith(prefix)) {
                    return i;
                }
            }
            return -1;
        }

        public static void extractAudio(TrackExtractParams params, RemuxCallback callback) {
            // Each call builds its own RemuxTask from the params and callback.
            new RemuxTask(params, callback).execute();
        }

        /** Deletes what the folder holds, and the folder itself when deleteSelf. */
        public static void deleteDir(String path, boolean deleteSelf) {
            File dir = path == null ? null : new File(path);
            // A null or missing path does nothing.
            if (dir == null || !dir.exists()) {
                return;
            }
            // listFiles is null for a plain file or a read error, so a file path with deleteSelf
            // just deletes that file. Failed deletes are ignored.
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.isDirectory()) {
                        deleteDir(f.getPath(), true);
                    } else {
                        f.delete();
                    }
                }
            }
            if (deleteSelf) {
                dir.delete();
            }
        }

        /** The folder that exported stories are saved in, made if missing. */
        public static String getSaveDir(Context context) {
            File dir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), "StoryMaker");
            // Made on each call, and the result is not checked.
            dir.mkdirs();
            return dir.getPath();
        }

        /** Writes the bitmap to path, as PNG for a .png name and JPEG otherwise; false when it fails. */
        public static boolean saveBitmap(Bitmap bitmap, String path) {
            if (bitmap == null || path == null) {
                return false;
            }
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // A ".png" name, in any case, gives lossless PNG, where the quality value is
                // ignored; any other name gives JPEG at quality 95. JPEG has no alpha channel, so
                // transparency does not survive.
                return bitmap.compress(path.toLowerCase(Locale.ROOT).endsWith(".png")
                        ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
            } catch (IOException e) {
                // FileNotFoundException is an IOException, so an unwritable path also gives false.
                return false;
            } finally {
                closeQuietly(out);
            }
        }

        /** Saves the bitmap under name in the app's cache; the path, or null when it fails. */
        public static String cacheBitmap(Bitmap bitmap, String name) {
            // The name's extension picks PNG or JPEG as in saveBitmap, and an existing file of the
            // same name is overwritten.
            String path = new File(getCacheDir(appContext(), "images"), name).getPath();
            return saveBitmap(bitmap, path) ? path : null;
        }

        public static Window getWindowOf(Activity activity) {
            return activity.getWindow();
        }

        public static void setKeepScreenOn(Window window, boolean on) {
            if (on) {
                // The flag keeps the screen on only while this window is visible.
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }

        /** The local file of a sticker cover (see getLocalPath). */
        public static String decodeCover(String cover) {
            // Same as getLocalPath.
            return getLocalPath(cover);
        }

        /** Whether this build gives the backgrounds for free (bool bg_free). */
        public static boolean isBgFree(Context context) {
            return context.getResources().getBoolean(R.bool.bg_free);
        }

        /**
         * Shares the image to the platform's app (Instagram, Facebook, Messenger, Snapchat,
         * WhatsApp, LINE), or through the system's share sheet for NONE.
         */
        public static void shareImage(Activity activity, String path,
                                      BitmapShareManager$Platform platform) {
            String pkg;
            // Each platform maps to one app package; NONE and any other value fall to the default,
            // with no package.
            switch (platform) {
                case INS: pkg = "com.instagram.android"; break;
                case FACEBOOK: pkg = "com.facebook.katana"; break;
                case MESSAGE: pkg = "com.facebook.orca"; break;
                case SNAPCHAT: pkg = "com.snapchat.android"; break;
                case WHATSAPP: pkg = "com.whatsapp"; break;
                case LINE: pkg = "jp.naver.line.android"; break;
                default: pkg = null; break;
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            // getUriForFile throws IllegalArgumentException when the path is outside the folders
            // the provider shares, and the authority must match the provider declared in the
            // manifest.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                    activity, "com.example.storymaker.FileProvider", new File(path)));
            // Lets the receiving app read the content uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (pkg != null) {
                intent.setPackage(pkg);
            }
            try {
                // With a package the intent goes straight to that app; without one a chooser
                // opens. A missing app shows the exception's message as a toast.
                activity.startActivity(pkg != null ? intent : Intent.createChooser(intent, null));
            } catch (ActivityNotFoundException e) {
                showToast(e.getMessage());
            }
        }
    }

    /**
     * Adds nothing: Companion and the four holders below inherit every static member of
     * CollectionUtils, so Companion.dp2px and ScreenUtils.dp2px run the same code. Their private
     * constructors prevent instances.
     */
    public static final class Companion extends CollectionUtils {
        private Companion() {
        }
    }

    /**
     * Same members as CollectionUtils, under this name.
     */
    public static final class TextViewHelper extends CollectionUtils {
        private TextViewHelper() {
        }
    }

    /**
     * Same members as CollectionUtils, under this name.
     */
    public static final class CommonUtils extends CollectionUtils {
        private CommonUtils() {
        }
    }

    /**
     * Same members as CollectionUtils, under this name.
     */
    public static final class ScreenUtils extends CollectionUtils {
        private ScreenUtils() {
        }
    }

    /**
     * Same members as CollectionUtils, under this name.
     */
    public static final class Mode extends CollectionUtils {
        private Mode() {
        }
    }

    /** The helpers reached as an object. */
    public static final CollectionUtils INSTANCE = new CollectionUtils();
}
