/*
 * A ConstraintLayout view that, when attached, sets its entry text in bold and switches to the
 * platform dark background colour in night mode. One second after attaching, it posts hideRunnable
 * on its handler. updateEntryScreen fades the view from opaque to transparent over 200 ms, with
 * HideAnimationListener receiving the animation callbacks. The fade only happens while isShowing
 * is true and the view is visible.
 */
package com.samsung.android.arzone.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.activity.TargetRunnable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.arzone.R;

import contract.Presenter;
import contract.EntryScreenContract;
import contract.EntryScreenView;

import anim.HideAnimationListener;

public class EntryScreen extends ConstraintLayout implements EntryScreenView {
    public static final int DEFAULT_STATE;
    private static final String TAG = "EntryScreen";
    public final Context context;
    public EntryScreenContract presenter;
    /**
     * Starts false; this class only reads it, in updateEntryScreen.
     */
    public boolean isShowing = false;
    public final Handler handler = new Handler();
    public final TargetRunnable hideRunnable = new TargetRunnable(27, this);

    @Override
    public void setPresenter(Presenter presenter) {
        setPresenter((EntryScreenContract) presenter);
    }

    public void setPresenter(EntryScreenContract entryScreenContract) {
        this.presenter = entryScreenContract;
    }

    public EntryScreen(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    public final void updateEntryScreen() {
        Log.v(TAG, "updateEntryScreen");
        // Visibility 0 is View.VISIBLE, so a hidden or gone view is not animated again.
        if (this.isShowing && getVisibility() == 0) {
            Log.v(TAG, "hideEntryScreenWithAnimation");
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(200L);
            alphaAnimation.setAnimationListener(new HideAnimationListener(this));
            startAnimation(alphaAnimation);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ((TextView) findViewById(R.id.entry_text)).setTypeface(Typeface.create("sec", 1));
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            // The colour is looked up by name in the android package at runtime; an identifier of
            // 0 means the platform has no such colour, and the layout's background stays.
            int identifier = getResources().getIdentifier("tw_screen_background_color_dark", "color", "android");
            if (identifier != 0) {
                setBackgroundColor(this.context.getColor(identifier));
            }
        }
        // The Handler was created with the looper of the thread that built the view, so the
        // runnable runs on that thread about 1000 ms later.
        this.handler.postDelayed(this.hideRunnable, 1000L);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Repeats the night-mode colour check from onAttachedToWindow against the new
        // configuration.
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            int identifier = getResources().getIdentifier("tw_screen_background_color_dark", "color", "android");
            if (identifier != 0) {
                setBackgroundColor(this.context.getColor(identifier));
            }
        }
    }

    static {
        DEFAULT_STATE = 0;
    }
}
