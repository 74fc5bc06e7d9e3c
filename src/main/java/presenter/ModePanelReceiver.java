/*
 * Broadcast receiver that serves the mode panel presenter in one of two roles, chosen by mode. In
 * the launch role it reads the requested ModeType from the "mode" extra, flags the presenter, and
 * passes the first mode item of that type to the adapter's click handler. In the package role it
 * finds the first downloadable item whose launch info names the newly added package and asks the
 * adapter to redraw that row. Both roles read the shared ModeContent lists and stop at the first
 * match.
 */
package presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.mode.ModeContent;
import app.mode.ModeInfo;
import app.mode.ModeItem;

import com.samsung.android.arzone.ui.view.ModePanel;

import java.util.ArrayList;

import model.ModeType;

public final class ModePanelReceiver extends BroadcastReceiver {

    // 0 handles Welnetix launch requests, any other value handles package installs.
    public final int mode;

    public final ModePanelPresenter presenter;

    public ModePanelReceiver(ModePanelPresenter presenter, int mode){
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Position counter used by both branches. It always equals the current item's index in
        // ModeContent.modeItems.
        int index = 0;
        switch (mode) {
            case 0:
                String action = intent.getAction();
                Log.d("ModePanelPresenter", "onReceive - action : " + action);
                if (action.equals("arzone.action.WELNETIX_LAUNCH_APP")) {
                    ModeType requestedMode = (ModeType) intent.getSerializableExtra("mode");
                    Log.v("ModePanelPresenter", "onModeExecutedByWelnetix : " + requestedMode);
                    // The flag is set even when no item matches the requested mode.
                    presenter.welnetixLaunch = true;
                    while (true) {
                        ArrayList modeItems = ModeContent.modeItems;
                        if (index < modeItems.size()) {
                            if (((ModeItem) modeItems.get(index)).mode == requestedMode) {
                                ModePanel panel = (ModePanel) presenter.view;
                                // The view holder is passed exactly as RecyclerView finds it,
                                // which is null when that row is not laid out.
                                panel.adapter.handleModeClick(panel.findViewHolderForAdapterPosition(index), (ModeItem) modeItems.get(index));
                                return;
                            } else {
                                index++;
                            }
                        } else {
                            // No item has that mode, so nothing is clicked.
                            return;
                        }
                    }
                }
                return;
            default:
                Log.v("ModePanelPresenter", "onReceive [" + intent.getAction() + "]");
                // Other actions, and intents without data, are ignored.
                if ("android.intent.action.PACKAGE_ADDED".equals(intent.getAction()) && intent.getData() != null) {
                    // For a package: URI, the scheme-specific part is the package name.
                    String addedPackage = intent.getData().getSchemeSpecificPart();
                    Log.d("ModePanelPresenter", "INTENT_ACTION_PACKAGE_ADDED : " + addedPackage);
                    if (!TextUtils.isEmpty(addedPackage)) {
                        for (ModeItem item : (ArrayList<ModeItem>) ModeContent.modeItems) {
                            if (item.downloadable) {
                                // launchInfo must hold a ModeInfo for each downloadable item's
                                // mode, or this lookup fails.
                                String packageName = ((ModeInfo) ModeContent.launchInfo.get(item.mode)).packageName;
                                // For example, if the item at index 2 is downloadable and names
                                // the added package, notifyItemChanged(2) redraws just that row.
                                if (addedPackage.equals(packageName)) {
                                        ((ModePanel) presenter.view).adapter.notifyItemChanged(index);
                                        return;

                                }
                            }
                            // Counts every item, downloadable or not, so index stays equal to the
                            // item's index in modeItems.
                            index++;
                        }
                    }
                }
                return;
        }
    }

}
