/*
 * Keeps a per-mode download state table, fills it from the XML answers of a remote stub service
 * and then notifies feature-load listeners. start() spawns a background thread that runs loadModes
 * (one HTTP request per mode that has a known package), may run the two StubCheckTask checks, and
 * finally posts TargetRunnable kind 26 to the main looper, which walks featureLoadListeners.
 * isSupported, isUpdatable and isDeletable answer from downloadStates and the package manager.
 * release() sets the volatile flag the worker checks and drops main-thread callbacks not yet run.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Xml;

import androidx.activity.TargetRunnable;
import androidx.appcompat.widget.StubData;
import androidx.lifecycle.MapHolder;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import app.mode.ModeContent;
import app.mode.ModeInfo;
import app.permission.AppUtils;
import app.stub.StubCheckTask;
import app.stub.StubUtil;
import core.FeatureLoadListener;
import download.ModeDownloadInfo;
import model.ModeType;

/**
 * The app's start-up work (the shrinker moved it into this package; its requests log as
 * StubRequest): it asks the store stub which mode apps can be downloaded, runs the app's own
 * update check and the AR Canvas check (StubCheckTask 0 and 1) off the main thread, and tells the
 * feature-load listeners on the main thread when loading is done.
 */
public final class StartupController {
    // The store's stub service; the download check is asked for other apps' packages. The setting
    // arzone.stub.server replaces it (read on each request).
    public static final String STUB_HOST = "https://stub.example";

    /**
     * Kept as Object and cast to Context at each use; the constructor only accepts a Context, so
     * those casts hold.
     */
    public final Object context;
    /**
     * Stored as given; no method here reads it.
     */
    public final int type;
    /**
     * A plain ArrayList read by TargetRunnable kind 26, so adding a listener while the listeners
     * are being notified throws.
     */
    public final List<FeatureLoadListener> featureLoadListeners = new ArrayList<>();
    // Per mode download state; filled before any load, so initModeItemList can read it at once.
    public final MapHolder downloadStates = new MapHolder(0);
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * volatile so that a release() on one thread is seen by the worker thread's check before it
     * posts.
     */
    public volatile boolean released = false;

    public StartupController(Context context, int type) {
        this.context = context;
        this.type = type;
        // Every ModeType gets an entry, so the casts and field reads in isSupported and
        // isUpdatable never meet a missing key; each entry means neither downloadable nor
        // updatable until loadModes replaces it.
        for (ModeType mode : ModeType.values()) {
            downloadStates.map.put(mode, new ModeDownloadInfo(false, false));
        }
    }

    /** Loads the features in the background, then notifies featureLoadListeners (TargetRunnable case 26). */
    public final void start() {
        Log.v("StartupController", "start");
        // Each call starts a new thread, so calling start again (as onNetworkPermissionEnabled
        // does) repeats the whole sequence, possibly alongside an earlier run.
        new Thread(() -> {
            loadModes();
            // The store is asked at most once a day for the app's own update and for AR Canvas.
            if (StubUtil.needToCheckStub((Context) context)) {
                // Both checks run one after the other on this thread after loadModes has returned,
                // so the listeners are posted only after both finish.
                new StubCheckTask(this, 0).run();
                new StubCheckTask(this, 1).run();
            }
            // Checked once, after all network work; a release during the requests lets them finish
            // but skips the post.
            if (!released) {
                mainHandler.post(new TargetRunnable(26, this));
            }
        }, "StartupController").start();
    }

    /** The user allowed data use (China): the loading that was held back starts now. */
    public final void onNetworkPermissionEnabled() {
        start();
    }

    /** Checks the store for an update of this app now (About page). */
    public final void checkAppUpdate() {
        // Unlike start, this skips needToCheckStub and loadModes and posts nothing to the
        // listeners.
        new Thread(new StubCheckTask(this, 0), "StubCheckTask").start();
    }

