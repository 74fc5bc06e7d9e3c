/*
 * Shows the app's bundled NOTICE asset as license text, under a toolbar with an up arrow. onCreate
 * inflates the layout, sets up the toolbar and reads the asset through readStreamToString. It then
 * records whether night mode is on. onConfigurationChanged compares that recorded flag with the
 * current night bit and reruns setupToolbar only when it flips. onResume tints the layout's
 * rounded corners with the theme background colour.
 */
package com.samsung.android.arzone.setting.aboutPage;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.SemRoundedCorners;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.samsung.android.arzone.R;

import app.receivers.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class OpenSourceActivity extends BaseActivity {
    private static final String TAG = "OpenSourceActivity";

    /**
     * Night-mode state last seen by onCreate or onConfigurationChanged; a change against it is
     * what triggers setupToolbar.
     */
    public boolean isDarkMode = false;

    /**
     * Reads the whole stream as UTF-8 line by line and appends a newline after every line, so
     * "a\r\nb" becomes "a\nb\n" and an empty stream gives "". An Exception while reading is logged
     * and yields "", and both streams are still closed below. Any other Throwable closes them and
     * is rethrown.
     */
    public static String readStreamToString(InputStream inputStream) throws IOException {
        String text = "";
        StringBuffer stringBuffer = new StringBuffer("");
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            while (true) {
                String line = bufferedReader.readLine();
                if (line != null) {
                    stringBuffer.append(line);
                    stringBuffer.append("\n");
                } else {
                    text = stringBuffer.toString();
                    break;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "convertInputStreamToString::Exception:" + e.toString());
        } catch (Throwable th) {
            if (bufferedReader != null) {
                bufferedReader.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
            throw th;
        }
        if (bufferedReader != null) {
            bufferedReader.close();
        }
        if (inputStream != null) {
            inputStream.close();
        }
        return text;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        recreate();
        Log.d(TAG, "onConfigurationChanged: ");
        // Only UI_MODE_NIGHT_YES counts as dark; NIGHT_NO and NIGHT_UNDEFINED both give false.
        boolean nightMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        if (isDarkMode != nightMode) {
            isDarkMode = nightMode;
            setupToolbar();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getString(R.string.setting_about_page_open_source_license));
        setContentView(R.layout.activity_setting_open_source);
        TextView textView = (TextView) findViewById(R.id.text_open_source);
        // setupToolbar looks up the toolbar in the inflated layout, so it must run after
        // setContentView or findViewById returns null.
        setupToolbar();

        AssetManager assetManager = getResources().getAssets();
        String notice = "";
        try {
            notice = readStreamToString(assetManager.open("NOTICE"));
        } catch (Exception e) {
            Log.e(TAG, "error while converting InputStream To String" + e.getMessage());
        }
        // An empty result covers a missing, unreadable or empty asset; the layout's own text then
        // stays in place.
        if (notice.length() != 0) {
            textView.setText(notice);
        }
        // Recorded at the end so the first configuration change compares against the mode the
        // screen was built in.
        isDarkMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // set rounded corner color
        SemRoundedCorners.setRoundedCornerColor((LinearLayout) findViewById(R.id.layout_open_source), 15, getResources().getColor(R.color.theme_bg_color, null));
    }

    /**
     * The colours are read from resources at call time, which is why rerunning this after a
     * night-mode change picks up the new mode's values.
     */
    public final void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.open_source_tool_bar);
        toolbar.setTitleTextColor(getColor(R.color.setting_text_main_color));
        setSupportActionBar(toolbar);
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getColor(R.color.setting_about_page_background_color)));
    }
}
