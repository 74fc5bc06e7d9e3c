/*
 * Checks runtime permissions and, when any is missing, hands the caller's intent to a request
 * activity and finishes the caller. The static selectedPermissions and descriptions are rebuilt on
 * each check and read by getSelectedPermissions, so they reflect the last call. The preference
 * helpers read with default false and write only true.
 */
package app.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.ArrayMap;
import android.util.Log;

import prefs.PrefUtils;

import com.samsung.android.arzone.R;

import java.util.ArrayList;
import java.util.Collections;

public abstract class PermissionUtils {
  public static final ArrayList selectedPermissions = new ArrayList<>();
  public static final String[] permissions = new String[]{"android.permission.CAMERA"};
  private static final String TAG = "PermissionUtils";

  public static final ArrayMap<String, Integer> descriptions = new ArrayMap<>();

  public static boolean checkAndRequestPermissions(Activity activity) {
    Log.d(TAG, "checkRuntimePermission");
    // Clearing first keeps repeated calls from piling up duplicate entries.
    selectedPermissions.clear();
    Collections.addAll(selectedPermissions, permissions);
    descriptions.put("android.permission.CAMERA", R.string.permission_camera_description);
    Context context = activity.getApplicationContext();
    String[] permissions = getSelectedPermissions();
    int length = permissions.length;
    boolean allGranted = true;
    // Stops at the first permission not granted.
    for (int index = 0; index < length; ++index) {
      if (context.checkSelfPermission(permissions[index])
          != PackageManager.PERMISSION_GRANTED) {
        allGranted = false;
        break;
      }
    }
    if (!allGranted) {
      Intent intent = new Intent();
      // FORWARD_RESULT passes this activity's result target on to the request activity, which
      // receives the original intent as previous_intent.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_FORWARD_RESULT);
      intent.putExtra("previous_intent", activity.getIntent());
      intent.setClassName(activity, "com.samsung.android.arzone.common.RequestPermissionActivity");
      try {
        activity.startActivity(intent);
      } catch (ActivityNotFoundException e) {
        Log.e(TAG, "Activity is not found");
      }
      // The caller is finished even when the request activity could not be started, and false
      // tells it to stop.
      activity.finish();
      return false;
    }
    return true;
  }



  public static boolean getBooleanPref(Context context, String key) {
    return PrefUtils.getBoolean(context, key, false);
  }

  public static void setBooleanPref(Context context, String key) {
    PrefUtils.setBoolean(context, key, true);
  }

  public static String[] getSelectedPermissions() {
    return ((ArrayList<String>) selectedPermissions).toArray(new String[0]);
  }

}
