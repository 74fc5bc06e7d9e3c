/*
 * Starts AboutActivity against a StoreStubServer that serves a versions file written to a
 * temporary folder, then waits for the update check to finish. The check runs off the main thread,
 * so checked() polls the progress bar and idles the main looper until the result text is set. One
 * test sees a newer version and follows the update button to the store. The other points the page
 * at a closed server through the arzone.stub.server property, then retries while a live server
 * runs. tearDown clears the property.
 */
package com.samsung.android.arzone.setting.aboutPage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import launcher.StoreStubServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import launcher.AppRunner;

import java.nio.file.Files;
import java.nio.file.Path;

/** The About page's update check, through the real request to the local store stub server. */
@RunWith(AppRunner.class)
public class AboutActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        System.clearProperty("arzone.stub.server");
    }

    /**
     * Each line of the file gives a package and a version code; the caller must close the returned
     * server, which the tests do with try-with-resources.
     */
    private StoreStubServer store(String versions) throws Exception {
        Path file = tmp.newFile().toPath();
        Files.write(file, versions.getBytes());
        return new StoreStubServer(file);
    }

    /** The check runs on its own thread; its broadcast reaches the page on the main looper. */
    private static String checked(AboutActivity about) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 s; the loop stops as soon as the progress bar is no
        // longer VISIBLE, then reads whatever text is shown.
        for (int i = 0; i < 250 && about.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return about.updateVersionTextView.getText().toString();
    }

    @Test
    public void aboutShowsTheNewerStoreVersionAndUpdateOpensTheStore() throws Exception {
        // 130000101 is above the installed 130000001, so the check reports an update.
        try (StoreStubServer server = store("com.samsung.android.arzone 130000101\n")) {
            AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
            assertEquals("A new version is available.", checked(about));
            assertEquals(View.VISIBLE, about.updateButton.getVisibility());
            about.updateButton.button.performClick();
            assertEquals("samsungapps://ProductDetail/com.samsung.android.arzone?source=ARZone&fsOrigin=stubUpdateCheck&fsUpdateType=self",
                    shadowOf(about).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void serverDownOffersRetryWhichChecksAgain() throws Exception {
        // The server is opened only to obtain a URL and is closed at once, so the property points
        // the page at an address where nothing listens.
        StoreStubServer down = store("");
        String url = down.url();
        down.close();
        System.setProperty("arzone.stub.server", url);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Unable to check for updates.", checked(about));
        assertEquals(View.VISIBLE, about.retryButton.getVisibility());
        try (StoreStubServer server = store("com.samsung.android.arzone 130000001\n")) {
            about.retryButton.button.performClick();
            // The live server serves 130000001, equal to the installed version, so the retry
            // reports that the latest version is installed.
            assertEquals("The latest version is already installed.", checked(about));
            // A successful retry hides the retry button again.
            assertEquals(View.GONE, about.retryButton.getVisibility());
        }
    }
}
