/*
 * Funnels every preference read and write through the default preference file, and every internal
 * broadcast through the process's LocalBroadcastManager. Several methods are plain aliases of
 * others: setBoolean, the *Pref methods, the update-receiver calls and dispatchIntent. Each alias
 * therefore behaves exactly like its target. Two small helpers hand unhandled Rx errors to RxJava
 * and resolve theme colors.
 */
package prefs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import com.google.android.material.color.MaterialColors;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * The app's preference and internal-broadcast helper. The app's values live in the default
 * preference file ("<package>_preferences"); the app's own broadcasts (update check, AR Canvas
 * check, preview started, Bixby launch) go through LocalBroadcastManager, so senders and
 * receivers registered here reach each other and nothing outside the app.
 */
public final class PrefUtils {
    private PrefUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        // Looked up on every call; the framework returns one shared instance per file name, so
        // repeated calls share one in-memory map.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background; reads see the new value at once, but a write
        // failure is not reported here.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    /** A missing key reads as 0. */
    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static String getStringPref(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static void setStringPref(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static boolean getBooleanPref(Context context, String key, boolean defValue) {
        return getBoolean(context, key, defValue);
    }

    public static void setBooleanPref(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static long getLongPref(Context context, String key) {
        return getLong(context, key);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Local registration: only intents sent through sendBroadcast here reach the receiver, and
        // it must be removed through unregisterReceiver here.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public static void registerUpdateReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiver(context, receiver, filter);
    }

    public static void unregisterUpdateReceiver(Context context, BroadcastReceiver receiver) {
        unregisterReceiver(context, receiver);
    }

    public static void sendBroadcast(Context context, Intent intent) {
        // Delivery is asynchronous on the main thread; the returned flag telling whether any
        // receiver matched is dropped.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void dispatchIntent(Context context, Intent intent) {
        sendBroadcast(context, intent);
    }

    /** Rx error with no handler: hands it to RxJava's global handler. */
    public static void handleError(Throwable throwable) {
        // With no error handler installed, RxJava prints the trace and passes the error to the
        // thread's uncaught-exception handler, which on Android ends the process.
        RxJavaPlugins.onError(new OnErrorNotImplementedException(throwable));
    }

    public static int resolveColor(View view, int attr) {
        // MaterialColors.getColor throws IllegalArgumentException when the view's theme does not
        // define attr.
        return MaterialColors.getColor(view, attr);
    }
}
