package app.storage2;

/**
 * The app's all-purpose helpers (preferences, display, files and bitmaps, media, sharing, colours),
 * reached through the holders below under the names their callers use.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** Opens a non-web link (market:, intent:, an app's scheme) in the app that handles it; none does nothing. */
    public static void openDeepLink(android.content.Context context, String url, android.os.Bundle options) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url));
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent, options);
        } catch (android.content.ActivityNotFoundException e) {
        }
    }

    /** A duration in milliseconds as m:ss. */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(java.util.Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** The editor's colour palette, seven to a row. */
    public static int[] getColors() {
        return new int[]{
                0xFFFFFFFF, 0xFF000000, 0xFF9E9E9E, 0xFFE53935, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50,
                0xFF00BCD4, 0xFF2196F3, 0xFF3F51B5, 0xFF9C27B0, 0xFFE91E63, 0xFF795548, 0xFF607D8B,
                0xFFFFCDD2, 0xFFFFE0B2, 0xFFFFF9C4, 0xFFC8E6C9, 0xFFB2EBF2, 0xFFBBDEFB, 0xFFE1BEE7};
    }

    /** The one home of the helpers; the other holders below extend it, so each name reaches them all. */
    /** Puts a boolean into a JSON object; a rejected key is logged and skipped. */
    public static boolean putBoolean(org.json.JSONObject json, String key, boolean value) {
        try {
            json.put(key, value);
            return true;
        } catch (org.json.JSONException e) {
            android.util.Log.w("AppUtils", "putBoolean " + key, e);
            return false;
        }
    }

    /** Puts a string into a JSON object; a rejected key is logged and skipped. */
    public static boolean putString(org.json.JSONObject json, String key, String value) {
        try {
            json.put(key, value);
            return true;
        } catch (org.json.JSONException e) {
            android.util.Log.w("AppUtils", "putString " + key, e);
            return false;
        }
    }

    /** AppLovin's form, which names the SDK whose logger notes a failure. */
    public static boolean putString(org.json.JSONObject json, String key, String value, Object sdk) {
        return putString(json, key, value);
    }

    public static class CollectionUtils {
        /** The resource's id by name, 0 when there is none. */
        public static int getIdentifier(android.content.Context context, String name, String type) {
            return context.getResources().getIdentifier(name, type, context.getPackageName());
        }

        /** The string resource of that name, 0 when there is none. */
        public static int getStringResId(android.content.Context context, String name) {
            return getIdentifier(context, name, "string");
        }

        public static android.graphics.Bitmap scaleBitmap(android.content.Context context, android.graphics.Bitmap bitmap, float scale) {
            return android.graphics.Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }

        public static void smoothScrollTo(androidx.recyclerview.widget.RecyclerView recyclerView, int position) {
            recyclerView.smoothScrollToPosition(position);
        }

        /** The url without its query and fragment, the key of the ad SDK's file caches. */
        public static String normalizeUrl(String url) {
            int end = url.length();
            int query = url.indexOf('?');
            int fragment = url.indexOf('#');
            if (query >= 0) {
                end = query;
            }
            if (fragment >= 0 && fragment < end) {
                end = fragment;
            }
            return url.substring(0, end);
        }

        /**
         * Fetches the url with a GET on OkHttp's threads and hands the body's bytes, or the
         * failure, to the callback. Both callers pass true for the last argument, which is not read.
         */
        public static void request(final String url, final app.resource.download.ResourceDownloader.ResponseCallback callback, boolean unused) {
            callback.onStart();
            new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, java.io.IOException e) {
                    callback.onError(e.getMessage());
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws java.io.IOException {
                    try {
                        if (response.isSuccessful()) {
                            callback.onResponse(url, response.body().bytes(), url);
                        } else {
                            callback.onError("http " + response.code());
                        }
                    } finally {
                        response.close();
                    }
                }
            });
        }

        private CollectionUtils() {
        }

        /** dp to whole pixels on this screen, rounded. */
        public static int dp2px(float dp) {
            return (int) (dp * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f);
        }

        /** Whether this build is the "pve" app (bool is_pve_app); otherwise it is the slideshow app. */
        public static boolean isPveMode() {
            return app.core.AppGlobals.application.getResources().getBoolean(com.brilano.storymaker.R.bool.is_pve_app);
        }

        public static boolean isPve() {
            return isPveMode();
        }

        /** Whether a photo's slot in a slideshow lasts 3 s instead of 2 s (bool long_duration). */
        public static boolean isLongDuration() {
            return app.core.AppGlobals.application.getResources().getBoolean(com.brilano.storymaker.R.bool.long_duration);
        }

        /** Whether the colour picker runs in its compact form (bool compact_mode). */
        public static boolean isCompactMode() {
            return app.core.AppGlobals.application.getResources().getBoolean(com.brilano.storymaker.R.bool.compact_mode);
        }

        /** The colour shown while a button is pressed: the same hue, 20% darker. */
        public static int getPressedColor(int color) {
            return android.graphics.Color.argb(android.graphics.Color.alpha(color), android.graphics.Color.red(color) * 4 / 5,
                    android.graphics.Color.green(color) * 4 / 5, android.graphics.Color.blue(color) * 4 / 5);
        }

        /** Rounded backgrounds for the normal, pressed and disabled states; -1 leaves a state out. */
        public static android.graphics.drawable.Drawable createStateDrawable(int normal, int pressed, int disabled, float corner) {
            android.graphics.drawable.StateListDrawable drawable = new android.graphics.drawable.StateListDrawable();
            if (pressed != -1) {
                drawable.addState(new int[]{android.R.attr.state_pressed}, roundRect(pressed, corner));
            }
            if (disabled != -1) {
                drawable.addState(new int[]{-android.R.attr.state_enabled}, roundRect(disabled, corner));
            }
            drawable.addState(new int[]{}, roundRect(normal, corner));
            return drawable;
        }

        private static android.graphics.drawable.Drawable roundRect(int color, float corner) {
            android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
            shape.setColor(color);
            shape.setCornerRadius(corner);
            return shape;
        }

        /** Width of the screen in pixels. */
        public static int getScreenWidth() {
            return android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
        }

        /** Whether a recording may decode the next photos ahead of time: only with heap to spare. */
        public static boolean shouldPreload() {
            return Runtime.getRuntime().maxMemory() >= 256L * 1024 * 1024;
        }

        /** String.format in the root locale; with no arguments the message is returned as it is. */
        public static String format(String msg, Object... args) {
            return args == null || args.length == 0 ? msg : String.format(java.util.Locale.ROOT, msg, args);
        }

        /** The advertising id from Google Play services (throws where they are missing). */
        public static consent.adid.AdIdInfo getAdIdInfo(android.content.Context context) throws Exception {
            com.google.android.gms.ads.identifier.AdvertisingIdClient.Info info =
                    com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context);
            return new consent.adid.AdIdInfo(info.getId(), info.isLimitAdTrackingEnabled());
        }

        /** A Google Mobile Ads load error code in words. */
        public static String errorMessage(int errorCode) {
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
        public static java.util.List<consent.items.ListItem> getDebugItems(boolean runtime) {
            java.util.List<consent.items.ListItem> items = new java.util.ArrayList<>();
            app.ad.placement.AdTypeManager[] managers = {com.velsavan.ad.manager.AdInterstitialManager.getInstance(),
                    com.velsavan.ad.manager.AdRewardedVideoManager.getInstance()};
            for (app.ad.placement.AdTypeManager manager : managers) {
                items.add(new ui.adconfig.listitem.AdTypeItem(manager.getAdType()));
                for (com.velsavan.ad.model.bo.Placement placement : manager.getPlacementsArray()) {
                    items.add(runtime ? new ui.adconfig.listitem.RuntimePlacementItem(placement)
                            : new ui.adconfig.listitem.PlacementItem(placement));
                }
            }
            items.add(new ui.adconfig.listitem.AdTypeItem("banner"));
            com.velsavan.ad.model.bo.Placement banner = app.ad.placement.BannerRegistry.instance.getBannerPlacement();
            if (banner != null) {
                items.add(runtime ? new ui.adconfig.listitem.RuntimePlacementItem(banner)
                        : new ui.adconfig.listitem.PlacementItem(banner));
            }
            return items;
        }

        /** Refuses: the key tables of app.crypto stay encoded (they are not decoded here). */
        public static String decodeTable(int[] table) {
            throw new UnsupportedOperationException("encoded key tables are not decoded");
        }

        /** An RSA private key from its Base64 PKCS#8 text. */
        public static java.security.PrivateKey parsePrivateKey(String base64) throws Exception {
            byte[] der = android.util.Base64.decode(base64, android.util.Base64.DEFAULT);
            return java.security.KeyFactory.getInstance("RSA").generatePrivate(new java.security.spec.PKCS8EncodedKeySpec(der));
        }

        /** Sends the encrypted message to the server and returns its answer (see post). */
        public static String applyCipher(String message, String url) throws java.io.IOException {
            return post(message, url);
        }

        /** POSTs a JSON body; returns the response body, null when it has none. */
        public static String post(String body, String url) throws java.io.IOException {
            okhttp3.Request request = new okhttp3.Request.Builder().url(url)
                    .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), body)).build();
            try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
                return response.body() == null ? null : response.body().string();
            }
        }

        // ---- editor: display, collections, preferences, colours, matrices, views and images ----

        /** dp to whole pixels on the context's screen, rounded. */
        public static int dpToPx(android.content.Context context, float dp) {
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        /** dp to whole pixels on this screen, rounded. */
        public static int dpToPx(float dp) {
            return dp2px(dp);
        }

        public static int dp2px(android.content.Context context, float dp) {
            return dpToPx(context, dp);
        }

        public static int getScreenWidth(android.content.Context context) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }

        public static int getScreenHeight(android.content.Context context) {
            return context.getResources().getDisplayMetrics().heightPixels;
        }

        public static int getStatusBarHeight(android.content.Context context) {
            int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        }

        public static int getNavigationBarHeight(android.content.Context context) {
            int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        }

        public static boolean isEmpty(java.util.Collection<?> collection) {
            return collection == null || collection.isEmpty();
        }

        public static boolean isValidIndex(java.util.List<?> list, int index) {
            return list != null && index >= 0 && index < list.size();
        }

        public static boolean isIndexValid(java.util.List<?> list, int index) {
            return isValidIndex(list, index);
        }

        /** The app's preferences file. */
        public static android.content.SharedPreferences prefs(android.content.Context context) {
            return context.getSharedPreferences("story_maker", android.content.Context.MODE_PRIVATE);
        }

        public static int getInt(android.content.Context context, String key, int def) {
            return prefs(context).getInt(key, def);
        }

        public static void putInt(android.content.Context context, String key, int value) {
            prefs(context).edit().putInt(key, value).apply();
        }

        public static String getString(android.content.Context context, String key, String def) {
            return prefs(context).getString(key, def);
        }

        public static void putString(android.content.Context context, String key, String value) {
            prefs(context).edit().putString(key, value).apply();
        }

        public static java.util.Set<String> getStringSet(android.content.Context context, String key, java.util.Set<String> def) {
            return prefs(context).getStringSet(key, def);
        }

        public static void putStringSet(android.content.Context context, String key, java.util.Set<String> value) {
            prefs(context).edit().putStringSet(key, value).apply();
        }

        public static boolean getBoolean(android.content.Context context, String key, boolean def) {
            return prefs(context).getBoolean(key, def);
        }

        public static void putBoolean(android.content.Context context, String key, boolean value) {
            prefs(context).edit().putBoolean(key, value).apply();
        }

        /** Today's date as yyyy_MM_dd, the form the once-a-day checks store. */
        public static String todayDate() {
            return new java.text.SimpleDateFormat("yyyy_MM_dd", java.util.Locale.US).format(new java.util.Date());
        }

        /** Asks for the storage permissions; the callback hears whether all are granted. */
        public static void checkPermission(androidx.fragment.app.FragmentActivity activity, permission.BooleanResultCallback callback) {
            new permission.PermissionRequester(activity)
                    .addPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    .addPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(callback);
        }

        /** Hands the permission results to the callback in the form it takes. */
        public static void notifyResults(java.util.List<permission.Permission> results, permission.BaseCallback callback) {
            if (callback instanceof permission.BooleanResultCallback) {
                boolean granted = true;
                for (permission.Permission result : results) {
                    granted &= result.granted;
                }
                ((permission.BooleanResultCallback) callback).onResult(granted);
            } else if (callback instanceof permission.PermissionResultCallback) {
                for (permission.Permission result : results) {
                    ((permission.PermissionResultCallback) callback).onPermissionResult(result);
                }
            } else if (callback instanceof permission.PermissionsResultCallback) {
                ((permission.PermissionsResultCallback) callback).onPermissionsResult(results);
            }
        }

        /** Shows the number in the text view. */
        public static void updateText(android.widget.TextView textView, int value) {
            textView.setText(String.valueOf(value));
        }

        public static void setVisibility(android.view.View view, int visibility) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }

        public interface ReadyCallback {
            void onReady(boolean ready);
        }

        /** Runs the callback on the main thread once the activity's window has been laid out. */
        public static void runWhenReady(android.app.Activity activity, ReadyCallback callback) {
            activity.getWindow().getDecorView().post(() -> callback.onReady(!activity.isFinishing()));
        }

        /** Opens the installed app, or its store page when it is not installed. */
        public static void openApp(android.content.Context context, String packageName) {
            android.content.Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                openMarket(context, packageName);
            } else {
                context.startActivity(intent);
            }
        }

        /** Opens the app's store page in the browser. */
        public static void openAppPage(android.content.Context context, String packageName) {
            try {
                context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                        android.net.Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (android.content.ActivityNotFoundException e) {
                android.util.Log.w("AppUtils", "no browser for " + packageName);
            }
        }

        /** Opens the app's page in the store app, or in the browser when there is no store app. */
        public static void openMarket(android.content.Context context, String packageName) {
            try {
                context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                        android.net.Uri.parse("market://details?id=" + packageName)));
            } catch (android.content.ActivityNotFoundException e) {
                openAppPage(context, packageName);
            }
        }

        public static int[] getDefaultColors() {
            return AppUtils.getColors();
        }

        /** The palette index of an opaque colour (its alpha is ignored); -1 when it is not in it. */
        public static int getColorIndex(int color) {
            int[] colors = AppUtils.getColors();
            for (int i = 0; i < colors.length; i++) {
                if ((colors[i] & 0xFFFFFF) == (color & 0xFFFFFF)) {
                    return i;
                }
            }
            return -1;
        }

        /** The colour with its alpha replaced by alpha (0-255). */
        public static int colorWithAlpha(int alpha, int color) {
            return (alpha << 24) | (color & 0xFFFFFF);
        }

        public static int blendColors(int alpha, int color) {
            return colorWithAlpha(alpha, color);
        }

        public static int getColor(android.content.res.Resources resources, int id) {
            return androidx.core.content.res.ResourcesCompat.getColor(resources, id, null);
        }

        public static float getMatrixValue(android.graphics.Matrix matrix, int index) {
            float[] values = new float[9];
            matrix.getValues(values);
            return values[index];
        }

        public static float getMatrixScaleX(android.graphics.Matrix matrix) {
            return getMatrixValue(matrix, android.graphics.Matrix.MSCALE_X);
        }

        public static float getMatrixScaleY(android.graphics.Matrix matrix) {
            return getMatrixValue(matrix, android.graphics.Matrix.MSCALE_Y);
        }

        public static float getMatrixTranslateX(android.graphics.Matrix matrix) {
            return getMatrixValue(matrix, android.graphics.Matrix.MTRANS_X);
        }

        public static float getMatrixTranslateY(android.graphics.Matrix matrix) {
            return getMatrixValue(matrix, android.graphics.Matrix.MTRANS_Y);
        }

        /** The matrix's nine values, comma-separated; parseMatrixValues reads them back. */
        public static String matrixToString(android.graphics.Matrix matrix) {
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
        public static void applyMatrix(android.graphics.Matrix matrix, String text) {
            if (matrix != null && !android.text.TextUtils.isEmpty(text)) {
                matrix.setValues(parseMatrixValues(text));
            }
        }

        public static float[] parseMatrixValues(String text) {
            float[] values = new float[9];
            String[] parts = text.split(",");
            for (int i = 0; i < values.length && i < parts.length; i++) {
                values[i] = Float.parseFloat(parts[i].trim());
            }
            return values;
        }

        /** Shrinks the text size until the text fits the view's width on one line, keeping at least minSize px. */
        public static void adjustTextSize(android.widget.TextView textView, int minSize) {
            int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            if (available <= 0 || textView.getText() == null) {
                return;
            }
            android.text.TextPaint paint = new android.text.TextPaint(textView.getPaint());
            float size = textView.getTextSize();
            String text = textView.getText().toString();
            paint.setTextSize(size);
            while (size > Math.max(minSize, 1) && paint.measureText(text) > available) {
                size -= 1;
                paint.setTextSize(size);
            }
            textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, size);
        }

        /**
         * Loads a url or path into the view through Glide, the colour resource showing until it is there.
         * The image of a url is also kept at its local path (getLocalPath), where a pick reads it.
         */
        public static void loadImage(android.widget.ImageView imageView, String url, int placeholderRes) {
            com.bumptech.glide.Glide.with(imageView).load(url).placeholder(placeholderRes).into(imageView);
            final String localPath = getLocalPath(url);
            if (url != null && !url.equals(localPath) && !fileExists(localPath)) {
                com.bumptech.glide.Glide.with(imageView).download(url).into(new com.bumptech.glide.request.target.CustomTarget<java.io.File>() {
                    @Override
                    public void onResourceReady(java.io.File file, com.bumptech.glide.request.transition.Transition<? super java.io.File> transition) {
                        java.io.File local = new java.io.File(localPath);
                        local.getParentFile().mkdirs();
                        try (java.io.InputStream in = new java.io.FileInputStream(file);
                             java.io.OutputStream out = new java.io.FileOutputStream(local)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                        } catch (java.io.IOException e) {
                            local.delete();
                        }
                    }

                    @Override
                    public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
                    }
                });
            }
        }

        /** The view drawn into a new bitmap of its size; null while it has no size. */
        public static android.graphics.Bitmap captureView(android.view.View view) {
            if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
                return null;
            }
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    android.graphics.Bitmap.Config.ARGB_8888);
            view.draw(new android.graphics.Canvas(bitmap));
            return bitmap;
        }

        /**
         * A blurred copy: a box blur over the bitmap at a quarter of its size, radius being the
         * fraction (0-1) of the strongest blur (25 px).
         */
        public static android.graphics.Bitmap blur(android.content.Context context, android.graphics.Bitmap source, float radius) {
            if (source == null || source.isRecycled()) {
                return null;
            }
            int w = Math.max(1, source.getWidth() / 4), h = Math.max(1, source.getHeight() / 4);
            android.graphics.Bitmap small = android.graphics.Bitmap.createScaledBitmap(source, w, h, true);
            int r = Math.max(1, Math.round(radius * 25 / 4));
            int[] pixels = new int[w * h];
            small.getPixels(pixels, 0, w, 0, 0, w, h);
            int[] out = new int[w * h];
            for (int pass = 0; pass < 2; pass++) {
                boolean horizontal = pass == 0;
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int a = 0, rr = 0, g = 0, b = 0, n = 0;
                        for (int k = -r; k <= r; k++) {
                            int xx = horizontal ? x + k : x, yy = horizontal ? y : y + k;
                            if (xx < 0 || yy < 0 || xx >= w || yy >= h) continue;
                            int c = pixels[yy * w + xx];
                            a += c >>> 24; rr += (c >> 16) & 0xFF; g += (c >> 8) & 0xFF; b += c & 0xFF; n++;
                        }
                        out[y * w + x] = ((a / n) << 24) | ((rr / n) << 16) | ((g / n) << 8) | (b / n);
                    }
                }
                int[] t = pixels; pixels = out; out = t;
            }
            android.graphics.Bitmap result = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
            result.setPixels(pixels, 0, w, 0, 0, w, h);
            return result;
        }

        /** Scrolls a list so that row page is at its start. */
        public static void scrollToPosition(androidx.recyclerview.widget.RecyclerView recyclerView, int position) {
            recyclerView.scrollToPosition(Math.max(position, 0));
        }

        public static void scrollToPage(androidx.recyclerview.widget.RecyclerView recyclerView, int page) {
            scrollToPosition(recyclerView, page);
        }

        /** The running application (set when the app starts). */
        public static android.content.Context appContext() {
            return app.core.AppGlobals.application;
        }

        public static void showToast(String text) {
            android.widget.Toast.makeText(appContext(), text, android.widget.Toast.LENGTH_SHORT).show();
        }

        public static void showToast(int resId) {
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
            return !android.text.TextUtils.isEmpty(path) && new java.io.File(path).exists();
        }

        /** Whether the file name says it is a video (by its MIME type). */
        public static boolean isVideoPath(String path) {
            String type = path == null ? null : java.net.URLConnection.guessContentTypeFromName(path);
            return type != null && type.startsWith("video/");
        }

        /** Where a downloaded image of this url is kept on the device; a local path stays as it is. */
        public static String getLocalPath(String url) {
            if (url == null || url.startsWith("/")) {
                return url;
            }
            String name = android.net.Uri.parse(url).getPath();
            return new java.io.File(new java.io.File(appContext().getFilesDir(), "bg"), name == null ? "" : name).getPath();
        }

        public static String toSavePath(String url) {
            return getLocalPath(url);
        }

        /** The string resource of that name, or the name itself where there is none. */
        public static String getStringByName(android.content.Context context, String name) {
            int id = name == null ? 0 : context.getResources().getIdentifier(name, "string", context.getPackageName());
            return id == 0 ? name : context.getString(id);
        }

        /** True for an install that has never been updated. */
        public static boolean isNewUser(android.content.Context context) {
            try {
                android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                return info.firstInstallTime == info.lastUpdateTime;
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                return true;
            }
        }

        public static String normalize(String text) {
            return text == null ? null : text.trim();
        }

        public static void closeQuietly(java.io.Closeable closeable) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (java.io.IOException ignored) {
                }
            }
        }

        /** A folder under the app's cache, made if missing. */
        public static String getCacheDir(android.content.Context context, String name) {
            java.io.File dir = new java.io.File(context.getCacheDir(), name);
            dir.mkdirs();
            return dir.getPath();
        }

        public static String getFrameCacheDir(android.content.Context context) {
            return getCacheDir(context, "frames");
        }

        public static String getVideoCacheDir(android.content.Context context) {
            return getCacheDir(context, "video");
        }

        public static String getTempDir(android.content.Context context) {
            return getCacheDir(context, "temp");
        }

        /** A new, unused .mp4 path in the temp folder. */
        public static String createOutputPath(android.content.Context context) throws java.io.IOException {
            return java.io.File.createTempFile("track", ".mp4", new java.io.File(getTempDir(context))).getPath();
        }

        public static String getOutputPath(android.content.Context context) throws java.io.IOException {
            return createOutputPath(context);
        }

        /** Copies the tracks that params keeps, over its range, into params.outputPath (RemuxTask). */
        /** The index of the first audio track (audio true) or video track (false), or -1. */
        public static int getTrackIndex(android.media.MediaExtractor extractor, boolean audio) {
            String prefix = audio ? "audio/" : "video/";
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(android.media.MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith(prefix)) {
                    return i;
                }
            }
            return -1;
        }

        public static void extractAudio(app.video.extract.TrackExtractParams params, app.video.extract.RemuxCallback callback) {
            new app.video.extract.RemuxTask(params, callback).execute();
        }

        /** Deletes what the folder holds, and the folder itself when deleteSelf. */
        public static void deleteDir(String path, boolean deleteSelf) {
            java.io.File dir = path == null ? null : new java.io.File(path);
            if (dir == null || !dir.exists()) {
                return;
            }
            java.io.File[] files = dir.listFiles();
            if (files != null) {
                for (java.io.File f : files) {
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
        public static String getSaveDir(android.content.Context context) {
            java.io.File dir = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(
                    android.os.Environment.DIRECTORY_PICTURES), "StoryMaker");
            dir.mkdirs();
            return dir.getPath();
        }

        /** Writes the bitmap to path, as PNG for a .png name and JPEG otherwise; false when it fails. */
        public static boolean saveBitmap(android.graphics.Bitmap bitmap, String path) {
            if (bitmap == null || path == null) {
                return false;
            }
            java.io.File file = new java.io.File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            java.io.FileOutputStream out = null;
            try {
                out = new java.io.FileOutputStream(file);
                return bitmap.compress(path.toLowerCase(java.util.Locale.ROOT).endsWith(".png")
                        ? android.graphics.Bitmap.CompressFormat.PNG : android.graphics.Bitmap.CompressFormat.JPEG, 95, out);
            } catch (java.io.IOException e) {
                return false;
            } finally {
                closeQuietly(out);
            }
        }

        /** Saves the bitmap under name in the app's cache; the path, or null when it fails. */
        public static String cacheBitmap(android.graphics.Bitmap bitmap, String name) {
            String path = new java.io.File(getCacheDir(appContext(), "images"), name).getPath();
            return saveBitmap(bitmap, path) ? path : null;
        }

        public static android.view.Window getWindowOf(android.app.Activity activity) {
            return activity.getWindow();
        }

        public static void setKeepScreenOn(android.view.Window window, boolean on) {
            if (on) {
                window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }

        /** The local file of a sticker cover (see getLocalPath). */
        public static String decodeCover(String cover) {
            return getLocalPath(cover);
        }

        /** Whether this build gives the backgrounds for free (bool bg_free). */
        public static boolean isBgFree(android.content.Context context) {
            return context.getResources().getBoolean(com.brilano.storymaker.R.bool.bg_free);
        }

        /**
         * Shares the image to the platform's app (Instagram, Facebook, Messenger, Snapchat,
         * WhatsApp, LINE), or through the system's share sheet for NONE.
         */
        public static void shareImage(android.app.Activity activity, String path,
                                      com.brilano.storymaker.views.story.share.BitmapShareManager$Platform platform) {
            String pkg;
            switch (platform) {
                case INS: pkg = "com.instagram.android"; break;
                case FACEBOOK: pkg = "com.facebook.katana"; break;
                case MESSAGE: pkg = "com.facebook.orca"; break;
                case SNAPCHAT: pkg = "com.snapchat.android"; break;
                case WHATSAPP: pkg = "com.whatsapp"; break;
                case LINE: pkg = "jp.naver.line.android"; break;
                default: pkg = null; break;
            }
            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(android.content.Intent.EXTRA_STREAM, androidx.core.content.FileProvider.getUriForFile(
                    activity, "com.example.storymaker.FileProvider", new java.io.File(path)));
            intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (pkg != null) {
                intent.setPackage(pkg);
            }
            try {
                activity.startActivity(pkg != null ? intent : android.content.Intent.createChooser(intent, null));
            } catch (android.content.ActivityNotFoundException e) {
                showToast(e.getMessage());
            }
        }
    }

    public static final class Companion extends CollectionUtils {
        private Companion() {
        }
    }

    public static final class TextViewHelper extends CollectionUtils {
        private TextViewHelper() {
        }
    }

    public static final class CommonUtils extends CollectionUtils {
        private CommonUtils() {
        }
    }

    public static final class ScreenUtils extends CollectionUtils {
        private ScreenUtils() {
        }
    }

    public static final class Mode extends CollectionUtils {
        private Mode() {
        }
    }

    /** The helpers reached as an object. */
    public static final CollectionUtils INSTANCE = new CollectionUtils();
}
