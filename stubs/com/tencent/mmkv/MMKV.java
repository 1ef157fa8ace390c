// Stand-in for Tencent MMKV (its native key-value store): each store is kept in the app's SharedPreferences under "mmkv_" + id.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static Context appContext;
    private static String rootDir;

    private final SharedPreferences store;
    private final SharedPreferences.Editor editor;

    private MMKV(SharedPreferences store) {
        this.store = store;
        this.editor = store.edit();
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    public static String getRootDir() {
        return rootDir;
    }

    /**
     * The mode is ignored here, so MULTI_PROCESS_MODE gives none of the cross-process locking MMKV
     * gives.
     */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    /**
     * getAll returns the whole map in this stub, while MMKV throws UnsupportedOperationException
     * and points to allKeys instead.
     */
    @Override public Map<String, ?> getAll() { return store.getAll(); }
    @Override public String getString(String key, String defValue) { return store.getString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return store.getStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { return store.getInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return store.getLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return store.getFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return store.getBoolean(key, defValue); }
    @Override public boolean contains(String key) { return store.contains(key); }
    @Override public Editor edit() { return this; }
    /**
     * Listeners are registered on SharedPreferences here, while MMKV throws
     * UnsupportedOperationException from both register and unregister.
     */
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { store.registerOnSharedPreferenceChangeListener(l); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { store.unregisterOnSharedPreferenceChangeListener(l); }

    // MMKV writes at once, so each put is committed as it is made.
    @Override public Editor putString(String key, String value) { editor.putString(key, value).commit(); return this; }
    @Override public Editor putStringSet(String key, Set<String> values) { editor.putStringSet(key, values).commit(); return this; }
    @Override public Editor putInt(String key, int value) { editor.putInt(key, value).commit(); return this; }
    @Override public Editor putLong(String key, long value) { editor.putLong(key, value).commit(); return this; }
    @Override public Editor putFloat(String key, float value) { editor.putFloat(key, value).commit(); return this; }
    @Override public Editor putBoolean(String key, boolean value) { editor.putBoolean(key, value).commit(); return this; }
    @Override public Editor remove(String key) { editor.remove(key).commit(); return this; }
    @Override public Editor clear() { editor.clear().commit(); return this; }
    @Override public boolean commit() { return true; }
    @Override public void apply() { }
}
