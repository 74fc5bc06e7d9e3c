// Stand-in for the Bixby 2 SDK's CapsuleProvider (the Samsung SDK is not served). Bixby calls
// call(actionName, null, extras), e.g. "viv.arZoneApp.CheckAppStatus" with extras holding under
// "params" a HashMap<String, List<String>> such as {"app": ["EmojiCamera"]}. The provider hands the
// action to the handler the app registered for that name, waits until the app fills the result
// (or 30 s pass) and returns the bundle: status_code (0 = done, -1 = no handler or no answer) and
// result (the action's JSON text).
package com.samsung.android.sdk.bixby2.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.ResponseCallback;

import java.util.HashMap;

public class CapsuleProvider extends ContentProvider {
    /** What the app registers per action name. */
    public interface ActionHandler {
        void executeAction(CapsuleProvider provider, String actionId, Bundle params, ResponseCallback callback);
    }

    static final HashMap<String, ActionHandler> handlers = new HashMap<>();
    static final long TIMEOUT_MS = 30000L;

    // A flag of the SDK that its timer task (FlagResetTask) clears; this stand-in sets it nowhere.
    public static boolean timerFlag;
    // The lock the result is filled and waited for under.
    public final Object resultLock = new Object();

    public static void addActionHandler(String actionName, ActionHandler handler) {
        synchronized (handlers) {
            handlers.put(actionName, handler);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        result.putInt("status_code", -1);
        ActionHandler handler;
        synchronized (handlers) {
            handler = handlers.get(method);
        }
        if (handler == null) {
            Log.w("CapsuleProvider", "no action handler for " + method);
            return result;
        }
        ResponseCallback callback = new ResponseCallback(this, result);
        handler.executeAction(this, method, extras != null ? extras : new Bundle(), callback);
        synchronized (this.resultLock) {
            // Real time: the action's own 20 s wait runs on a real thread.
            long end = System.nanoTime() / 1000000L + TIMEOUT_MS;
            long left;
            while (!callback.delivered && (left = end - System.nanoTime() / 1000000L) > 0) {
                try {
                    this.resultLock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            if (!callback.delivered) {
                Log.w("CapsuleProvider", "no result for " + method);
                callback.timedOut = true;
            }
        }
        return result;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
