/*
 * Checks how ModeContent.initModeItemList builds the card list from installed packages, the
 * controller's download states and the saved order, and what it writes back to preferences. Each
 * test installs bare packages into the shadow package manager and seeds preferences. cards calls
 * initModeItemList before reading the static ModeContent.modeItems, so every call reflects the
 * current installs and properties.
 */
package app.mode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import androidx.fragment.app.StartupController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import launcher.AppRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import download.ModeDownloadInfo;
import model.ModeType;
import prefs.PrefUtils;

/** Which mode cards the panel shows, and in which order. */
@RunWith(AppRunner.class)
public class ModeContentTest {
    private final Application application = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // System properties are process-wide; left set, the emoji setting would carry into later
        // tests.
        System.clearProperty("arzone.device.emoji");
    }

    /**
     * Only the package name is filled in, which is enough for these tests' install checks to see
     * the app.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(application.getPackageManager()).installPackage(info);
    }

    private List<ModeType> cards(StartupController controller) {
        ModeContent.initModeItemList(application, controller);
        List<ModeType> modes = new ArrayList<>();
        for (Object item : ModeContent.modeItems) modes.add(((ModeItem) item).mode);
        return modes;
    }

    @Test
    public void installedOrOfferedModesShowInTheSavedOrderAndLeftOutOnesComeBackLast() {
        install("com.samsung.android.ruler");
        install("com.samsung.android.ardrawing");
        StartupController controller = new StartupController(application, 0);
        // The store offers the 3D scanner, which is not installed.
        controller.downloadStates.map.put(ModeType.THREED_SCANNER, new ModeDownloadInfo(true, false));
        PrefUtils.putString(application, "pref_key_order_of_mode_list",
                "[QUICK_MEASURE, AR_EMOJI, THREED_SCANNER, AR_DOODLE, PICTURE_LINK]");

        // Trace: QUICK_MEASURE and AR_DOODLE are installed and THREED_SCANNER is downloadable, so
        // they keep their saved order; AR_EMOJI and PICTURE_LINK are neither and drop out.
        assertEquals(List.of(ModeType.QUICK_MEASURE, ModeType.THREED_SCANNER, ModeType.AR_DOODLE), cards(controller));
        // The saved order is rewritten to the shown cards, and the dropped names move to the
        // unsupported list in their old order.
        assertEquals("[QUICK_MEASURE, THREED_SCANNER, AR_DOODLE]", PrefUtils.getString(application, "pref_key_order_of_mode_list", ""));
        assertEquals("[AR_EMOJI, PICTURE_LINK]", PrefUtils.getString(application, "pref_key_unsupported_mode_list", ""));
        assertEquals("com.samsung.android.ruler", PrefUtils.getString(application, "pref_key_first_app_on_the_list", ""));

        // Installed since: the left-out mode comes back at the end.
        install("com.samsung.android.aremoji");
        // AR_EMOJI is appended after the saved order, not put back between QUICK_MEASURE and
        // THREED_SCANNER; PICTURE_LINK stays out.
        assertEquals(List.of(ModeType.QUICK_MEASURE, ModeType.THREED_SCANNER, ModeType.AR_DOODLE, ModeType.AR_EMOJI), cards(controller));

        // A device without AR Emoji leaves the emoji modes out even when installed.
        System.setProperty("arzone.device.emoji", "false");
        assertEquals(List.of(ModeType.QUICK_MEASURE, ModeType.THREED_SCANNER, ModeType.AR_DOODLE), cards(controller));
        // Device support does not change the unsupported list.
        assertEquals("[AR_EMOJI, PICTURE_LINK]", PrefUtils.getString(application, "pref_key_unsupported_mode_list", ""));
    }

    @Test
    public void anOrderOfOneNameIsResetToEveryMode() {
        install("com.samsung.android.ardrawing");
        install("com.samsung.android.ruler");
        PrefUtils.putString(application, "pref_key_order_of_mode_list", "[QUICK_MEASURE]");
        // Had this entry been honoured, the installed AR_DOODLE would stay hidden; instead it
        // shows first.
        PrefUtils.putString(application, "pref_key_unsupported_mode_list", "[AR_DOODLE]");
        // The default order is the ModeType order, and the left-out list is dropped.
        assertEquals(List.of(ModeType.AR_DOODLE, ModeType.QUICK_MEASURE), cards(new StartupController(application, 0)));
    }
}
