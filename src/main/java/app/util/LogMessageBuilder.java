/*
 * Static helpers that return a value or perform a small side effect: arithmetic, config lookups,
 * string and builder assembly, logging, preference and map writes, and creation of Android
 * objects. No state is kept between calls, so the methods can be called in any order. Several
 * methods mutate a StringBuilder the caller passes in, so that builder keeps the appended text
 * after the call returns.
 */
package app.util;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.bridge.BridgeMessage;
import app.binder.ObjectWrapper;
import app.collection.MapUtils;
import app.common.AppUtils;
import app.logging.Logger;
import app.sdk.cache.CacheEntry;
import app.sdk.cache.CacheManager2;
import app.sdk.core.config.store.ConfigStore;
import app.sdk.core.context.SdkContext;
import app.settings.Settings.AdSettingKey;
import app.telemetry.ErrorEvent;
import app.telemetry.ErrorReporter;

import com.crashlytics.android.core.CodedOutputStream;
import com.google.android.gms.internal.ads.zzazw;
import com.ironsource.adapters.supersonicads.SupersonicAdsAdapter;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class LogMessageBuilder {

    /**
     * Computes (value - newMin) * low + high; for example value 5, newMin 2, low 3, high 1 gives 3
     * * 3 + 1 = 10.
     */
    public static float mapRange(float value, float newMin, float low, float high) {
        return ((value - newMin) * low) + high;
    }

    /**
     * value * num is computed in int arithmetic and wraps on overflow, then is divided with
     * truncation toward zero; for example 7, 3, 2, 1 gives 21 / 2 = 10, plus 1 = 11. A den of 0
     * throws ArithmeticException.
     */
    public static int scaleInt(int value, int num, int den, int offset) {
        return (value * num / den) + offset;
    }

    /**
     * Reads the key from the ConfigStore singleton; a stored value that is not a decimal int makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static int parseConfigInt(String key) {
        return Integer.parseInt(ConfigStore.getInstance().get(key));
    }

    /**
     * Adds base to the string's hashCode, then multiplies, with int wraparound; for example "a"
     * has hash 97, so base 3 and factor 2 give 200.
     */
    public static int hashMix(String text, int base, int factor) {
        return (text.hashCode() + base) * factor;
    }

    /**
     * Wall-clock milliseconds since the epoch, the same value System.currentTimeMillis gives.
     */
    public static long nowMillis() {
        return new Date().getTime();
    }

    /**
     * Passes the message and cause to zzazw.zzc, then returns a new RemoteException with no
     * message or cause. It does not throw it, so callers must throw it themselves.
     */
    public static RemoteException remoteError(String msg, Throwable t) {
        zzazw.zzc(msg, t);
        return new RemoteException();
    }

    /**
     * Converts value from unit to milliseconds before creating the key; for example 5 SECONDS
     * becomes 5000. TimeUnit saturates at Long.MAX_VALUE instead of overflowing.
     */
    public static AdSettingKey createTimeout(TimeUnit unit, long value, String key) {
        return AdSettingKey.create(key, unit.toMillis(value));
    }

    /**
     * The parcel is recycled right after the binder is read, so the caller must not use it
     * afterwards.
     */
    public static ObjectWrapper readBinderFromParcel(Parcel parcel) {
        ObjectWrapper value = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return value;
    }

    /**
     * Writes the int as its decimal string into the given store but returns the ConfigStore
     * singleton. That is the same object only when the caller passed the singleton.
     */
    public static ConfigStore storeIntParam(int value, ConfigStore config, String key) {
        config.put(key, String.valueOf(value));
        return ConfigStore.getInstance();
    }

    /**
     * Looks up the cache entry keyed by the SdkContext singleton's current cache key.
     */
    public static CacheEntry resolveConfig(CacheManager2 cm) {
        return cm.getEntry(SdkContext.getInstance().getCacheKey());
    }

    /**
     * optInt returns 0 when the name is missing or not numeric, so the lookup then uses key 0. The
     * int is boxed to Integer, so the map's keys must be Integers to match.
     */
    public static Object getMappedValue(JSONObject settings, String mappingName, HashMap mappings) {
        return mappings.get(settings.optInt(mappingName));
    }

    /**
     * cap only sizes the builder's initial buffer and neither limits nor pads the result. A
     * negative cap throws NegativeArraySizeException. The same holds for the sibling cap-taking
     * methods.
     */
    public static String joinWithInts(int cap, String a, int b) {
        return new StringBuilder(cap).append(a).append(b).toString();
    }

    /**
     * Example: cap 16 with "w=", 3, " h=", 4 yields "w=3 h=4".
     */
    public static String joinAlternating(int cap, String a, int b, String c, int d) {
        return new StringBuilder(cap).append(a).append(b).append(c).append(d).toString();
    }

    public static String joinTwoStrings(int cap, String a, String b) {
        return new StringBuilder(cap).append(a).append(b).toString();
    }

    public static String joinThreeStrings(int cap, String a, String b, String c) {
        return new StringBuilder(cap).append(a).append(b).append(c).toString();
    }

    public static String joinFourStrings(int cap, String a, String b, String c, String d) {
        return new StringBuilder(cap).append(a).append(b).append(c).append(d).toString();
    }

    /**
     * Appends to the caller's builder in place, so sb still holds the label after the method
     * returns.
     */
    public static String appendExceptionLabel(RecyclerView rv, StringBuilder sb) {
        sb.append(rv.exceptionLabel());
        return sb.toString();
    }

    public static String appendProviderName(SupersonicAdsAdapter adapter, StringBuilder sb, String suffix) {
        sb.append(adapter.getProviderName());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * In these concat helpers a null argument is rendered as the text "null".
     */
    public static String concatStringInt(String txt, int val) {
        return txt + val;
    }

    public static String concatStringIntString(String a, int b, String c) {
        return a + b + c;
    }

    public static String concatStringLong(String txt, long val) {
        return txt + val;
    }

    public static String concatStringUri(String txt, Uri val) {
        return txt + val;
    }

    /**
     * The fragment is rendered through its toString.
     */
    public static String concatStringFragment(String a, Fragment frag, String b) {
        return a + frag + b;
    }

    public static String concatStringFile(String txt, File f) {
        return txt + f;
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatFourStrings(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /**
     * Mutates sb, so repeated calls on the same builder keep accumulating and each call returns
     * the whole text so far.
     */
    public static String appendIntAndString(StringBuilder sb, int val, String s) {
        sb.append(val);
        sb.append(s);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String s1, String s2) {
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }

    public static String appendThreeStrings(StringBuilder sb, String s1, String s2, String s3) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        return sb.toString();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder buildMixedBuilder(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder buildFiveStrings(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Appends val and a to sb, copies all of sb into buf, then returns a fresh builder holding
     * only b. For example, sb "x", 1, ";", an empty buf and "y" leave buf as "x1;" and return a
     * builder holding "y".
     */
    public static StringBuilder appendToBufferAndReturn(StringBuilder sb, int val, String a, StringBuffer buf, String b) {
        sb.append(val);
        sb.append(a);
        buf.append(sb.toString());
        return new StringBuilder().append(b);
    }

    /**
     * Follows the same pattern without a separator: sb gets val, builder receives all of sb, and a
     * new builder holding a is returned.
     */
    public static StringBuilder appendToBuilderAndReturn(StringBuilder sb, int val, StringBuilder builder, String a) {
        sb.append(val);
        builder.append(sb.toString());
        return new StringBuilder().append(a);
    }

    public static StringBuilder appendStringsToBuffer(StringBuilder sb, String a, String b, StringBuffer buf, String c) {
        sb.append(a);
        sb.append(b);
        buf.append(sb.toString());
        return new StringBuilder().append(c);
    }

    public static StringBuilder appendToOtherBuilder(StringBuilder sb, String s, StringBuilder other, String s2) {
        sb.append(s);
        other.append(sb.toString());
        return new StringBuilder().append(s2);
    }

    /**
     * apply updates the in-memory preferences immediately, writes to disk asynchronously, and
     * reports no failure.
     */
    public static void putStringPref(SharedPreferences prefs, String key, String val) {
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString(key, val);
        ed.apply();
    }

    /**
     * Wraps the exception in an ErrorEvent and hands it to the reporter.
     */
    public static void reportException(Exception e, ErrorReporter reporter) {
        reporter.report(new ErrorEvent(e));
    }

    /**
     * The log message is sb's entire content, including any text already present before the
     * fragment.
     */
    public static void logFragment(StringBuilder sb, Fragment frag, String tag) {
        sb.append(frag);
        Log.d(tag, sb.toString());
    }

    public static void appendWithChar(StringBuilder sb, String a, char ch, String b) {
        sb.append(a);
        sb.append(ch);
        sb.append(b);
    }

    public static void appendFourStrings(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /**
     * Performs two independent puts through MapUtils; the boolean is autoboxed before insertion.
     */
    public static void putMapEntries(HashMap map1, String key1, String val1, boolean val2, HashMap map2, String key2) {
        MapUtils.put(map1, key1, val1);
        MapUtils.put(map2, key2, val2);
    }

    public static void reportJsonException(JSONException e, ErrorReporter reporter) {
        reporter.report(new ErrorEvent(e));
    }

    /**
     * Writes the pair into json, then updates the AppUtils config with settings, which is a
     * separate parameter from json.
     */
    public static void applyJsonSettings(JSONObject json, String key, String value, JSONObject settings) {
        AppUtils.put(json, key, value);
        AppUtils.getInstance().getConfig().update(settings);
    }

    /**
     * Writes the flag into json, then sends msg with settings; the method itself does not link
     * json to the message.
     */
    public static void applyJsonWithFlag(JSONObject json, String key, boolean flag, BridgeMessage msg, JSONObject settings) {
        AppUtils.put(json, key, flag);
        msg.withData(settings).send();
    }

    /**
     * Sums a, b and c with the value CodedOutputStream.d returns for fieldNumber.
     */
    public static int computeEncodedSize(int fieldNumber, int a, int b, int c) {
        return CodedOutputStream.d(fieldNumber) + a + b + c;
    }

    /**
     * String.valueOf turns a null txt into "null", so null counts as length 4.
     */
    public static int stringLengthPlus(String txt, int add) {
        return String.valueOf(txt).length() + add;
    }

    public static StringBuilder buildFourStringsWithCapacity(int cap, String a, String b, String c, String d) {
        return new StringBuilder(cap).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder newBuilderWith(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder buildStringIntString(String a, int b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /**
     * Unlike append, the StringBuilder(String) constructor throws NullPointerException when txt is
     * null.
     */
    public static StringBuilder newBuilderFromString(String txt, String suffix) {
        return new StringBuilder(txt).append(suffix);
    }

    public static StringBuilder buildThreeStrings(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /**
     * Joins the three parts first and logs the result at debug level under tag.
     */
    public static void logConcatenated(String a, String b, String c, String tag) {
        Log.d(tag, a + b + c);
    }

    public static void appendThreeStringsVoid(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    /**
     * Each action is added in order; the filter matches an intent whose action equals any one of
     * them.
     */
    public static IntentFilter createActionFilter(String action1, String action2, String action3) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action1);
        filter.addAction(action2);
        filter.addAction(action3);
        return filter;
    }

    public static StringBuilder concatToBuilder(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static void logEngineMessage(String a, String b, String c, String tag) {
        Logger.log(tag, a + b + c);
    }

    /**
     * A relative path is resolved against the process working directory.
     */
    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static HashMap singletonMap(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * Calls equals on the stored value, so a null from get throws NullPointerException, while a
     * null expected just gives false.
     */
    public static boolean configEquals(String key, String expected) {
        return ConfigStore.getInstance().get(key).equals(expected);
    }

    /**
     * Returns a new Bundle holding the single string entry.
     */
    public static Bundle createStringBundle(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }
}
