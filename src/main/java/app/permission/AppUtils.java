/*
 * Static helpers that read device and package state and open store pages. Package queries go
 * through the PackageManager and turn a missing package into an empty string, null or false.
 * installShortcut and uninstallShortcut first ask isShortcutEnabled and only write the component
 * state when it differs. Device checks read vendor system properties, the configuration and system
 * services, and isNetworkPermissionEnabled combines isChinaRegion with a stored preference.
 */
package app.permission;

import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.SemConfiguration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SemSystemProperties;
import android.os.UserHandle;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.samsung.android.app.SemMultiWindowManager;
import com.samsung.android.desktopmode.SemDesktopModeManager;
import com.samsung.android.desktopmode.SemDesktopModeState;

import java.util.Locale;

import analytics.AnalyticsHelper;
import device.DeviceState;
import app.receivers.BaseActivity;
import prefs.PrefUtils;

public abstract class AppUtils {

  private static final String ANALYTICS_KEY_ITEMS_NUMBER = "0006";

  /**
   * Maps the screen size in dp to a width percentage: a height of 411 or less, or a width under
   * 589, gives 100; a width from 589 to 959 gives 86; anything wider gives -1. Example: 800 × 1280
   * gives 86.
   */
  public static int getLayoutPercent(Context context) {
    Configuration configuration = context.getResources().getConfiguration();

    int width = configuration.screenWidthDp;
    int height = configuration.screenHeightDp;
    if (height <= 411) {
      return 100;
    }
    if (width < 589) {
      return 100;
    }
    if (width < 960) {
      return 86;
    }

    return -1;
  }

  /**
   * Returns the integer versionCode as a string, or an empty string if the package is not
   * installed.
   */
  public static String getVersionCode(Context context, String packageName) {

    String versionCode = "";
    try {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
      versionCode = String.valueOf(packageInfo.versionCode);
    } catch (PackageManager.NameNotFoundException e) {
      Log.e("Util","getVersionCode error");
    }
    return versionCode;
  }

  /**
   * Returns null when the package is not installed.
   */
  public static String getVersionName(Context context, String packageName) {
    try {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
      return packageInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      Log.w("Util", "NameNotFoundException : " + packageName, e);
      return null;
    }
  }

