/*
 * Presenter for the mode panel. It rebuilds the shared mode item list in ModeContent and tells the
 * panel's adapter to redraw. At construction it adds itself as a feature-load listener on the
 * host's startup controller and removes itself in onDestroy; onLoaded then rebuilds the list and
 * queues an analytics task holding the panel's preference keys. Two ModePanelReceiver instances
 * feed it: one for launch-app broadcasts, held for the presenter's whole life, and one for package
 * installs, held only between onResume and onPause. The launch receiver sets welnetixLaunch, which
 * resume and pause clear.
 */
package presenter;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import androidx.lifecycle.MapHolder;

import app.buffer.TypedHelper;
import app.mode.ModeContent;

import com.samsung.android.arzone.ARZone;
import com.samsung.android.arzone.ui.view.ModePanel;

import java.util.HashMap;
import java.util.List;

import contract.ModePanelContract;
import contract.ModePanelView;

import tracking.SamsungAnalyticsLogUtil;

import base.ArZoneHandle;
import core.FeatureLoadListener;

import reporting.AnalyticsSendTask;
import reporting.AnalyticsStore;

import logging.AppLog;

import prefs.PrefUtils;

public final class ModePanelPresenter extends BasePresenter implements ModePanelContract, FeatureLoadListener {
    public boolean welnetixLaunch = false;
    /**
     * Mode 0 selects the launch-request branch of ModePanelReceiver, and mode 1 the
     * package-install branch.
     */
    public final ModePanelReceiver welnetixReceiver = new ModePanelReceiver(this, 0);

    public final ModePanelReceiver packageReceiver = new ModePanelReceiver(this, 1);

    public ModePanelPresenter(Context context, ArZoneHandle host, ModePanelView view) {
        super(context, host, view);
        // host must be this concrete host type, which exposes startupController.
        ARZone arZone = (ARZone) host;
        ((List) arZone.startupController.featureLoadListeners).add(this);
        // Builds the mode list once here; onLoaded and onResume rebuild it again.
        ModeContent.initModeItemList(context, arZone.startupController);
        IntentFilter welnetixIntentFilter = new IntentFilter();
        welnetixIntentFilter.addAction("arzone.action.WELNETIX_LAUNCH_APP");
        // Welnetix requests are received from construction until onDestroy; package installs only
        // while resumed.
        PrefUtils.registerReceiver(context, welnetixReceiver, welnetixIntentFilter);
    }

    @Override
    public final void onDestroy() {
        Log.v("ModePanelPresenter", "onDestroy");
        PrefUtils.unregisterReceiver(context, welnetixReceiver);
        ((ARZone) host).startupController.featureLoadListeners.remove(this);
    }

    @Override
    public final void onLoaded() {
        Log.v("ModePanelPresenter", "onFeatureLoadingCompleted");
        androidx.fragment.app.StartupController startupController = ((ARZone) host).startupController;
        Context context = this.context;
        ModeContent.initModeItemList(context, startupController);
        Log.d("SamsungAnalyticsLogUtil", "registerStatusLogging");
        String packageName = context.getApplicationContext().getPackageName();
        // Collects the panel's preference keys under the default shared preferences name, which
        // Android forms from the package name plus "_preferences".
        MapHolder builder = new MapHolder(3);
        String prefName = packageName + "_preferences";
        builder.addKey(prefName, "pref_key_order_of_mode_list");
        builder.addKey(prefName, "pref_key_first_app_on_the_list");
        builder.addKey(prefName, "pref_key_second_app_on_the_list");
        builder.addKey(prefName, "pref_key_third_app_on_the_list");
        builder.addKey(prefName, "pref_key_fourth_app_on_the_list");
        SamsungAnalyticsLogUtil analyticsLogUtil = SamsungAnalyticsLogUtil.getInstance();
        HashMap hashMap = builder.map;
        AppLog.d(hashMap.toString());
        // A NullPointerException while reaching the store or queuing the task is logged, not
        // thrown, so the adapter refresh below still runs.
        try {
            AnalyticsStore analyticsStore = analyticsLogUtil.analyticsStore;
            // Hands the key map, with 1, to an AnalyticsSendTask run through TypedHelper's shared
            // instance.
            TypedHelper.getInstance().execute(new AnalyticsSendTask(analyticsStore, hashMap, 1));
        } catch (NullPointerException e) {
            AppLog.e(SamsungAnalyticsLogUtil.class, e);
        }
        ((ModePanel) view).adapter.notifyDataSetChanged();
    }

    @Override
    public final void onResume() {
        Log.v("ModePanelPresenter", "onResume");
        // Cleared on every resume and pause; the Welnetix receiver sets it.
        welnetixLaunch = false;
        Log.v("ModePanelPresenter", "refreshModeList");
        // Rebuilt on each resume, so changes made while paused appear in the panel.
        ModeContent.initModeItemList(context, ((ARZone) host).startupController);
        ((ModePanel) view).adapter.notifyDataSetChanged();
        IntentFilter packageIntentFilter = new IntentFilter();
        packageIntentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        // PACKAGE_ADDED broadcasts carry the package as a package: URI, so the filter must name
        // that scheme to match them.
        packageIntentFilter.addDataScheme("package");
        context.registerReceiver(packageReceiver, packageIntentFilter, Context.RECEIVER_EXPORTED);
    }

    @Override
    public final void onPause() {
        Log.v("ModePanelPresenter", "onPause");
        welnetixLaunch = false;
        // Must pair with the registration in onResume. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        context.unregisterReceiver(packageReceiver);
    }
}
