/*
 * Wraps SharedPreferences through two private files, one for strings and one for booleans, opened
 * from the given context on each call. Writes use apply, so they take effect in memory at once and
 * reach disk in the background. The class also holds a reflective call to the runtime's hidden API
 * exemption switch, and any failure there is swallowed.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Method;

/**
 * The app's shared preferences. Texts and flags are kept in two files, so that a text and a flag
 * stored under the same key never replace each other.
 */
public class AppUtil {

    private static SharedPreferences texts(Context context) {
        return context.getSharedPreferences("app_texts", Context.MODE_PRIVATE);
    }

    private static SharedPreferences flags(Context context) {
        return context.getSharedPreferences("app_flags", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return texts(context).getString(key, defValue);
    }

    /**
     * apply returns before the disk write, but a read right after still sees the new value from
     * memory.
     */
    public static void putString(Context context, String key, String value) {
        texts(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return flags(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // A flag never clashes with a text of the same key, because the two live in separate
        // files.
        flags(context).edit().putBoolean(key, value).apply();
    }

    /** Exempts the app from the runtime's hidden API checks; does nothing where the runtime has no such switch. */
    public static void disableHiddenApiChecks() {
        try {
            Class<?> runtime = Class.forName("dalvik.system.VMRuntime");
            Object vm = runtime.getMethod("getRuntime").invoke(null);
            Method exempt = runtime.getMethod("setHiddenApiExemptions", String[].class);
            // The array is cast to Object so that reflection passes it as the one argument instead
            // of spreading it as varargs.
            exempt.invoke(vm, (Object) new String[]{"L"});
        } catch (Throwable ignored) {
        }
    }
}
