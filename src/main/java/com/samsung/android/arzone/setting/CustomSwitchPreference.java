/*
 * A switch preference whose switch widget cannot take focus or clicks, so only the row, not the
 * switch, receives taps and focus.
 */
package com.samsung.android.arzone.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.SwitchPreferenceCompat;

import androidx.preference.PreferenceViewHolder;

public class CustomSwitchPreference extends SwitchPreferenceCompat {

    public CustomSwitchPreference(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    public CustomSwitchPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CustomSwitchPreference(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // The three-argument form passes 0 as the default style resource.
        super(context, attributeSet, defStyleAttr, 0);
    }

    public CustomSwitchPreference(Context context) {
        // Builds without any XML attributes.
        super(context, null);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View switchView = (SwitchCompat) holder.itemView.findViewById(android.R.id.switch_widget);
        // The widget is looked up by android.R.id.switch_widget; if the bound layout lacks it,
        // nothing is changed.
        if (switchView != null) {
            switchView.setFocusable(false);
            switchView.setClickable(false);
        }
    }
}
