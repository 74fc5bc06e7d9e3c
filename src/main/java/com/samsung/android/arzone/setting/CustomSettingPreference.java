package com.samsung.android.arzone.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.preference.Preference;

import com.samsung.android.arzone.R;

import u1.c0_2;

public class CustomSettingPreference extends Preference {
    public LinearLayout newBadgeView;
    public boolean showNewBadge;
    public String tagText;

    public CustomSettingPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The custom layout must contain tag_widget and new_badge, since n looks both up by id.
        d0 = R.layout.custom_setting_layout;
    }

    @Override
    public final void n(c0_2 holder) {
        super.n(holder);
        // An empty or null tagText leaves the tag button's visibility as the layout sets it.
        if (!TextUtils.isEmpty(this.tagText)) {
            holder.a.findViewById(R.id.tag_widget).setVisibility(View.VISIBLE);
            ((Button) holder.a.findViewById(R.id.tag_widget)).setText(this.tagText);
        }
        // Looked up again on every bind; GONE rather than INVISIBLE, so a hidden badge takes no
        // space.
        this.newBadgeView = (LinearLayout) holder.a.findViewById(R.id.new_badge);
        if (this.showNewBadge) {
            this.newBadgeView.setVisibility(View.VISIBLE);
        } else {
            this.newBadgeView.setVisibility(View.GONE);
        }
    }
}
