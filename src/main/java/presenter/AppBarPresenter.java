/*
 * Presenter for the app bar. While the screen is resumed, it listens for the update-check and
 * canvas-check completion broadcasts through a single dispatcher, and it refreshes the view's
 * badge on each resume. onPause unregisters that dispatcher.
 */
package presenter;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import com.samsung.android.arzone.ui.view.AppBar;

import app.receivers.ReceiverDispatcher;

import prefs.PrefUtils;

import contract.AppBarContract;
import contract.AppBarView;

import base.ArZoneHandle;

public final class AppBarPresenter extends BasePresenter implements AppBarContract {

    public final Context receiverContext;
    /**
     * Built with 4 and this presenter. The same instance is registered in onResume and
     * unregistered in onPause.
     */
    public final ReceiverDispatcher receiver = new ReceiverDispatcher(4, this);
    public AppBarPresenter(Context context, ArZoneHandle host, AppBarView view) {
        super(context, host, view);
        receiverContext = context;
    }

    @Override
    public final void onResume(){
        Log.v("AppBarPresenter", "onResume");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("arzone.action.UPDATE_CHECK_COMPLETED");
        // Registered once per filter, both times with the same receiver object.
        PrefUtils.registerReceiver(receiverContext, receiver, intentFilter);
        IntentFilter updateFilter = new IntentFilter();
        updateFilter.addAction("arzone.action.AR_CANVAS_CHECK_COMPLETED");
        PrefUtils.registerReceiver(receiverContext, receiver, updateFilter);
        ((AppBar)view).updateBadge();
    }

    @Override
    public final void onPause(){
        Log.v("AppBarPresenter", "onPause");
        PrefUtils.unregisterReceiver(receiverContext, receiver);
    }
}
