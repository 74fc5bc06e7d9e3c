/*
 * A preference row with an optional text tag and a new badge, both driven by public fields that
 * the owner sets before the row is bound.
 */
package com.samsung.android.arzone.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.preference.Preference;

import com.samsung.android.arzone.R;

import androidx.preference.PreferenceViewHolder;

public class CustomSettingPreference extends Preference {
    /**
     * Holds the badge view from the latest bind; it is null until the first bind.
     */
    public LinearLayout newBadgeView;
    public boolean showNewBadge;
    public String tagText;

    public CustomSettingPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The custom layout must contain tag_widget and new_badge, since onBindViewHolder looks both up by id.
        setLayoutResource(R.layout.custom_setting_layout);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // An empty or null tag leaves tag_widget at its layout visibility; a view shown on an
        // earlier bind is not hidden again here.
        if (!TextUtils.isEmpty(this.tagText)) {
            holder.itemView.findViewById(R.id.tag_widget).setVisibility(View.VISIBLE);
            ((Button) holder.itemView.findViewById(R.id.tag_widget)).setText(this.tagText);
        }
        this.newBadgeView = (LinearLayout) holder.itemView.findViewById(R.id.new_badge);
        // The badge is set shown or gone on every bind, so it always follows the current value of
        // showNewBadge.
        if (this.showNewBadge) {
            this.newBadgeView.setVisibility(View.VISIBLE);
        } else {
            this.newBadgeView.setVisibility(View.GONE);
        }
    }
}
