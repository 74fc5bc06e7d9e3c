/*
 * A collapsing app bar view that, once attached, inflates the main menu into its toolbar and wires
 * the settings action view to a click listener. It also shows or hides a badge on that view and
 * sizes itself as a fraction of the display height. The fraction is picked from dimension
 * resources by device kind, orientation and how many items ModeContent.modeItems holds. The
 * presenter, set through either setPresenter overload, supplies the context used to read the badge
 * preferences. On configuration changes the bar re-expands, resizes and adjusts the toolbar margin
 * and title style.
 */
package com.samsung.android.arzone.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TooltipCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.arzone.R;

import contract.AppBarContract;
import contract.AppBarView;
import contract.Presenter;

import listener.ViewClickListener;

import app.permission.AppUtils;

import device.DeviceState;

import app.mode.ModeContent;

import presenter.AppBarPresenter;

import prefs.PrefUtils;

public class AppBar extends AppBarLayout implements AppBarView {
    private static final String TAG = "AppBarLayout";
    public final Context context;
    public Toolbar toolbar;
    public AppBarContract presenter;

    @Override
    public void setPresenter(Presenter presenter) {
        setPresenter((AppBarContract) presenter);
    }

    public void setPresenter(AppBarContract appBarContract) {
        this.presenter = appBarContract;
    }

    public AppBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    /**
     * Checks run in priority order: tablet, then foldable in landscape, then a SemDisplay device,
     * then phone in landscape, then the mode count. The first match wins, so a tablet never
     * reaches the small value.
     */
    public final void updateHeightProportion() {
        TypedValue typedValue = new TypedValue();
        Context context = this.context;
        if (AppUtils.isTablet(context)) {
            getResources().getValue(R.dimen.toolbar_height_percent_tablet, typedValue, true);
        } else if (DeviceState.isFoldable && AppUtils.isLandscape(context)) {
            getResources().getValue(R.dimen.toolbar_height_percent_foldable_landscape, typedValue, true);
        } else if (AppUtils.isSemDisplayDevice(context)) {
            // Six or fewer modes use the sub-screen share; seven or more fall back to the
            // foldable-landscape share.
            if (ModeContent.modeItems.size() <= 6) {
                getResources().getValue(R.dimen.toolbar_height_percent_subscreen, typedValue, true);
            } else {
                getResources().getValue(R.dimen.toolbar_height_percent_foldable_landscape, typedValue, true);
            }
        } else if (AppUtils.isPhone(context) && AppUtils.isLandscape(context)) {
            getResources().getValue(R.dimen.toolbar_height_percent, typedValue, true);
        } else if (ModeContent.modeItems.size() <= 6) {
            getResources().getValue(R.dimen.toolbar_height_percent, typedValue, true);
        } else {
            getResources().getValue(R.dimen.toolbar_height_percent_small, typedValue, true);
        }
        float proportion = typedValue.getFloat();
        // Values above 1 are rejected and the height is left as it was; a share of 0.1 on a 2400
        // px display gives a 240 px bar.
        if (proportion > 1.0f) {
            Log.e(TAG, "Height proportion float range is 0..1");
            return;
        }
        // The bar takes that share of the window height.
        getLayoutParams().height = (int) (getResources().getDisplayMetrics().heightPixels * proportion);
        requestLayout();
    }

    public final void updateBadge() {
        Log.v("AppBar", "updateBadge");
        // The toolbar field is filled in onAttachedToWindow; before that it is null and this
        // method does nothing.
        if (this.toolbar != null && this.toolbar.getMenu() != null) {
            MenuItem settingItem = this.toolbar.getMenu().findItem(R.id.menu_setting);
            TextView badgeView = (TextView) settingItem.getActionView().findViewById(R.id.item_badge_text);
            ConstraintLayout settingLayout = (ConstraintLayout) settingItem.getActionView().findViewById(R.id.setting_layout);
            Context context = this.context;
            settingLayout.setContentDescription(context.getString(R.string.settings_title) + ", " + context.getString(R.string.voice_assistant_button));
            TooltipCompat.setTooltipText(settingLayout, context.getString(R.string.settings_title));
            AppBarContract appBarContract = this.presenter;
            if (appBarContract != null) {
                Context receiverContext = ((AppBarPresenter) appBarContract).receiverContext;
                // The badge shows when the update-badge flag is on. It also shows when the AR
                // canvas badge flag (default true) is on and the checked package is installed or
                // marked downloadable.
                if (PrefUtils.getBoolean(receiverContext, "pref_key_update_badge_enabled", false) || ((AppUtils.isPackageInstalled(receiverContext, "com.samsung.android.arsceneplay") || PrefUtils.getBoolean(receiverContext, "pref_key_ar_canvas_downloadable", false)) && PrefUtils.getBoolean(receiverContext, "pref_key_ar_canvas_badge_enabled", true))) {
                    badgeView.setVisibility(View.VISIBLE);
                    return;
                }
            }
            // Reached when no presenter is set or neither badge condition holds.
            badgeView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The toolbar is found among the inflated children here rather than in the constructor;
        // updateBadge and onConfigurationChanged both rely on this field.
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        this.toolbar = toolbar;
        toolbar.inflateMenu(R.menu.menu_arzone);
        this.toolbar.getMenu().findItem(R.id.menu_setting).getActionView().setOnClickListener(new ViewClickListener(4, this));
        updateBadge();
        updateHeightProportion();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        setExpanded(true);
        updateHeightProportion();
        ((ViewGroup.MarginLayoutParams) this.toolbar.getLayoutParams()).setMarginEnd((int) getContext().getResources().getDimension(R.dimen.setting_item_end_margin));
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // Only a phone in landscape changes the expanded title style; other cases leave whatever
        // style was already set.
        if (AppUtils.isPhone(getContext()) && AppUtils.isLandscape(getContext())) {
            collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.CollapsedAppBarTitleStyle);
        }
    }
}
