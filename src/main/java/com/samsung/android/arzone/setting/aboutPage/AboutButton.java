/*
 * A LinearLayout that wraps one inflated Button. Every setter and the click listener are forwarded
 * to that inner button, whose text size is capped at a 1.3 font scale when it is built.
 */
package com.samsung.android.arzone.setting.aboutPage;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.samsung.android.arzone.R;

public class AboutButton extends LinearLayout {

    public Button button;
    /**
     * Used by setColor to resolve colors against this context's theme.
     */
    public final Context context;

    public AboutButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.button_setting_about, this, true);
        this.button = findViewById(R.id.button);
        float textSize = this.button.getTextSize();
        float fontScale = context.getResources().getConfiguration().fontScale;
        // Applies the same cap as AboutActivity.scaleTextSize: above scale 1.3, the size becomes
        // textSize / fontScale * 1.3.
        if (Float.compare(fontScale, 1.3f) > 0) {
            this.button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (textSize / fontScale) * 1.3f);
        }
    }

    public int getButtonWidth() {
        return this.button.getWidth();
    }

    public void setButtonTextColor(int color) {
        this.button.setTextColor(color);
    }

    public void setButtonTextSize(int size) {
        this.button.setTextSize(size);
    }

    /**
     * Takes a color resource id, not a color value, and applies it as the button's background
     * tint.
     */
    public void setColor(int colorRes) {
        Button button = this.button;
        Context context = this.context;
        button.setBackgroundTintList(context.getResources().getColorStateList(colorRes, context.getTheme()));
    }

    /**
     * Overridden so listeners attach to the inner button, which takes the clicks, rather than to
     * this layout.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.button.setOnClickListener(onClickListener);
    }

    public void setText(String text) {
        this.button.setText(text);
    }

    public void setWidth(int width) {
        this.button.setWidth(width);
    }
}
