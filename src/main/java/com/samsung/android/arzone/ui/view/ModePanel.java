/*
 * A grid RecyclerView of mode items that owns its ModeAdapter, an ItemTouchHelper driven by
 * TouchHelperCallback, and a GridLayoutManager. The grid's column count comes from integer
 * resources chosen by orientation, device kind and the number of mode items. The constructor links
 * the adapter back to this panel. On configuration changes the same rule picks a new span count
 * and the adapter rebinds. handleModeItemClick turns a tap into one outcome: a prompt when the app
 * is missing, an enable-app dialog when it is disabled, a data-use dialog when launching is not
 * allowed, or an analytics event followed by the mode launch through the ARZone host.
 */
package com.samsung.android.arzone.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.arzone.ARZone;
import com.samsung.android.arzone.R;

import java.util.ArrayList;
import java.util.HashMap;

import contract.Presenter;
import contract.ModePanelContract;
import contract.ModePanelView;

import app.mode.ModeContent;
import app.mode.ModeInfo;
import app.mode.ModeItem;

import presenter.ModePanelPresenter;

import app.mode2.ModeItemClickListener;
import app.mode2.ModeAdapter;

import touch.helper.TouchHelperCallback;


import analytics.AnalyticsHelper;

import app.permission.AppUtils;

import device.DeviceState;

import model.ModeType;

import app.emoji.ids.ModePackageNames;

import app.notice2.DenyClickListener;
import app.notice2.DialogCancelListener;
import app.notice2.NoticeOkListener;

public class ModePanel extends RecyclerView implements ModePanelView, ModeItemClickListener {
    public final Context context;
    public ModePanelContract presenter;
    public GridLayoutManager layoutManager;
    public ModeAdapter adapter;
    public ItemTouchHelper mItemTouchHelper;

    @Override
    public void setPresenter(Presenter presenter) {
        setPresenter((ModePanelContract) presenter);
    }

    public void setPresenter(ModePanelContract modePanelContract) {
        this.presenter = modePanelContract;
    }

    public ModePanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        int spanCount;
        this.context = context;
        ModeAdapter modeAdapter = new ModeAdapter(context);
        this.adapter = modeAdapter;
        TouchHelperCallback touchHelperCallback = new TouchHelperCallback(modeAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchHelperCallback);
        this.mItemTouchHelper = itemTouchHelper;
        // attach the touch helper to this view, detaching it from a previous one first
        itemTouchHelper.attachToRecyclerView(this);
        // Landscape splits three ways: tablet, more than 6 modes, or other. Portrait checks
        // sub-screen, then tablet or foldable, then plain phone. So a portrait foldable uses the
        // tablet count, while a landscape foldable that is not a tablet with 7 modes uses the
        // landscape count.
        if (AppUtils.isLandscape(context)) {
            if (AppUtils.isTablet(context)) {
                spanCount = context.getResources().getInteger(R.integer.mode_panel_span_count_for_tablet_landscape);
            } else if (ModeContent.modeItems.size() > 6) {
                spanCount = context.getResources().getInteger(R.integer.mode_panel_span_count_landscape);
            } else {
                spanCount = context.getResources().getInteger(R.integer.mode_panel_span_count_phone_landscape);
            }
        } else if (AppUtils.isSemDisplayDevice(context)) {
            spanCount = context.getResources().getInteger(R.integer.mode_panel_span_count_for_sub_screen);
        } else if (AppUtils.isTablet(context) || DeviceState.isFoldable) {
            spanCount = context.getResources().getInteger(R.integer.mode_panel_span_count_for_tablet);
        } else {
            spanCount = context.getResources().getInteger(R.integer.mode_panel_span_count);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        this.layoutManager = gridLayoutManager;
        setLayoutManager(gridLayoutManager);
        ModeAdapter adapter = this.adapter;
        // The adapter keeps a reference back to this panel. setHasStableIds comes before
        // setAdapter because RecyclerView throws if stable ids change once the adapter has
        // observers.
        adapter.modePanel = this;
        adapter.setHasStableIds(true);
        setAdapter(this.adapter);
    }

