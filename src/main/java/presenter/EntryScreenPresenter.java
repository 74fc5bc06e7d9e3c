/*
 * Presenter for the entry screen. Its receiver is registered for the preview-started broadcast in
 * the constructor and stays registered until onDestroy, so it lasts across pause and resume.
 * onPause only hides the view.
 */
package presenter;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;

import com.samsung.android.arzone.ui.view.EntryScreen;

import app.receivers.ReceiverDispatcher;

import prefs.PrefUtils;

import contract.EntryScreenContract;
import contract.EntryScreenView;

import base.ArZoneHandle;

public final class EntryScreenPresenter extends BasePresenter implements EntryScreenContract {
    public boolean shown = false;
    public final ReceiverDispatcher receiver = new ReceiverDispatcher(5, this);
    public EntryScreenPresenter(Context context, ArZoneHandle host, EntryScreenView view) {
        super(context, host, view);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("arzone.action.STARTING_PREVIEW_COMPLETED");
        PrefUtils.registerReceiver(context, receiver, intentFilter);
    }

    @Override
    public final void onPause() {
        // The view must be an EntryScreen. GONE hides it without leaving space in the layout.
        View entryScreen = (EntryScreen) view;
        Log.v("EntryScreen", "hideEntryScreen");
        entryScreen.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        Log.v("EntryScreenPresenter", "onDestroy");
        PrefUtils.unregisterReceiver(context, receiver);
    }
}