  /**
   * Enabling uses DONT_KILL_APP so the package's process keeps running; nothing is written when
   * the component already reads as enabled.
   */
  public static void installShortcut(Context context, String packageName, String className) {
    Log.d("Util", "installShortcutToAppTray");
    if (!isShortcutEnabled(context, packageName, className)) {
      context.getPackageManager().setComponentEnabledSetting(new ComponentName(packageName, className), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
      Log.d("Util", "shortcut added");
    }
  }

  /**
   * The package must be installed for the version code to parse as an int. Patch version 0 or 1
   * gives true when the first API level is below 33; any other patch gives true when it is 33 or
   * more. SDK_INT is used when that property is unset.
   */
  public static boolean isBelowSdkThreshold(Context context, String packageName) {
    int patchVersion = app.coroutine.CommonUtils.getPatchVersion(
            Integer.parseInt(getVersionCode(context, packageName)));

    return (patchVersion == 1 || patchVersion == 0
            ? SemSystemProperties.getInt("ro.product.first_api_level", Build.VERSION.SDK_INT) < 33
            : SemSystemProperties.getInt("ro.product.first_api_level", Build.VERSION.SDK_INT) >= 33);

  }

  /**
   * Two sources can report a restriction: a content-provider query whose isCameraEnabled column
   * reads "false", then the DevicePolicyManager, where a null admin asks whether any admin has
   * disabled the camera. A null context returns false without either check.
   */
  public static boolean isCameraRestricted(Context context) {
    Log.v("Util", "isCameraRestricted");
    Uri knoxKPEUri = Uri.parse("content://com.sec.knox.provider/RestrictionPolicy1");
    if (context != null) {
      try {
        Cursor restrictionPolicy = context.getContentResolver().query(knoxKPEUri, null, "isCameraEnabled", new String[]{"false"}, null);
          if (restrictionPolicy != null) {
            boolean cameraDisabled;
            // If reading the row fails, the cursor is closed, with any close failure attached as
            // suppressed, before the original error is rethrown.
            try {
              restrictionPolicy.moveToFirst();
              cameraDisabled = restrictionPolicy.getString(restrictionPolicy.getColumnIndex("isCameraEnabled")).equals("false");
            } catch (Throwable throwable) {
              try {
                restrictionPolicy.close();
              } catch (Throwable throwable2) {
                throwable.addSuppressed(throwable2);
              }
              throw throwable;
            }
            if (cameraDisabled) {
              restrictionPolicy.close();
              return true;
            }
          }
          if (restrictionPolicy != null) {
            restrictionPolicy.close();
          }
        } catch (RuntimeException e) {
          Log.e("Util", "isRestrictedByPolicy cursor failed : " + e.toString());
        }
      if (((DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE)).getCameraDisabled(null)) {
        Log.w("Util", "Camera is disabled by DevicePolicyManager.");
        return true;
      }
    }
    return false;
  }

  /** Only the device owner can install from the store's in-app popup; other users get the store page. */
  public static boolean canDownloadInApp() {
    return isOwnerUser();
  }

  /** AR Emoji runs on a plain device; the Java system property arzone.device.emoji=false says it does not. */
  public static boolean isEmojiSupported() {
    // parseBoolean is true only for "true" in any letter case, so any other value, not just false,
    // turns emoji off.
    return Boolean.parseBoolean(System.getProperty("arzone.device.emoji", "true"));
  }

  public static boolean isChinaRegion() {
    // Compares the vendor country code, upper-cased in the default locale, with "CHINA".
    return "CHINA".equals(SemSystemProperties.getCountryCode().toUpperCase(Locale.getDefault()));
  }

  public static boolean isChinaMobileOperator(Context context) {
    String networkOperator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
    // The operator string must be longer than three characters; only its first three are compared
    // with "460".
    if (networkOperator == null || networkOperator.length() <= 3) {
      return false;
    }
    return "460".equals(networkOperator.substring(0, 3));
  }

  public static boolean isShortcutEnabled(Context context, String packageName, String className) {
    ComponentName componentName = new ComponentName(packageName, className);
    int enabledSetting = context.getPackageManager().getComponentEnabledSetting(componentName);
    // 2 and 1 match the DISABLED and ENABLED states that uninstallShortcut and installShortcut
    // write; any other state, such as the default, falls back to the manifest's enabled flag for
    // that activity.
    if (enabledSetting == 2) {
      return false;
    }
    if (enabledSetting == 1) {
      return true;
    }
    try {
      // Flag 1 is GET_ACTIVITIES, which is needed for packageInfo.activities to be filled.
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 1);
      ActivityInfo[] activities = packageInfo.activities;
      if (activities != null) {
        for (ActivityInfo activity : activities) {
          if (activity.name.equals(className)) {
            Log.v("Util", "activity.isEnabled : " + activity.isEnabled());
            return activity.isEnabled();
          }
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
    return false;
  }

  public static boolean isOwnerUser() {
    // True only when the calling process runs as the user that owns uid 0.
    return android.os.Process.myUserHandle().equals(UserHandle.getUserHandleForUid(0));
  }

  public static boolean isDesktopModeEnabled(Context context) {
    // Fetched through the application context; a missing manager or state counts as not enabled.
    SemDesktopModeManager desktopModeManager =
        (SemDesktopModeManager) context
            .getApplicationContext().getSystemService("desktopmode");
    if (desktopModeManager != null) {
      SemDesktopModeState semDesktopModeState = desktopModeManager.getDesktopModeState();
      if (semDesktopModeState != null &&
          semDesktopModeState.enabled == 4) {
        return true;
      }
    }
    return false;
  }

  public static boolean isLandscape(Context context) {
    Configuration configuration = context.getResources().getConfiguration();
    return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
  }

  public static boolean isMultiWindowZoneActive() {
    return new SemMultiWindowManager().getMode() == 1;
  }

  public static boolean isMultiWindowPopupActive() {
    return new SemMultiWindowManager().getMode() == 2;
  }

  public static boolean isNetworkConnected(Context context) {
    if (context == null) {
      return false;
    }
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivityManager == null) {
      return false;
    }
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    if (networkInfo == null) {
      return false;
    }
    Log.d("Util",
        "Active NetworkInfo: " + networkInfo.getTypeName() + ", State: " + networkInfo.getState());

    return networkInfo.isConnected();
  }

  public static boolean isNetworkPermissionEnabled(Context context) {
    // Outside the China region the permission is always on; inside it, it stays off until the
    // stored preference is set to true.
    if (isChinaRegion()) {
      return PrefUtils.getBoolean(context, "pref_key_network_permission_enabled", false);
    }
    return true;
  }

  public static boolean isPackageInstalled(Context context, String packageName) {
    try {
      context.getPackageManager().getPackageInfo(packageName, 0);
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
    return true;
  }

  public static boolean isPhone(Context context) {
    // Needs the vendor version property at 2802 or more, then either the phone feature while
    // DeviceState.isRestricted is false, or a display device that isSemDisplayDevice accepts; &&
    // binds tighter than ||, so the restriction flag only guards the feature test.
    return SemSystemProperties.getInt("ro.build.version.sem", 0) >= 2802 &&
        (context.getPackageManager().hasSystemFeature("com.samsung.feature.device_category_phone")
            && !DeviceState.isRestricted || isSemDisplayDevice(context));
  }

  public static boolean isSemDisplayDevice(Context context) {
    Configuration configuration = context.getResources().getConfiguration();
    return SemSystemProperties.getInt("ro.build.version.sem", 0) >= 2802 &&
        SemConfiguration.getDisplayDeviceType(configuration) == 5;
  }

  public static boolean isTablet(Context context) {
    return context.getPackageManager().hasSystemFeature("com.samsung.feature.device_category_tablet");
  }

  public static void openStubUpdatePage(BaseActivity activity) {
    Intent intent = new Intent();
    Uri.Builder buildUpon = Uri.parse("samsungapps://ProductDetail/").buildUpon();
    // The store's product-detail URI for this app with fsUpdateType=self; with no catch, an
    // ActivityNotFoundException from startActivity reaches the caller.
    Uri uri = buildUpon.appendPath(activity.getPackageName()).appendQueryParameter("source", "ARZone").appendQueryParameter("fsOrigin", "stubUpdateCheck").appendQueryParameter("fsUpdateType", "self").build();
    intent.setData(uri);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
    activity.startActivity(intent);
  }

  /** The store's full page of the package, in a task of its own. */
  public static void openAppPage(Context context, String packageName) {
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/" + packageName));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Log.e("Util", "openAppPage - Activity is not installed.");
    }
  }

  public static void showQipPopup(Context context, String packageName) {
    Log.v("Util", "showQIP");
    try {
      Intent intent = new Intent();
      Uri.Builder buildUpon = Uri.parse("samsungapps://ProductDetail/").buildUpon();
      // Same URI shape as openStubUpdatePage but for the given package with fsUpdateType=ond, plus
      // the form=popup and directClose extras.
      Uri uri = buildUpon.appendPath(packageName).appendQueryParameter("source", "ARZone").appendQueryParameter("fsOrigin", "stubUpdateCheck").appendQueryParameter("fsUpdateType", "ond").build();
      intent.setData(uri);
      intent.putExtra("form", "popup");
      intent.putExtra("directClose", true);
      // No new-task flag here, unlike openAppPage, so the popup starts in the caller's task.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Log.e("Util", "showQIP - Activity is not installed.");
    }
    // Sent whether or not the store activity could be started.
    AnalyticsHelper.sendSALogEvent(ANALYTICS_KEY_ITEMS_NUMBER);
  }

  public static void uninstallShortcut(Context context, String packageName, String className) {
    Log.d("Util", "uninstallAppShortcutFromAppTray");
    if (isShortcutEnabled(context, packageName, className)) {
      // Disabling is skipped when isShortcutEnabled already reports false, including when the
      // package is missing.
      context.getPackageManager().setComponentEnabledSetting(new ComponentName(packageName, className), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
      Log.d("Util", "shortcut removed");
    }
  }

}
