/*
 * Builds OpenSourceActivity and checks that its text view contains two phrases expected in the
 * bundled NOTICE text.
 */
package com.samsung.android.arzone.setting.aboutPage;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.samsung.android.arzone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import launcher.AppRunner;

/** The open-source licences screen reads its text from the NOTICE asset. */
@RunWith(AppRunner.class)
public class OpenSourceActivityTest {
    @Test
    public void showsTheLicenceText() {
        OpenSourceActivity activity = Robolectric.buildActivity(OpenSourceActivity.class).setup().get();
        String text = ((TextView) activity.findViewById(R.id.text_open_source)).getText().toString();
        // The whole text is passed as the failure message, so a failing run prints what the screen
        // actually showed.
        assertTrue(text, text.contains("Apache License") && text.contains("RxJava"));
    }
}
