/*
 * Receives two callbacks for one ARZone. onActivityResult stores the account country code, or
 * "FAIL", together with the time it was stored. accept shows the latest notices in a dialog whose
 * OK and cancel paths both end in a NoticeConsumer: OK passes the checkbox state, so notices are
 * marked as shown when it is checked, while cancel passes false. zone.noticeDialog holds the open
 * dialog, and that consumer clears it.
 */
package app.notice2;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.samsung.android.arzone.ARZone;
import com.samsung.android.arzone.R;

import notice.list.NoticeActionConsumer;
import io.reactivex.rxjava3.functions.Consumer;
import prefs.PrefUtils;

import java.util.List;

/**
 * Handles the account result (onActivityResult) and the latest notice list (accept) for the given ARZone.
 */
public final class NoticeHandler implements ActivityResultCallback, Consumer {

    public final ARZone zone;

    public NoticeHandler(ARZone zone) {
        this.zone = zone;
    }

    @Override
    public final void onActivityResult(Object o) {
        final ActivityResult result = (ActivityResult) o;
        ARZone zone = this.zone;
        Log.d("ARZone", "onActivityResult, result : " + result.toString());

        Intent data = result.getData();
        // -1 is Activity.RESULT_OK; a successful result with no cc extra still records "FAIL".
        if (data != null && -1 == result.getResultCode()) {
            String cc = data.getStringExtra("cc");
            Log.d("ARZone", "onActivityResult success-cc: " + cc);
            PrefUtils.putString(zone.getApplicationContext(), "pref_key_samsung_account_cc", cc != null ? cc : "FAIL");
        } else {
            PrefUtils.putString(zone.getApplicationContext(), "pref_key_samsung_account_cc", "FAIL");
            if (data != null) {
                Log.e("ARZone", "onActivityResult error_code: " + data.getStringExtra("error_code"));
                Log.e("ARZone", "onActivityResult error_message: " + data.getStringExtra("error_message"));
            }
        }

        // The timestamp is written on both paths, so it records when the latest result arrived,
        // whatever its outcome.
        PrefUtils.putLong(zone.getApplicationContext(), "pref_key_samsung_account_cc_time", System.currentTimeMillis());
    }

    @Override
    public final void accept(Object o) {
        final ARZone zone = this.zone;
        final List noticeList = (List) o;
        Log.v("ARZone", "Received the latest notices: " + noticeList);
        // An empty list shows no dialog and leaves noticeDialog untouched.
        if (!noticeList.isEmpty()) {
            // Kind 0 makes this consumer handle the popup result for this zone and this list.
            final NoticeConsumer noticeConsumer = new NoticeConsumer(zone, 0, noticeList);
            final AlertDialog.Builder builder = new AlertDialog.Builder(zone);

            final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(
                    new ContextThemeWrapper(zone, R.style.AppTheme_Notice_Popup)
            ).inflate(R.layout.notice_popup_content_view, null, false);

            final int paddingTop = zone.getResources().getDimensionPixelSize(R.dimen.notice_dialog_padding_top);
            final int paddingBottom = zone.getResources().getDimensionPixelSize(R.dimen.notice_dialog_padding_bottom);
            final int paddingSide = zone.getResources().getDimensionPixelSize(R.dimen.notice_dialog_padding_side);

            layout.setPadding(paddingSide, paddingTop, paddingSide, paddingBottom);

            final LinearLayout linearLayout = layout.findViewById(R.id.notice_list_view);
            // Each notice is passed, in list order, to a NoticeActionConsumer built with the list
            // container.
            noticeList.forEach(new NoticeActionConsumer(1, linearLayout));

            // With a null root the inflater returns the checkbox row itself, which is then added
            // after the notices.
            final LinearLayout checkboxLayout = (LinearLayout) LayoutInflater
                    .from(linearLayout.getContext())
                    .inflate(R.layout.notice_popup_item_checkbox, null, true);

            final CheckBox checkBox = checkboxLayout.findViewById(R.id.do_not_show_again_checkbox);

            linearLayout.addView(checkboxLayout, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));

            builder.setTitle(R.string.notice_popup_title);
            builder.setView(layout);
            // NoticeOkListener stores its first argument in owner and its third in payload, which is
            // the consumer/checkbox order that its default case casts.
            builder.setPositiveButton(android.R.string.ok, new NoticeOkListener(noticeConsumer, 2, checkBox));
            builder.setCancelable(true);

            // Kind 1 makes a cancel call the same consumer with false, so the notices are not
            // marked as shown.
            builder.setOnCancelListener(new ZoneCancelListener(1, noticeConsumer));
            // Stored on the zone so NoticeConsumer can clear it once the user answers.
            zone.noticeDialog = builder.create();
            zone.noticeDialog.show();
        }
    }
}
