/*
 * Starts the main ARZone activity with the camera permission granted and drives its mode panel, a
 * RecyclerView of ModeViewHolder cards that are found by their visible title. Apps are installed
 * into the package manager shadow before the activity starts, some of them disabled. A tap goes
 * through the card's layout and then moves the main looper past the one-second window in which a
 * new tap is dropped. Started activities are read from the application shadow and dialogs from
 * ShadowAlertDialog. The reorder test calls the touch callback by hand and reads the order from
 * the static ModeContent.modeItems list.
 */
package com.samsung.android.arzone.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.arzone.ARZone;
import com.samsung.android.arzone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.mode.ModeContent;
import app.mode.ModeItem;
import app.mode2.ModeViewHolder;
import launcher.AppRunner;
import model.ModeType;
import prefs.PrefUtils;
import touch.helper.TouchHelperCallback;

/** The mode panel on the main screen: tap a card, missing and disabled apps, reorder. */
@RunWith(AppRunner.class)
public class ModePanelTest {
    private Application application;
    /**
     * Kept in a field so the reorder test can pause and resume the same activity.
     */
    private ActivityController<ARZone> controller;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // Both properties are process-wide; the country code changes how a missing app is offered,
        // so both are cleared after each test.
        System.clearProperty("ro.csc.country_code");
        System.clearProperty("arzone.device.liveSticker");
    }

    private void install(String packageName, boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // An empty meta-data bundle is given so readers of the app's meta-data find a Bundle; an
        // ApplicationInfo's metaData is null by default.
        info.applicationInfo.metaData = new Bundle();
        shadowOf(application.getPackageManager()).installPackage(info);
        if (!enabled) {
            application.getPackageManager().setApplicationEnabledSetting(packageName,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        }
    }

    private ModePanel start() {
        controller = Robolectric.buildActivity(ARZone.class).setup();
        // A tap within a second of the last one is dropped, and the clock starts near 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Clearing here drops anything started during setup, so later reads see only what a tap
        // starts.
        shadowOf(application).clearNextStartedActivities();
        return controller.get().findViewById(R.id.mode_panel);
    }

    private static ModeViewHolder card(ModePanel panel, String title) {
        // Only attached children are searched, so the title must belong to a card currently laid
        // out; otherwise the test fails with AssertionError.
        for (int i = 0; i < panel.getChildCount(); i++) {
            ModeViewHolder holder = (ModeViewHolder) panel.getChildViewHolder(panel.getChildAt(i));
            if (holder.modeName.getText().toString().equals(title)) return holder;
        }
        throw new AssertionError("no card " + title);
    }

    private void tap(ModePanel panel, String title) {
        card(panel, title).itemLayout.performClick();
        // 1100 ms runs the click's posted work and moves the clock past the one-second window, so
        // a later tap on the same panel is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static List<ModeType> order() {
        List<ModeType> modes = new ArrayList<>();
        // modeItems is a static list of raw objects, so each entry is cast to ModeItem and the
        // order read is whatever the panel last stored there.
        for (Object item : ModeContent.modeItems) modes.add(((ModeItem) item).mode);
        return modes;
    }

    @Test
    public void tapOnAnInstalledCardStartsItsAppTellingItWhereItCameFrom() {
        install("com.sec.android.app.pink", true);
        tap(start(), "Picture link");
        Intent started = shadowOf(application).getNextStartedActivity();
        // The started component belongs to the tapped app's package.
        assertEquals("com.sec.android.app.pink/.DummyActivity", started.getComponent().flattenToShortString());
        assertEquals(17, started.getIntExtra("LAUNCH_MODE", 0));
        assertTrue(started.getBooleanExtra("START_MODE", false));
    }

    @Test
    public void aMissingAppOpensTheStorePopupOrInChinaTheDownloadDialogFirst() {
        ModePanel panel = start();
        // The scanner app is not installed, so its item is built here and passed to
        // handleModeItemClick directly instead of being tapped.
        ModeItem scanner = new ModeItem(ModeType.THREED_SCANNER, new ArrayList(), R.drawable.scanner_3d_a_000,
                R.string.homescreen_3d_scanner, true, true);
        String store = "samsungapps://ProductDetail/com.samsung.android.scan3d?source=ARZone&fsOrigin=stubUpdateCheck&fsUpdateType=ond";

        panel.handleModeItemClick(scanner);
        Intent popup = shadowOf(application).getNextStartedActivity();
        assertEquals(store, popup.getDataString());
        // The store intent carries form=popup.
        assertEquals("popup", popup.getStringExtra("form"));

        // With the country code set, the same click starts nothing and shows a data-use dialog;
        // its positive button then starts the same store intent.
        System.setProperty("ro.csc.country_code", "China");
        panel.handleModeItemClick(scanner);
        assertNull(shadowOf(application).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Downloading 3D Scanner may use mobile data.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(store, shadowOf(application).getNextStartedActivity().getDataString());
    }

    // A sandbox of its own, so that DeviceState is read afresh with the setting below.
    @Test
    @Config(instrumentedPackages = "device")
    public void anUnsupportedLiveStickerAppThatAsksForNoPermissionOffersTheDownload() {
        // The flag marks the device as unsupported; the installed package requests no permissions,
        // and its card still shows a download button.
        System.setProperty("arzone.device.liveSticker", "false");
        install("com.samsung.android.livestickers", true);
        assertEquals(View.VISIBLE, card(start(), "Live sticker").downloadButton.getVisibility());
    }

    @Test
    public void aDisabledAppAsksToTurnItOnInSettings() {
        // Installed but disabled, so a tap opens a dialog instead of starting the app.
        install("com.samsung.android.ardrawing", false);
        ModePanel panel = start();
        tap(panel, "AR Doodle");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Turn on AR Doodle?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(application).getNextStartedActivity();
        // The positive button opens the app's details screen in system settings, addressed by a
        // package: URI.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.samsung.android.ardrawing", settings.getDataString());

        // The earlier tap already moved the clock past the window, so this tap is handled.
        tap(panel, "AR Doodle");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button closes the dialog without starting anything.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void aLongPressedCardLiftsAndItsNewPlaceIsKept() {
        install("com.samsung.android.aremoji", true);
        install("com.samsung.android.ardrawing", true);
        ModePanel panel = start();
        // Two installs give three modes, in this order.
        assertEquals(List.of(ModeType.AR_EMOJI, ModeType.MY_EMOJI_STUDIO, ModeType.AR_DOODLE), order());

        ModeViewHolder doodle = card(panel, "AR Doodle");
        assertTrue(doodle.itemLayout.performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        // touchState 2 marks the lifted card, and it goes back to 0 once clearView runs.
        assertEquals(2, doodle.touchState);
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("SamsungAnalytics");
        // The long press logs an analytics event; only the last entry under this tag is checked.
        assertEquals("event 0030", events.get(events.size() - 1).msg);
        // The finger carries it over the first card and lets go.
        TouchHelperCallback callback = new TouchHelperCallback(panel.adapter);
        callback.onMove(panel, doodle, card(panel, "AR Emoji camera"));
        callback.clearView(panel, doodle);
        assertEquals(0, doodle.touchState);
        assertEquals(List.of(ModeType.AR_DOODLE, ModeType.AR_EMOJI, ModeType.MY_EMOJI_STUDIO), order());
        // After the drop, the package of the new first card is saved under this preference.
        assertEquals("com.samsung.android.ardrawing", PrefUtils.getString(application, "pref_key_first_app_on_the_list", ""));

        // The list is rebuilt on the next resume from the saved order.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(ModeType.AR_DOODLE, ModeType.AR_EMOJI, ModeType.MY_EMOJI_STUDIO), order());
    }
}
