/*
 * Reads and writes typed values in one private SharedPreferences file named MY_SETTING, fetched
 * from the application context on every call. Each put opens an editor, stores a single value and
 * commits it synchronously. Each get returns the stored value, or the caller's default when the
 * key is absent. CoreApplication.getApplication() must already return a context before any method
 * here runs.
 */
package talvifen.core.net.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import talvifen.core.app.CoreApplication;

public class MyPreferences {
    public static final String MY_SETTING = "MY_SETTING";
    /**
     * Values are stored under the literal key "phont", so changing this string makes earlier saved
     * values unreachable.
     */
    public static final String KEY_APPT_PHONE = "phont";

    /**
     * commit() writes to disk before it returns, which blocks the calling thread. Its boolean
     * result is not checked, so a failed write goes unnoticed here. The other put methods work the
     * same way.
     */
    public static void putString(String key, String value) {
        SharedPreferences preferences = CoreApplication.getApplication()
                .getSharedPreferences(MY_SETTING, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putFloat(String key, float value) {
        SharedPreferences preferences = CoreApplication.getApplication()
                .getSharedPreferences(MY_SETTING, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences preferences = CoreApplication.getApplication()
                .getSharedPreferences(MY_SETTING, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putInt(String key, int value) {
        SharedPreferences preferences = CoreApplication.getApplication()
                .getSharedPreferences(MY_SETTING, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putLong(String key, long value) {
        SharedPreferences preferences = CoreApplication.getApplication()
                .getSharedPreferences(MY_SETTING, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * If the key was stored with a different type, for example through putInt, SharedPreferences
     * throws ClassCastException instead of returning the default.
     */
    public static String getString(String key, String defaultValue) {
        SharedPreferences preferences = CoreApplication.getApplication()
                .getSharedPreferences(MY_SETTING, Context.MODE_PRIVATE);
        return preferences.getString(key, defaultValue);
    }

    /**
     * Int and long entries are kept apart: a key written with putLong cannot be read here and
     * throws ClassCastException.
     */
    public static int getInt(String key, int defaultValue) {
        SharedPreferences preferences = CoreApplication.getApplication()
                .getSharedPreferences(MY_SETTING, Context.MODE_PRIVATE);
        return preferences.getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        SharedPreferences preferences = CoreApplication.getApplication()
                .getSharedPreferences(MY_SETTING, Context.MODE_PRIVATE);
        return preferences.getLong(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        SharedPreferences preferences = CoreApplication.getApplication()
                .getSharedPreferences(MY_SETTING, Context.MODE_PRIVATE);
        return preferences.getFloat(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences preferences = CoreApplication.getApplication()
                .getSharedPreferences(MY_SETTING, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defaultValue);
    }
}
