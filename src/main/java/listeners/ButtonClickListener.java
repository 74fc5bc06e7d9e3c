/*
 * Routes the About page's button clicks by the kind fixed at construction. Three kinds start a
 * screen or the store page, and every other kind restarts the update check. Each case returns at
 * once, so one click triggers exactly one action.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.samsung.android.arzone.notice.ui.NoticeListActivity;
import com.samsung.android.arzone.setting.aboutPage.AboutActivity;
import com.samsung.android.arzone.setting.aboutPage.OpenSourceActivity;

import app.permission.AppUtils;

/**
 * The About page's buttons: 0 open-source licences, 1 the service-change notice (the notice
 * list), 2 Update (the app's store page), anything else Retry (checks again).
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final AboutActivity activity;
    public final int kind;

    public ButtonClickListener(AboutActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Each button gets its own instance; only kind decides the action, and the clicked view is
        // not read.
        switch (this.kind) {
            case 0:
                this.activity.startActivity(new Intent(this.activity, OpenSourceActivity.class));
                return;
            case 1:
                this.activity.startActivity(new Intent(this.activity, NoticeListActivity.class));
                return;
            case 2:
                AppUtils.openStubUpdatePage(this.activity);
                return;
            default:
                // The progress bar stands for a running check, as on the first resume.
                this.activity.retryButton.setVisibility(View.GONE);
                this.activity.updateVersionTextView.setVisibility(View.GONE);
                this.activity.progressBar.setVisibility(View.VISIBLE);
                // Started only after the retry button and version text are gone, so a second tap
                // on Retry cannot land while this check runs.
                this.activity.checkDataAndUpdate();
        }
    }
}