    /** Stops telling listeners about loads still running. */
    public final void release() {
        released = true;
        // A null token removes every pending runnable and message on this handler, including a
        // kind 26 post not yet run.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** Supported: the mode's app is installed or the store offers it. */
    public final boolean isSupported(ModeType mode) {
        // An installed app short-circuits the map lookup; otherwise the answer is the downloadable
        // flag last stored by loadModes.
        return isInstalled(mode) || ((ModeDownloadInfo) downloadStates.map.get(mode)).isDownloadable();
    }

    /** Deletable: the mode's app is installed and not part of the system image. */
    public final boolean isDeletable(ModeType mode) {
        try {
            ApplicationInfo info = ((Context) context).getPackageManager().getApplicationInfo(packageOf(mode), 0);
            // A user-installed app has no FLAG_SYSTEM bit and gives true; a missing package or any
            // lookup failure gives false through the catch.
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    /** Updatable: the store has a newer version of the installed app. */
    public final boolean isUpdatable(ModeType mode) {
        // Reads the last stored flag only, so it stays false until loadModes has an answer for
        // this mode.
        return ((ModeDownloadInfo) downloadStates.map.get(mode)).updatable;
    }

    public final String packageOf(ModeType mode) {
        ModeInfo info = (ModeInfo) ModeContent.launchInfo.get(mode);
        // Modes without launch info have no package; isInstalled treats null as not installed and
        // loadModes skips such modes.
        return info == null ? null : info.packageName;
    }

    public final boolean isInstalled(ModeType mode) {
        String pkg = packageOf(mode);
        // A null package short-circuits to false before the package manager is asked.
        return pkg != null && AppUtils.isPackageInstalled((Context) context, pkg);
    }

    // Asks the store about every mode's app; without an answer a mode keeps its last state.
    public final void loadModes() {
        for (ModeType mode : ModeType.values()) {
            String pkg = packageOf(mode);
            if (pkg == null) {
                continue;
            }
            // One blocking request per mode, in enum order on the caller's thread; a failed or
            // non-200 request gives null and leaves the mode's earlier entry unchanged.
            StubData stubData = requestStubData(buildStubUrl((Context) context, pkg));
            if (stubData == null) {
                continue;
            }
            boolean installed = isInstalled(mode);
            String uri = (String) stubData.downloadUri;
            boolean updatable = false;
            try {
                // When the app is not installed the && stops before any parsing. Otherwise both
                // codes are parsed as long: store 120 against installed 110 gives true, 110
                // against 110 gives false; a missing (null) or non-numeric code on either side
                // throws NumberFormatException, leaving updatable false.
                updatable = installed && Long.parseLong((String) stubData.versionCode)
                        > Long.parseLong(StubUtil.getVersionCode((Context) context, pkg));
            } catch (NumberFormatException e) {
                Log.w("StartupController", "no store version for " + pkg);
            }
            // Downloadable needs the app to be absent and a non-empty download URI, so an
            // installed app is never downloadable; the new entry replaces the previous one.
            downloadStates.map.put(mode, new ModeDownloadInfo(!installed && uri != null && !uri.isEmpty(), updatable));
        }
    }

    /**
     * The app's own package gets the update check, any other package the download check. Both send
     * the installed version code ("-1" when missing), the device, the country and the sales code.
     */
    public static String buildStubUrl(Context context, String packageName) {
        // Only an exact match with this app's own package name picks the update page.
        String page = packageName.equals(context.getPackageName()) ? "stubUpdateCheck.as" : "stubDownload.as";
        // The host is read from the system property on every call, falling back to STUB_HOST;
        // appendEncodedPath adds the page without re-encoding, each query value is
        // percent-encoded, and pd is "1" only when the file at testFilePath exists.
        return android.net.Uri.parse(System.getProperty("arzone.stub.server", STUB_HOST)).buildUpon().appendEncodedPath("stub/" + page)
                .appendQueryParameter("appId", packageName)
                .appendQueryParameter("versionCode", StubUtil.getVersionCode(context, packageName))
                .appendQueryParameter("deviceId", Build.MODEL)
                .appendQueryParameter("mcc", StubUtil.getSimOperatorPrefix(context))
                .appendQueryParameter("csc", StubUtil.getSalesCode())
                .appendQueryParameter("sdkVer", String.valueOf(Build.VERSION.SDK_INT))
                .appendQueryParameter("pd", new File(StubUtil.testFilePath).exists() ? "1" : "")
                .build().toString();
    }

    /** Reads versionCode and downloadURI from the stub's XML answer; null when there is no answer. */
    public final StubData requestStubData(String url) {
        HttpURLConnection conn = null;
        try {
            conn = StubUtil.openConnection(url);
            // getResponseCode performs the request; any status other than 200 ends in null, and
            // the finally block still disconnects.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e("StubRequest", "response code : " + conn.getResponseCode());
                return null;
            }
            StubData stubData = new StubData();
            // try-with-resources closes the stream before finally disconnects the connection.
            try (InputStream in = conn.getInputStream()) {
                XmlPullParser parser = Xml.newPullParser();
                // A null encoding lets the parser detect the encoding from the document itself.
                parser.setInput(in, null);
                // Only start tags are examined; nextText reads the element's text and leaves the
                // parser on its end tag, so the next() that follows moves past it. A tag that
                // appears twice keeps its later value, and a tag never seen stays null.
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) {
                        continue;
                    }
                    if ("versionCode".equals(parser.getName())) {
                        stubData.versionCode = parser.nextText().trim();
                    } else if ("downloadURI".equals(parser.getName())) {
                        stubData.downloadUri = parser.nextText().trim();
                    }
                }
            }
            return stubData;
        } catch (Exception e) {
            Log.e("StubRequest", "requestStubData failed : " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