    public final void handleModeItemClick(ModeItem modeItem) {
        // Requires the presenter to be a ModePanelPresenter and its host an ARZone; a mode with no
        // entry in ModeContent.launchInfo does nothing.
        ModePanelPresenter modePanelPresenter = (ModePanelPresenter) this.presenter;
        Log.v("ModePanelPresenter", "onModeItemClicked : " + modeItem.mode);
        HashMap<ModeType, ModeInfo> map = ModeContent.launchInfo;
        ModeType modeType = modeItem.mode;
        ModeInfo modeInfo = map.get(modeType);
        if (modeInfo != null) {
            Context context = modePanelPresenter.context;
            // Launching needs either network permission or the item marked supported; failing both
            // leads to the data-use dialog at the end.
            if (AppUtils.isNetworkPermissionEnabled(context) || modeItem.supported) {
                String packageName = modeInfo.packageName;
                if (!AppUtils.isPackageInstalled(context, packageName)) {
                    // A missing package leads to AppUtils.showQipPopup, or, when
                    // AppUtils.isChinaRegion() is true, to the host's download dialog for this
                    // item.
                    if (!AppUtils.isChinaRegion()) {
                        // This lookup returns the same package name as packageName.
                        AppUtils.showQipPopup(context, map.get(modeType).packageName);
                        return;
                    } else {
                        ((ARZone) modePanelPresenter.host).showUsingDataToDownloadDialog(modeItem);
                        return;
                    }
                }
                boolean enabled;
                try {
                    int applicationEnabledSetting = context.getPackageManager().getApplicationEnabledSetting(packageName);
                    // Values 2 and 3 are COMPONENT_ENABLED_STATE_DISABLED and DISABLED_USER. The
                    // default, enabled and disabled-until-used states count as enabled. An unknown
                    // package throws IllegalArgumentException and is counted as disabled.
                    enabled = 2 != applicationEnabledSetting && 3 != applicationEnabledSetting;
                } catch (IllegalArgumentException e) {
                    enabled = false;
                }
                if (!enabled) {
                    String title = context.getResources().getString(modeItem.titleRes);
                    ARZone arZone = (ARZone) modePanelPresenter.host;
                    Log.v("ARZone", "showEnableAppDialog");
                    // Both title and message name the mode by its title string, and the positive
                    // button passes the package name to NoticeOkListener.
                    new AlertDialog.Builder(arZone).setTitle(arZone.getString(R.string.disabled_app_popup_title, title)).setCancelable(true).setMessage(arZone.getString(R.string.disabled_app_popup_message, title)).setPositiveButton(R.string.settings_btn, new NoticeOkListener(arZone, 0, packageName)).setNegativeButton(android.R.string.cancel, new DenyClickListener(1)).setOnCancelListener(new DialogCancelListener(1)).create().show();
                    return;
                }
                // The event detail is looked up in ModePackageNames.eventDetails by this mode type
                // before the launch.
                AnalyticsHelper.sendSALogEventWithDetail("0003", (String) ModePackageNames.eventDetails.get(modeType));
                // The presenter's welnetixLaunch flag is passed through unchanged to the mode launch.
                boolean afterUnlock = modePanelPresenter.welnetixLaunch;
                ((ARZone) modePanelPresenter.host).startModeActivity(modeType, afterUnlock);
                return;
            }
            ((ARZone) modePanelPresenter.host).showUsingDataDialog();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Context context = this.context;
        // Every configuration change reports the screen id to AnalyticsHelper before the grid is
        // reshaped.
        AnalyticsHelper.setScreenId(context, "001");
        if (AppUtils.isLandscape(context)) {
            if (AppUtils.isTablet(context)) {
                this.layoutManager.setSpanCount(context.getResources().getInteger(R.integer.mode_panel_span_count_for_tablet_landscape));
            } else if (ModeContent.modeItems.size() > 6) {
                this.layoutManager.setSpanCount(context.getResources().getInteger(R.integer.mode_panel_span_count_landscape));
            } else {
                this.layoutManager.setSpanCount(context.getResources().getInteger(R.integer.mode_panel_span_count_phone_landscape));
            }
        } else if (AppUtils.isSemDisplayDevice(context)) {
            this.layoutManager.setSpanCount(context.getResources().getInteger(R.integer.mode_panel_span_count_for_sub_screen));
        } else if (AppUtils.isTablet(context) || DeviceState.isFoldable) {
            this.layoutManager.setSpanCount(context.getResources().getInteger(R.integer.mode_panel_span_count_for_tablet));
        } else {
            this.layoutManager.setSpanCount(context.getResources().getInteger(R.integer.mode_panel_span_count));
        }
        // Makes every tile rebind under the new span count.
        this.adapter.notifyDataSetChanged();
    }
}
